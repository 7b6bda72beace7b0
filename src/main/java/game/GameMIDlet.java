package game;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameEngine;

/**
 * The MIDlet the phone starts. Its first start builds the engine, whose Canvas shows the main menu.
 */
public class GameMIDlet extends MIDlet
{
  private GameEngine engine = null;

  protected void startApp()
  {
    if (this.engine == null) {
      this.engine = new GameEngine(this);
      this.engine.getScreenManager().switchScreen(5, 0, 0);
    }
    Display.getDisplay(this).setCurrent(this.engine.getHost());
  }

  protected void pauseApp()
  {
  }

  protected void destroyApp(boolean paramBoolean)
  {
    if (this.engine != null)
      this.engine.getHost().stop();
  }

  /** Asks the phone to open the more-games address that the menu's more-games page shows. */
  public void openMoreGames()
  {
    try
    {
      platformRequest("http://wap.gamechannel.example");
    } catch (ConnectionNotFoundException localException) {
      localException.printStackTrace();
    }
  }

  public void exit()
  {
    destroyApp(true);
    notifyDestroyed();
  }
}
