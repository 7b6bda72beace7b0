package unnamed;

import javax.microedition.lcdui.Graphics;

/** The screen's size, set from the full-screen Canvas. */
public final class ScreenMetrics
{
  public static int width;
  public static int height;

  public static void fillScreen(Graphics paramGraphics, int paramInt)
  {
    paramGraphics.setColor(paramInt);
    paramGraphics.fillRect(0, 0, width, height);
  }
}
