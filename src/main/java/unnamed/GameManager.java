/*
 * Keeps one shared instance with the sound switch and at most one MIDI player: loadMusic replaces
 * the player, play starts it, and enableSound and disableSound set the switch and then start or
 * stop that player.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/** The sound setting, and the player of the game's music. */
public final class GameManager
{
  private static GameManager instance = null;

  public boolean soundEnabled = true;
  private Player player = null;

  public static GameManager getInstance()
  {
    if (instance == null)
      instance = new GameManager();
    return instance;
  }

  /** Makes the player for the music /paramString.mid, playing it paramInt times (-1 for ever). */
  public final void loadMusic(String paramString, int paramInt)
  {
    if (this.player != null)
      this.player.close();
    // Cleared before loading so that a failed load leaves null, which play and disableSound skip,
    // rather than the closed player.
    this.player = null;
    try
    {
      InputStream localInputStream = getClass().getResourceAsStream("/" + paramString + ".mid");
      this.player = Manager.createPlayer(localInputStream, "audio/midi");
      // A count of 0 makes setLoopCount throw; the catch then keeps the new player with its
      // default count.
      this.player.setLoopCount(paramInt);
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }

  public final void play()
  {
    if (this.player == null)
      return;
    try
    {
      this.player.start();
    } catch (MediaException localMediaException) {
      localMediaException.printStackTrace();
    }
  }

  public final void enableSound()
  {
    this.soundEnabled = true;
    play();
  }

  public final void disableSound()
  {
    this.soundEnabled = false;
    if (this.player == null)
      return;
    try
    {
      // A stopped player keeps its place, so the play in enableSound resumes it.
      this.player.stop();
    } catch (MediaException localMediaException) {
      localMediaException.printStackTrace();
    }
  }
}
