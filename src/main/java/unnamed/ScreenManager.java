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
   * Releases the current screen, then makes the screen with the id paramInt1 current and loads it.
   * Only the menu (5) is among these screens: for any other id no screen is current.
   */
  public final void switchScreen(int paramInt1, int paramInt2, int paramInt3)
  {
    if (this.currentScreen != null)
      this.currentScreen.release();
    this.currentScreen = null;
    if (paramInt1 == 5) {
      BaseScreen localBaseScreen = new MenuScreen(this.engine);
      localBaseScreen.loadTexts();
      localBaseScreen.loadResources();
      this.currentScreen = localBaseScreen;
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
