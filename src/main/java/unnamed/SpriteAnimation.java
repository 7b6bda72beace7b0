package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * An animation: the image folder/name.png and, beside it, the frame data name.txt. Each line of
 * that file is one action, a list of frames given as four numbers each: the x, y, width and height
 * of the frame's region in the image.
 */
public final class SpriteAnimation
{
  private Image image;
  private int[][] actions;

  public SpriteAnimation(String folder, String name, boolean paramBoolean) throws IOException
  {
    String path = folder + "/" + name;
    this.image = ImageUtil.loadImage(path + ".png");

    InputStream localInputStream = getClass().getResourceAsStream(path + ".txt");
    if (localInputStream == null)
      throw new IOException(path + ".txt");
    Vector actionList = new Vector();
    Vector numbers = new Vector();
    int number = -1;
    int c;
    do {
      c = localInputStream.read();
      if ((c >= '0') && (c <= '9')) {
        number = (number < 0 ? 0 : number * 10) + c - '0';
        continue;
      }
      if (number >= 0)
        numbers.addElement(new Integer(number));
      number = -1;
      if (((c == '\n') || (c == -1)) && (numbers.size() > 0)) {
        int[] frames = new int[numbers.size()];
        for (int k = 0; k < frames.length; k++)
          frames[k] = ((Integer) numbers.elementAt(k)).intValue();
        actionList.addElement(frames);
        numbers.removeAllElements();
      }
    } while (c != -1);
    localInputStream.close();

    this.actions = new int[actionList.size()][];
    actionList.copyInto(this.actions);
  }

  public final int getActionCount()
  {
    return this.actions.length;
  }

  public final int getFrameCount(int action)
  {
    return this.actions[action].length / 4;
  }

  /** Draws the frame of the action with its top-left corner at x, y. */
  public final void draw(Graphics paramGraphics, int action, int frame, int x, int y)
  {
    int[] frames = this.actions[action];
    int offset = frame * 4;
    paramGraphics.drawRegion(this.image, frames[offset], frames[offset + 1], frames[offset + 2], frames[offset + 3], Sprite.TRANS_NONE, x, y, 20);
  }

  public final void release()
  {
    this.image = null;
    this.actions = null;
  }
}
