/*
 * Holds one message and the number and listener it was shown with; a non-null text is what marks
 * it as showing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A message drawn over the screen. While it shows it takes every key; a key closes it and tells its
 * listener.
 */
public final class MessageBox
{
  private String text = null;
  private int id;
  private MessageListener listener;

  public final void show(String paramString, int paramInt, MessageListener paramMessageListener)
  {
    this.text = paramString;
    this.id = paramInt;
    this.listener = paramMessageListener;
  }

  public final boolean isShowing()
  {
    return this.text != null;
  }

  public final void keyPressed(int paramInt)
  {
    // Cleared before the listener runs, so a message shown from messageClosed is not wiped.
    this.text = null;
    this.listener.messageClosed(this.id);
  }

  public final void paint(Graphics paramGraphics)
  {
    int centerY = ScreenMetrics.height >> 1;
    int lineHeight = FontMetrics.lineHeight;
    paramGraphics.setColor(0);
    // The box is two lines high, centred vertically, and 10 pixels in from each side, so 220 wide
    // on a 240-wide screen.
    paramGraphics.fillRect(10, centerY - lineHeight, ScreenMetrics.width - 20, lineHeight << 1);
    paramGraphics.setColor(16777215);
    paramGraphics.drawRect(10, centerY - lineHeight, ScreenMetrics.width - 20, lineHeight << 1);
    paramGraphics.setFont(FontMetrics.font);
    // Anchor 17 is HCENTER plus TOP; starting half a line above the centre centres one line of
    // text in the box.
    paramGraphics.drawString(this.text, ScreenMetrics.width >> 1, centerY - (lineHeight >> 1), 17);
  }
}
