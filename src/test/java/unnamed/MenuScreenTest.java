/*
 * Launches the game in a headless MicroEmulator with a 240 by 320 screen and in-memory record
 * stores, feeds key codes to its display, and reads private fields by reflection. press returns
 * once the event thread has passed the keys on; pressToEnd instead waits for the Canvas loop's
 * running flag to clear and keeps what was printed meanwhile. Some tests call start again to
 * launch another MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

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
    // The MIDlet current before the launch is noted so the loop waits for the new one, not one
    // left by an earlier start.
    Object before = MIDletBridge.getCurrentMIDlet();
    this.display = null;
    // The system class loader loads the game from the test's own class path, so
    // GameManager.getInstance() here returns the game's own instance.
    Headless.main(new String[] { "--resizableDevice", "240", "320", "--rms", "memory", "--appclassloader", "system", "game.GameMIDlet" });
    // Polls up to 100 times every 50 ms, about five seconds, until the new display shows the
    // GameHost that startApp sets current.
    for (int i = 0; (i < 100) && ((this.display == null) || !(this.display.getCurrent() instanceof GameHost)); i++) {
      Thread.sleep(50);
      if (MIDletBridge.getCurrentMIDlet() != before)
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
    assertTrue(done.await(5, TimeUnit.SECONDS));
  }

  /** Presses the keys that end the MIDlet, waits for its end, and returns what was printed meanwhile. */
  private String pressToEnd(int[] keys) throws Exception
  {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    boolean running = true;
    try {
      for (int i = 0; i < keys.length; i++)
        this.display.keyPressed(keys[i]);
      // destroyApp clears running through GameHost.stop, so a false flag within about five seconds
      // means the MIDlet ended.
      for (int i = 0; (i < 100) && running; i++) {
        Thread.sleep(50);
        running = ((Boolean) field(this.engine.getHost(), "running")).booleanValue();
      }
    } finally {
      System.setOut(out);
    }
    assertFalse(running);
    return printed.toString();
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
    // From index 0, -2 wraps to 5 of six items; KEY_NUM2 then wraps back to 0 and itemPhases
    // rotates one place to the right.
    press(new int[] { -2 });
    assertEquals(5, field(screen(), "selectedIndex"));
    assertArrayEquals(new int[] { 0, 1, 2, 3, 4, 5 }, (int[]) field(screen(), "itemPhases"));
    press(new int[] { Canvas.KEY_NUM2 });
    assertEquals(0, field(screen(), "selectedIndex"));
    assertArrayEquals(new int[] { 5, 0, 1, 2, 3, 4 }, (int[]) field(screen(), "itemPhases"));
  }

  @Test
  public void helpAndAboutPagesShowTheirLinesAndReturn() throws Exception
  {
    // Three presses of -1 and a -5 reach page state 1 at index 3; every wrapped line must be free
    // of '$' and at most 200 pixels wide.
    press(new int[] { -1, -1, -1, -5 });
    assertEquals(1, field(screen(), "state"));
    String[] lines = (String[]) field(screen(), "storyText");
    assertTrue(Arrays.asList(lines).contains("1、技巧提示："));
    for (int i = 0; i < lines.length; i++)
      assertTrue(lines[i], (lines[i].indexOf('$') < 0) && (FontMetrics.font.stringWidth(lines[i]) <= 200));
    press(new int[] { -2, -5 });
    assertEquals(1, field(screen(), "state"));
    assertEquals(3, field(screen(), "selectedIndex"));
    // -7 then -2 then -5 reach state 3, whose credits end with the version line; -7 there returns
    // to state 0.
    press(new int[] { -7, -2, -5 });
    assertEquals(3, field(screen(), "state"));
    lines = (String[]) field(screen(), "creditsText");
    assertEquals("版本号:1.0.0", lines[lines.length - 1]);
    press(new int[] { -7 });
    assertEquals(0, field(screen(), "state"));
  }

  @Test
  public void wrapTextBreaksAtDollarsAndWidth()
  {
    // Two characters fit but three do not, so the first line breaks before 三; the '$' then ends
    // "三", the space stands alone between the two '$', and the end of the text closes "四".
    int width = FontMetrics.font.stringWidth("一二");
    assertArrayEquals(new String[] { "一二", "三", " ", "四" }, ImageUtil.wrapText("一二三$ $四", FontMetrics.font, width));
  }

  @Test
  public void soundOptionStopsAndStartsTheMusic() throws Exception
  {
    GameManager manager = GameManager.getInstance();
    manager.loadMusic("main", -1);
    manager.play();
    Player player = (Player) field(manager, "player");
    press(new int[] { -1, -1, -1, -1, -5, -5 });
    assertFalse(manager.soundEnabled);
    assertTrue(player.getState() != Player.STARTED);
    press(new int[] { -5 });
    assertTrue(manager.soundEnabled);
    assertEquals(Player.STARTED, player.getState());
  }

  @Test
  public void initialiseDeletesTheSavedDataOnlyWhenConfirmed() throws Exception
  {
    RecordStore store = RecordStore.openRecordStore(GameEngine.SAVE_STORE, true);
    store.addRecord(new byte[1], 0, 1);
    store.closeRecordStore();
    // A sequence ending in -7 leaves the store; -5, -6 then deletes it, and listRecordStores
    // returns null once no store is left.
    press(new int[] { -2, -2, -5, -2, -5, -7 });
    assertEquals(GameEngine.SAVE_STORE, RecordStore.listRecordStores()[0]);
    press(new int[] { -5, -6 });
    assertNull(RecordStore.listRecordStores());
    MessageBox box = (MessageBox) field(screen(), "messageBox");
    assertTrue(box.isShowing());
    // The shown box takes this key, so optionIndex stays 1 until the next -2 moves it to 0 in
    // state 4.
    press(new int[] { -2 });
    assertFalse(box.isShowing());
    assertEquals(1, field(screen(), "optionIndex"));
    press(new int[] { -2 });
    assertEquals(4, field(screen(), "state"));
    assertEquals(0, field(screen(), "optionIndex"));
  }

  @Test
  public void startReleasesTheMenuAndPlaysTheGameMusic() throws Exception
  {
    // The instance is static and shared by all tests, so sound is switched on in case an earlier
    // test left it off.
    GameManager.getInstance().enableSound();
    BaseScreen menu = screen();
    Object before = field(GameManager.getInstance(), "player");
    // -5 on index 0 releases the menu, clearing its background image, and leaves no screen current
    // since switchScreen builds only the menu; the music is then a new, playing player.
    press(new int[] { -5 });
    assertNull(screen());
    assertNull(field(menu, "menuBackground"));
    Player player = (Player) field(GameManager.getInstance(), "player");
    assertNotSame(before, player);
    assertEquals(Player.STARTED, player.getState());
  }

  @Test
  public void exitAsksThenQuitsOrOpensMoreGames() throws Exception
  {
    // -1, -5 open a question and -7 declines it, back to state 0; -5, -6 give state 2, where -7
    // ends the MIDlet.
    press(new int[] { -1, -5, -7 });
    assertEquals(0, field(screen(), "state"));
    press(new int[] { -5, -6 });
    assertEquals(2, field(screen(), "state"));
    pressToEnd(new int[] { -7 });
    assertNull(screen());

    start();
    // In a second MIDlet, -1, -5, -6, -6 end it with the more-games address printed.
    String printed = pressToEnd(new int[] { -1, -5, -6, -6 });
    assertTrue(printed, printed.indexOf("http://wap.gamechannel.example") >= 0);
  }

  @Test
  public void moreGamesAsksThenOpensThemAndExits() throws Exception
  {
    // From the last item -5 asks and -7 declines; -5, -6 then open more games and end the MIDlet.
    press(new int[] { -2, -5, -7 });
    assertEquals(0, field(screen(), "state"));
    String printed = pressToEnd(new int[] { -5, -6 });
    assertTrue(printed, printed.indexOf("http://wap.gamechannel.example") >= 0);
  }

  @Test
  public void menuLoadedAgainPlaysTheMenuMusic() throws Exception
  {
    GameManager.getInstance().enableSound();
    Object before = field(GameManager.getInstance(), "player");
    // A new launch builds the menu again, which loads a new music player and starts it.
    start();
    Player player = (Player) field(GameManager.getInstance(), "player");
    assertNotSame(before, player);
    assertEquals(Player.STARTED, player.getState());
  }
}
