package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/** Loading and drawing of images, and wrapping of texts. */
public final class ImageUtil
{
  public static Image loadImage(String paramString) throws IOException
  {
    return Image.createImage(paramString);
  }

  /** Returns paramImage when it is loaded already, else the image read from paramString. */
  public static Image loadImageInto(Image paramImage, String paramString) throws IOException
  {
    if (paramImage != null)
      return paramImage;
    return loadImage(paramString);
  }

  /** Graphics.drawRegion: draws the region of the image, transformed, at x, y by the anchor. */
  public static void drawRegion(Graphics paramGraphics, Image paramImage, int xSrc, int ySrc, int width, int height, int transform, int xDest, int yDest, int anchor)
  {
    paramGraphics.drawRegion(paramImage, xSrc, ySrc, width, height, transform, xDest, yDest, anchor);
  }

  /** Draws the part of the image at xSrc, ySrc of size width, height at x, y by the anchor. */
  public static void drawClip(Graphics paramGraphics, int x, int y, Image paramImage, int xSrc, int ySrc, int width, int height, int anchor)
  {
    paramGraphics.drawRegion(paramImage, xSrc, ySrc, width, height, Sprite.TRANS_NONE, x, y, anchor);
  }

  /**
   * Splits the text into lines: '$' ends a line, and a line is broken before the character that
   * would make it wider than paramInt pixels in the font.
   */
  public static String[] wrapText(String paramString, Font paramFont, int paramInt)
  {
    Vector localVector = new Vector();
    int i = 0;
    for (int j = 0; j <= paramString.length(); j++) {
      if ((j == paramString.length()) || (paramString.charAt(j) == '$')) {
        localVector.addElement(paramString.substring(i, j));
        i = j + 1;
      } else if ((j > i) && (paramFont.substringWidth(paramString, i, j - i + 1) > paramInt)) {
        localVector.addElement(paramString.substring(i, j));
        i = j;
      }
    }
    String[] arrayOfString = new String[localVector.size()];
    localVector.copyInto(arrayOfString);
    return arrayOfString;
  }
}
