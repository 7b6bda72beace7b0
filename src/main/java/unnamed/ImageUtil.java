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
  public static void drawRegion(Graphics paramGraphics, Image paramImage, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, int paramInt8)
  {
    paramGraphics.drawRegion(paramImage, paramInt1, paramInt2, paramInt3, paramInt4, paramInt5, paramInt6, paramInt7, paramInt8);
  }

  /** Draws the part of the image at sx, sy of size w, h at x, y by the anchor. */
  public static void drawClip(Graphics paramGraphics, int paramInt1, int paramInt2, Image paramImage, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7)
  {
    paramGraphics.drawRegion(paramImage, paramInt3, paramInt4, paramInt5, paramInt6, Sprite.TRANS_NONE, paramInt1, paramInt2, paramInt7);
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
