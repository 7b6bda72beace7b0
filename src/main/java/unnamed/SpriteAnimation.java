package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * An animation: the image paramString1/paramString2.png and, beside it, the frame data
 * paramString2.txt. Each line of that file is one action, a list of frames given as four numbers
 * each: the x, y, width and height of the frame's region in the image.
 */
public final class SpriteAnimation
{
  private Image image;
  private int[][] actions;

  public SpriteAnimation(String paramString1, String paramString2, boolean paramBoolean) throws IOException
  {
    String str = paramString1 + "/" + paramString2;
    this.image = ImageUtil.loadImage(str + ".png");

    InputStream localInputStream = getClass().getResourceAsStream(str + ".txt");
    if (localInputStream == null)
      throw new IOException(str + ".txt");
    Vector localVector1 = new Vector();
    Vector localVector2 = new Vector();
    int i = -1;
    int j;
    do {
      j = localInputStream.read();
      if ((j >= '0') && (j <= '9')) {
        i = (i < 0 ? 0 : i * 10) + j - '0';
        continue;
      }
      if (i >= 0)
        localVector2.addElement(new Integer(i));
      i = -1;
      if (((j == '\n') || (j == -1)) && (localVector2.size() > 0)) {
        int[] arrayOfInt = new int[localVector2.size()];
        for (int k = 0; k < arrayOfInt.length; k++)
          arrayOfInt[k] = ((Integer) localVector2.elementAt(k)).intValue();
        localVector1.addElement(arrayOfInt);
        localVector2.removeAllElements();
      }
    } while (j != -1);
    localInputStream.close();

    this.actions = new int[localVector1.size()][];
    localVector1.copyInto(this.actions);
  }

  public final int getActionCount()
  {
    return this.actions.length;
  }

  public final int getFrameCount(int paramInt)
  {
    return this.actions[paramInt].length / 4;
  }

  /** Draws the frame of the action with its top-left corner at x, y. */
  public final void draw(Graphics paramGraphics, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    int[] arrayOfInt = this.actions[paramInt1];
    int i = paramInt2 * 4;
    paramGraphics.drawRegion(this.image, arrayOfInt[i], arrayOfInt[(i + 1)], arrayOfInt[(i + 2)], arrayOfInt[(i + 3)], Sprite.TRANS_NONE, paramInt3, paramInt4, 20);
  }

  public final void release()
  {
    this.image = null;
    this.actions = null;
  }
}
