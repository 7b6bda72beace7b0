package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the game as MicroEmulator does and works its main menu through the emulator's key path. */
public class MenuScreenTest
{
  private DisplayAccess display;
  private GameEngine engine;

  @Before
  public void start() throws Exception
  {
    Headless.main(new String[] { "--resizableDevice", "240", "320", "--rms", "memory", "--appclassloader", "system", "game.GameMIDlet" });
    for (int i = 0; (i < 100) && ((this.display == null) || !(this.display.getCurrent() instanceof GameHost)); i++) {
      Thread.sleep(50);
      this.display = MIDletBridge.getMIDletAccess().getDisplayAccess();
    }
    this.engine = (GameEngine) field(MIDletBridge.getCurrentMIDlet(), "engine");
  }

  /** Presses the keys, and waits until the emulator's event thread has handed them on. */
  private void press(int[] keys) throws InterruptedException
  {
    for (int i = 0; i < keys.length; i++)
      this.display.keyPressed(keys[i]);
    final CountDownLatch done = new CountDownLatch(1);
    this.display.getDisplay().callSerially(new Runnable() {
      public void run()
      {
        done.countDown();
      }
    });
    done.await();
  }

  private BaseScreen screen()
  {
    return this.engine.getScreenManager().getCurrentScreen();
  }

  static Object field(Object object, String name) throws Exception
  {
    Field f = object.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(object);
  }

  @Test
  public void upAndDownTurnTheMenuRound() throws Exception
  {
    assertEquals(5, screen().getScreenId());
    press(new int[] { -2 });
    assertEquals(5, field(screen(), "selectedIndex"));
    assertArrayEquals(new int[] { 0, 1, 2, 3, 4, 5 }, (int[]) field(screen(), "itemPhases"));
    press(new int[] { 50 });
    assertEquals(0, field(screen(), "selectedIndex"));
    assertArrayEquals(new int[] { 5, 0, 1, 2, 3, 4 }, (int[]) field(screen(), "itemPhases"));
  }
}
