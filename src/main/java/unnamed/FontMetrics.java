package unnamed;

import javax.microedition.lcdui.Font;

/** The font the game's texts are drawn in, and the height of one line of it. */
public final class FontMetrics
{
  public static Font font = Font.getDefaultFont();
  public static int lineHeight = font.getHeight();
}
