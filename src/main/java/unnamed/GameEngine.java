package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

import game.GameMIDlet;

/** Joins the MIDlet, its Canvas and the screen manager. */
public final class GameEngine
{
  /** name of the RMS record store that holds the saved game */
  public static final String SAVE_STORE = "save";

  private final ScreenManager screenManager;
  private final GameHost host;

  public GameEngine(GameMIDlet paramGameMIDlet)
  {
    this.screenManager = new ScreenManager(this);
    this.host = new GameHost(this, paramGameMIDlet);
  }

  public final GameHost getHost()
  {
    return this.host;
  }

  public final ScreenManager getScreenManager()
  {
    return this.screenManager;
  }

  /** Deletes the saved data. */
  public static void resetSaveData()
  {
    try
    {
      RecordStore.deleteRecordStore(SAVE_STORE);
    } catch (RecordStoreNotFoundException localException) {
      // nothing was saved yet
    } catch (RecordStoreException localException) {
      localException.printStackTrace();
    }
  }
}
