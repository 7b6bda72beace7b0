/*
 * Shows the screen manager's current screen on a full-screen Canvas: key and pointer events go to
 * that screen, and a thread started by the constructor calls its update every 50 ms, then asks for
 * a repaint. Painting, the event handlers and the update step all hold the Canvas's lock, so none
 * of them overlap on a screen.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import game.GameMIDlet;

/**
 * The game's full-screen Canvas. It hands keys and pointer presses to the current screen, paints
 * it, and runs the loop that updates it and repaints.
 */
public final class GameHost extends Canvas implements Runnable
{
  private static final int TICK = 50;

  private final GameEngine engine;
  private final GameMIDlet midlet;
  private boolean running = true;

  public GameHost(GameEngine paramGameEngine, GameMIDlet paramGameMIDlet)
  {
    this.engine = paramGameEngine;
    this.midlet = paramGameMIDlet;
    setFullScreenMode(true);
    ScreenMetrics.width = getWidth();
    ScreenMetrics.height = getHeight();
    // Until startApp switches in the menu no screen is current, so each step checks for null.
    new Thread(this).start();
  }

  public final GameMIDlet getMidlet()
  {
    return this.midlet;
  }

  /** Ends the loop. */
  public final void stop()
  {
    this.running = false;
  }

  private BaseScreen screen()
  {
    return this.engine.getScreenManager().getCurrentScreen();
  }

  protected final synchronized void paint(Graphics paramGraphics)
  {
    if (screen() != null)
      screen().paint(paramGraphics);
  }

  protected final synchronized void keyPressed(int paramInt)
  {
    if (screen() != null)
      screen().keyPressed(paramInt);
  }

  protected final synchronized void keyReleased(int paramInt)
  {
    if (screen() != null)
      screen().keyReleased(paramInt);
  }

  protected final synchronized void pointerPressed(int x, int y)
  {
    if (screen() != null)
      screen().pointerPressed(x, y);
  }

  public final void run()
  {
    while (this.running) {
      synchronized (this) {
        if (screen() != null)
          screen().update();
      }
      // repaint only queues a paint, so it stays outside the lock.
      repaint();
      try
      {
        Thread.sleep(TICK);
      } catch (InterruptedException localInterruptedException) {
        // An interrupt ends the loop just as stop does.
        return;
      }
    }
  }
}
