package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One screen of the game. The screen manager loads it (loadTexts, then loadResources) and releases
 * it; the Canvas hands it keys and pointer presses, paints it and calls update on every tick.
 */
public abstract class BaseScreen
{
  protected final GameEngine engine;
  protected final ScreenManager screenManager;

  public BaseScreen(GameEngine paramGameEngine)
  {
    this.engine = paramGameEngine;
    this.screenManager = paramGameEngine.getScreenManager();
  }

  public abstract void keyPressed(int paramInt);

  public abstract void keyReleased(int paramInt);

  public abstract void pointerPressed(int x, int y);

  public abstract void paint(Graphics paramGraphics);

  public abstract void update();

  public abstract int getScreenId();

  public abstract void loadTexts();

  public abstract void loadResources();

  public abstract void release();
}
