package unnamed;

/** Holds the current screen, switches between screens and quits the game. */
public final class ScreenManager
{
  private final GameEngine engine;
  private BaseScreen currentScreen = null;

  public ScreenManager(GameEngine paramGameEngine)
  {
    this.engine = paramGameEngine;
  }

  public final BaseScreen getCurrentScreen()
  {
    return this.currentScreen;
  }

  /**
   * Releases the current screen, then makes the screen screenId current and loads it.
   * Only the menu (5) is among these screens: for any other id no screen is current.
   */
  public final void switchScreen(int screenId, int paramInt2, int paramInt3)
  {
    if (this.currentScreen != null)
      this.currentScreen.release();
    this.currentScreen = null;
    if (screenId == 5) {
      BaseScreen screen = new MenuScreen(this.engine);
      screen.loadTexts();
      screen.loadResources();
      this.currentScreen = screen;
    }
  }

  /** Releases the current screen and ends the MIDlet. */
  public final void quit()
  {
    if (this.currentScreen != null)
      this.currentScreen.release();
    this.currentScreen = null;
    this.engine.getHost().getMidlet().exit();
  }
}
