/*
 * Runs the main menu as a small state machine in which keyPressed changes the state, selection and
 * option index, and paint draws whichever page the state names. update advances the arrow
 * animation each tick, and release drops the images again. loadResources must run before paint or
 * update, because both dereference the images and the static menuAnimation it creates. loadTexts
 * fills the story and credits lines that the two scrolling pages draw. While the message box is
 * showing it takes every key press and is painted on top, and when it closes it hands back the
 * state to resume through messageClosed.
 */
package unnamed;

import game.GameMIDlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Implements MessageListener so that messageBox can report its close to messageClosed.
 */
public final class MenuScreen extends BaseScreen implements MessageListener
{
  private Image menuBackground = null;
  private Image wordImage2 = null;
  private Image wordImage1 = null;
  /**
   * Source of the soft-key label clips cut out by ImageUtil.drawClip on several pages.
   */
  private Image menuWord = null;
  private Image titleWord = null;
  /**
   * Static, so it is shared by every MenuScreen; release sets it back to null, and loadResources
   * must recreate it before update or a state 0 paint.
   */
  private static SpriteAnimation menuAnimation;

  /**
   * Set by every state 2 paint and cleared when the exit prompt is cancelled.
   */
  private Image lastImage = null;
  /**
   * Index of the highlighted menu item, kept in 0..5 by wrapping; a select key press acts on it.
   */
  private int selectedIndex;
  /**
   * Both text arrays are static and release never clears them, so loadTexts wraps each text once
   * per program run.
   */
  private static String[] storyText = null;
  private static String[] creditsText = null;

  // x and current y of the scrolling text
  private int[] textPosition = { 10, ScreenMetrics.height - (FontMetrics.lineHeight << 1) };

  // frame row shown by each of the six menu items
  private int[] itemPhases = { 5, 0, 1, 2, 3, 4 };
  // 0 menu, 1 and 3 scrolling text, 2 more games page, 4 options, 5 exit prompt, 6 more games prompt
  private int state = 0;

  private Image backgroundImage = null;
  private int optionIndex = 0;
  /**
   * Within options state 4, true shows the reset prompt and routes keys to its yes/no branch
   * instead of the option list.
   */
  private boolean initConfirm = false;
  private String[] optionLabels = { "声音", "初始化" };

  /**
   * Static, so only the program's first loadResources call skips starting the menu music.
   */
  private static boolean firstLoad = true;
  /**
   * Recomputed on every state 0 paint from swayReverse.
   */
  private int swayOffset;
  private boolean swayReverse = false;

  private int animationFrame = 0;

  private GameMIDlet midlet = null;

  /**
   * Consulted first by both keyPressed and paint.
   */
  private MessageBox messageBox = new MessageBox();

  public MenuScreen(GameEngine paramGameEngine)
  {
    super(paramGameEngine);
  }

  /**
   * Keys go to the open message box first; otherwise each state has its own branch, and the
   * scrolling pages 1 and 3 react only to key -7.
   */
  public final void keyPressed(int paramInt)
  {
    if (this.messageBox.isShowing()) {
      this.messageBox.keyPressed(paramInt);
      return;
    }

    if ((this.state != 1) && (this.state != 3)) {
      if (this.state == 5) {
        switch (paramInt)
        {
        // Confirming the exit prompt leads to the more-games page (state 2) rather than quitting
        // at once.
        case -6:
          System.out.println("keyIsExitGame");

          this.state = 2;
          break;
        case -7:
          this.state = 0;
          // Clearing lastImage here means the next state 2 paint starts without the earlier page
          // image.
          this.lastImage = null;
          break;
        }
        return;
      }
      if (this.state == 2) {
        switch (paramInt) {
        // Both the -6 and -7 keys end the program here, one through the MIDlet after opening more
        // games, the other through screenManager.quit.
        case -6:
          this.midlet = this.engine.getHost().getMidlet();
          this.midlet.openMoreGames();
          this.midlet.exit();
          break;
        case -7:
          this.screenManager.quit();
          break;
        }

        return;
      }
      if (this.state == 6) {
        switch (paramInt) {
        case -6:
          this.midlet = this.engine.getHost().getMidlet();
          this.midlet.openMoreGames();
          this.midlet.exit();
          break;
        case -7:
          this.state = 0;
          break;
        }

        return;
      }
      if (this.state == 4) {
        // While the reset prompt is up, -6 wipes the save data and opens a message box carrying
        // state 4, so closing it returns to the option list.
        if (this.initConfirm) {
          switch (paramInt) {
          case -6:
            this.initConfirm = false;
            GameEngine.resetSaveData();
            this.messageBox.show("初始化成功。", 4, this);
            break;
          case -7:
            this.initConfirm = false;
            break;
          }

          return;
        }
        switch (paramInt) {
        case -7:
          this.state = 0;
          break;
        case -5:
          // Select acts on the highlighted option: sound flips between on and off, and the reset
          // entry only opens the confirm prompt.
          switch (this.optionIndex) {
          case 0:
            if (GameManager.getInstance().soundEnabled)
              GameManager.getInstance().disableSound();
            else {
              GameManager.getInstance().enableSound();
            }
            break;
          case 1:
            this.initConfirm = true;
            break;
          }
          break;
        case -2:
        case -1:
          // With exactly two options, either vertical key flips the index: 1 - 0 = 1 and 1 - 1 =
          // 0.
          this.optionIndex = (1 - this.optionIndex);
          break;
        }
        return;
      }
      switch (paramInt) {
      // The 2, 8 and 5 keys mirror the directional and select keys.
      case -1:
      case Canvas.KEY_NUM2:
        // Makes the next paint draw the items at the scroll offset for a single frame.
        this.swayReverse = true;
        // The selection moves up by one while every item's phase moves down by one with 0 wrapping
        // to 5, so the image rows rotate with it; from the start, {5,0,1,2,3,4} becomes
        // {4,5,0,1,2,3} and selectedIndex goes from 0 to 1.
        this.selectedIndex += 1;
        int i = 0;
        while (i < this.itemPhases.length) {
          this.itemPhases[i] -= 1;
          if (this.itemPhases[i] < 0)
            this.itemPhases[i] = 5;
          i++;
        }

        if (this.selectedIndex >= 6)
          this.selectedIndex = 0;
        break;
      case -2:
      case Canvas.KEY_NUM8:
        this.swayReverse = true;
        // The mirror image of the branch above: phases go up with 5 wrapping to 0, and
        // selectedIndex wraps from -1 to 5.
        this.selectedIndex -= 1;
        int j = 0;
        while (j < this.itemPhases.length) {
          this.itemPhases[j] += 1;
          if (this.itemPhases[j] > 5)
            this.itemPhases[j] = 0;
          j++;
        }

        if (this.selectedIndex < 0)
          this.selectedIndex = 5;
        break;
      case -5:
      case Canvas.KEY_NUM5:
        switch (this.selectedIndex)
        {
        case 0:
          // Music is loaded every time, but it only starts playing when sound is enabled.
          this.screenManager.switchScreen(1, 9, 0);
          GameManager.getInstance().loadMusic("cg", -1);

          if (GameManager.getInstance().soundEnabled) {
            GameManager.getInstance().play();
          }

          break;
        case 1:
          this.state = 5;
          break;
        case 2:
          // Resetting y before entering a text page makes the scroll restart at the bottom; index
          // 2 opens the credits (state 3) and index 3 opens the story (state 1).
          this.textPosition[1] = (ScreenMetrics.height - (FontMetrics.lineHeight << 1));
          this.state = 3;
          break;
        case 3:
          this.textPosition[1] = (ScreenMetrics.height - (FontMetrics.lineHeight << 1));
          this.state = 1;
          break;
        case 4:
          // The options page always opens on its list, never on the reset prompt.
          this.initConfirm = false;
          this.state = 4;
          break;
        case 5:
          this.state = 6;
          break;
        }
        break;
      }
      return;
    }
    switch (paramInt) {
    case -7:
      this.state = 0;
      break;
    }
  }

  /**
   * Draws the background image at the top-left, covering the screen with a fill colour first.
   * Anchor 20 is TOP|LEFT. With its mirrored copy, the art spans twice the image width. Any
   * remaining area shows the fill colour.
   */
  private void drawBackground(Graphics paramGraphics)
  {
    Image localImage = this.backgroundImage;

    int imageHeight = localImage.getHeight();
    int imageWidth = localImage.getWidth();

    // Filling first makes any area the four copies do not cover show the fill colour.
    ScreenMetrics.fillScreen(paramGraphics, 2044964);
    paramGraphics.drawImage(localImage, 0, 0, 20);

    // Aligns the second row of copies to the bottom edge; with a 320-pixel screen and a 200-pixel
    // image, bottomY is 120 and the two rows overlap between 120 and 200.
    int bottomY = ScreenMetrics.height - imageHeight;

    // mirrored copies on the right, at top and bottom
    ImageUtil.drawRegion(paramGraphics, localImage, 0, 0, imageWidth, imageHeight, Sprite.TRANS_MIRROR, imageWidth, 0, 20);
    paramGraphics.drawImage(localImage, 0, bottomY, 20);
    ImageUtil.drawRegion(paramGraphics, localImage, 0, 0, imageWidth, imageHeight, Sprite.TRANS_MIRROR, imageWidth, bottomY, 20);
  }

  /**
   * Draws the background and a soft-key label, then the lines from textPosition downwards, one
   * line height apart, and moves the scroll 2 pixels up per call, so the scroll speed follows the
   * paint rate.
   */
  private void drawTextPanel(Graphics paramGraphics, String[] paramArrayOfString)
  {
    drawBackground(paramGraphics);

    ImageUtil.drawClip(paramGraphics, 237, 315, this.menuWord, 0, 30, 30, 15, 40);

    // With null or empty text only the background and label are drawn, and the scroll position
    // does not move.
    if ((paramArrayOfString == null) || (paramArrayOfString.length == 0)) {
      return;
    }

    // Limits the text to a band that leaves 32 pixels free at the top and bottom for the title and
    // labels.
    paramGraphics.setClip(0, 32, ScreenMetrics.width, ScreenMetrics.height - 64);

    paramGraphics.setColor(14277786);

    paramGraphics.setFont(FontMetrics.font);

    int i = 0;
    while (i < paramArrayOfString.length) {
      paramGraphics.drawString(paramArrayOfString[i], this.textPosition[0], this.textPosition[1] + i * FontMetrics.lineHeight, 0);

      i++;
    }

    // Restores the full clip so the title and message box drawn after this call are not cut off.
    paramGraphics.setClip(0, 0, ScreenMetrics.width, ScreenMetrics.height);

    // scroll up and restart from the bottom once the text has left the panel
    this.textPosition[1] -= 2;
    // Example: height 320, line height 20 and 30 lines start y at 280 and restart it once y + 600
    // < 30, that is at y = -572, after 426 calls.
    if (this.textPosition[1] + paramArrayOfString.length * FontMetrics.lineHeight < 30)
      this.textPosition[1] = (ScreenMetrics.height - (FontMetrics.lineHeight << 1));
  }

  /**
   * Draws the page for the current state, then the message box last so it lies over the page.
   */
  public final void paint(Graphics paramGraphics)
  {
    switch (this.state) {
    case 0:
      paramGraphics.drawImage(this.menuBackground, 0, 0, 20);

      menuAnimation.draw(paramGraphics, 0, this.animationFrame, 110, 204);

      // the items are drawn at -2 right after a scroll, otherwise at 3
      this.swayOffset = 0;
      if (this.swayReverse) {
        do
        {
          this.swayOffset -= 1;
        }while (this.swayOffset != -2);
        // Clearing the flag limits the scroll offset to the one frame drawn right after a key
        // press.
        this.swayReverse = false;
      }
      else {
        do
        {
          this.swayOffset += 1; } while (this.swayOffset <= 2);
      }

      // Each word image is a strip of six equal rows, and an item draws row itemPhases[i]; item 0
      // sits at y 55 and item 1 uses wordImage1 at y 185, where the offset moves it sideways
      // instead of down.
      ImageUtil.drawRegion(paramGraphics, this.wordImage2, 0, this.wordImage2.getHeight() / 6 * this.itemPhases[0], this.wordImage2.getWidth(), this.wordImage2.getHeight() / 6, Sprite.TRANS_NONE, (this.wordImage1.getWidth() - this.wordImage1.getWidth() >> 1) + 145, 55 + this.swayOffset, 20);

      ImageUtil.drawRegion(paramGraphics, this.wordImage1, 0, this.wordImage1.getHeight() / 6 * this.itemPhases[1], this.wordImage1.getWidth(), this.wordImage1.getHeight() / 6, Sprite.TRANS_NONE, (this.wordImage1.getWidth() - this.wordImage1.getWidth() >> 1) + 125 + this.swayOffset, 185, 20);

      // Items 2 to 5 stack one row height apart from 160; with 30-pixel rows, item 2 is drawn at y
      // 220 plus the offset.
      for (int j = 2; j < 6; j++) {
        ImageUtil.drawRegion(paramGraphics, this.wordImage2, 0, this.wordImage2.getHeight() / 6 * this.itemPhases[j], this.wordImage2.getWidth(), this.wordImage2.getHeight() / 6, Sprite.TRANS_NONE, (this.wordImage1.getWidth() - this.wordImage1.getWidth() >> 1) + 145, 160 + j * (this.wordImage1.getHeight() / 6) + (this.wordImage1.getHeight() / 6 - this.wordImage1.getHeight() / 6 >> 1) + this.swayOffset, 20);
      }
      break;
    case 1:
      drawTextPanel(paramGraphics, storyText);

      paramGraphics.setColor(16447632);

      ImageUtil.drawClip(paramGraphics, ScreenMetrics.width >> 1, 7, this.titleWord, 0, 76, 28, 15, 17);

      break;
    case 2:
      try
      {
        this.lastImage = ImageUtil.loadImage("/logo/last.png");
        paramGraphics.drawImage(this.lastImage, 0, 0, 20);
      } catch (Exception localException) {
        localException.printStackTrace();
      }
      // Anchor 17 is TOP|HCENTER in MIDP, so these lines are centred on the screen's midline.
      paramGraphics.setColor(16777215);

      paramGraphics.drawString("更多精彩游戏", ScreenMetrics.width >> 1, 110, 17);
      paramGraphics.drawString("尽在游戏频道", ScreenMetrics.width >> 1, 140, 17);
      paramGraphics.drawString("\nwap.gamechannel.example", ScreenMetrics.width >> 1, 170, 17);

      paramGraphics.setColor(16711680);
      // Anchors 36 and 40 are BOTTOM|LEFT and BOTTOM|RIGHT, which place the two labels in the
      // lower corners.
      paramGraphics.drawString("确定", 0, ScreenMetrics.height, 36);
      paramGraphics.setColor(16777215);
      paramGraphics.drawString("退出", ScreenMetrics.width, ScreenMetrics.height, 40);
      break;
    case 3:
      drawTextPanel(paramGraphics, creditsText);

      paramGraphics.setColor(16447632);

      ImageUtil.drawClip(paramGraphics, ScreenMetrics.width >> 1, 7, this.titleWord, 0, 91, 29, 15, 17);

      break;
    case 4:
      drawBackground(paramGraphics);

      paramGraphics.setFont(FontMetrics.font);
      // The list draws the highlighted row's marker string at (height/2) + (i-1)*40, which lines
      // up with the label rows at height/2 - 40 for sound and height/2 for reset.
      if (!this.initConfirm) {
        ImageUtil.drawClip(paramGraphics, 237, 315, this.menuWord, 0, 30, 30, 15, 40);

        paramGraphics.setClip(0, 0, 240, 320);
        for (int i = 0; i < this.optionLabels.length; i++) {
          if (this.optionIndex == i) {
            paramGraphics.setColor(16777215);

            paramGraphics.drawString("<                 >", ScreenMetrics.width >> 1, (ScreenMetrics.height >> 1) + (i - 1) * 40, 17);
          }
          else
          {
            paramGraphics.setColor(16447632);
          }

          if (i == 0) {
            if (GameManager.getInstance().soundEnabled)
              paramGraphics.drawString(this.optionLabels[i] + ":" + "开", ScreenMetrics.width >> 1, (ScreenMetrics.height >> 1) - 40, 17);
            else
              paramGraphics.drawString(this.optionLabels[i] + ":" + "关", ScreenMetrics.width >> 1, (ScreenMetrics.height >> 1) - 40, 17);
          }
          else
          {
            paramGraphics.drawString(this.optionLabels[i], ScreenMetrics.width >> 1, ScreenMetrics.height >> 1, 17);
          }
        }
      }
      else {
        // The reset prompt shows a question and two soft-key clips from menuWord, one in each
        // bottom corner.
        paramGraphics.setColor(16447632);
        paramGraphics.setFont(FontMetrics.font);
        paramGraphics.drawString("是否初始化?", ScreenMetrics.width >> 1, ScreenMetrics.height >> 1, 17);

        ImageUtil.drawClip(paramGraphics, 3, 315, this.menuWord, 0, 75, 15, 15, 36);

        ImageUtil.drawClip(paramGraphics, 237, 315, this.menuWord, 15, 75, 15, 15, 40);
      }

      paramGraphics.setColor(16447632);

      ImageUtil.drawClip(paramGraphics, ScreenMetrics.width >> 1, 7, this.titleWord, 0, 61, 29, 15, 17);

      break;
    case 5:
      drawBackground(paramGraphics);

      paramGraphics.setColor(14277786);
      paramGraphics.drawString("确定要退出么?", ScreenMetrics.width >> 1, ScreenMetrics.height >> 1, 17);

      paramGraphics.setColor(16711680);
      paramGraphics.drawString("确定", 0, ScreenMetrics.height - 5, 36);
      paramGraphics.setColor(14277786);
      paramGraphics.drawString("取消", ScreenMetrics.width, ScreenMetrics.height - 5, 40);
      break;
    case 6:
      drawBackground(paramGraphics);

      paramGraphics.setColor(14277786);
      paramGraphics.drawString("进入更多游戏会退出游戏", ScreenMetrics.width >> 1, 110, 17);

      paramGraphics.drawString("是否继续", ScreenMetrics.width >> 1, 140, 17);

      paramGraphics.setColor(16711680);
      paramGraphics.drawString("确认", 0, ScreenMetrics.height - 4, 36);
      paramGraphics.setColor(14277786);
      paramGraphics.drawString("返回", ScreenMetrics.width, ScreenMetrics.height - 4, 40);
      break;
    default:
      break;
    }
    if (this.messageBox.isShowing())
      this.messageBox.paint(paramGraphics);
  }

  public final int getScreenId()
  {
    return 5;
  }

  /**
   * Builds each text only while its static array is still null, so later calls cost nothing.
   */
  public final void loadTexts() {
    if (storyText == null)
    {
      // '$' separates lines, and lines are wrapped to 200 pixels in the current font.
      storyText = ImageUtil.wrapText("1939年，以德国、意大利、日本法西斯组成的邪恶轴心国为一方，以反法西斯同盟和全世界反法西斯力量为另一方，全面展开世界级战争，天空在悲鸣，大地已沦陷……从欧洲到亚洲，从大西洋到太平洋，无一不在用军舰说话，无一不在用炮火交流。侵掠者的铁蹄在世界版块上肆虐，和平之花业已寂灭，取而代之的钢铁之剑横削竖砍……在这一时刻，无数钢铁雄师扬起正义之旗，对侵略者展开反攻——军魂，再现。$1、技巧提示：$【1】占据拐角和道路交叉点等战略要地。$【2】观察敌军出兵点和移动线路。$【3】不要轻视防御塔的升级。$【4】不要忽视战术的使用和作战室的升级。$ $2、操作说明：$【方向键】移动光标/选项。$【左软键】对应当前界面左侧功能。$【右软键】对应当前界面右侧功能。$【确定键】确定/建造/升级$【*键】游戏界面中，下方功能条战术选单向左切换。$【#键】游戏界面中，下方功能条战术选单向右切换。$【0键】使用当前战术。注：战术有冷却时间。$【2/4/6/8键】同方向键，移动光标/选项。", FontMetrics.font, 200);
    }

    if (creditsText == null) {
      creditsText = ImageUtil.wrapText("游戏名称：军魂之二战风云$公司名称：示例游戏工作室$公司网址：www.studio.example$客服电话：555-0100,555-0101,555-0102$客服E-mail：support@studio.example$版本号:1.0.0", FontMetrics.font, 200);
    }
  }

  /**
   * Any exception is printed and ends the method, so every image after the failing load stays null
   * and no music is started.
   */
  public final void loadResources()
  {
    try
    {
      menuAnimation = new SpriteAnimation("/main", "jiantou", true);

      this.menuBackground = ImageUtil.loadImage("/main/menuBack.png");
      this.wordImage1 = ImageUtil.loadImage("/main/word1.png");
      this.wordImage2 = ImageUtil.loadImage("/main/word2.png");

      this.titleWord = ImageUtil.loadImage("/titleword.png");

      // Unlike the other images, this one is loaded through loadImageInto with the field's current
      // value passed in.
      this.menuWord = ImageUtil.loadImageInto(this.menuWord, "/menu_word.png");

      this.backgroundImage = ImageUtil.loadImage("/p2.png");

      // the menu music is not started on the very first load
      if (firstLoad) {
        firstLoad = false;

        return;
      }

      // Music is loaded on every later call, but it only plays when sound is enabled.
      GameManager.getInstance().loadMusic("main", -1);
      if (!GameManager.getInstance().soundEnabled)
        return;
      GameManager.getInstance().play();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  /**
   * The frame counts up and wraps to 0 on reaching the last action's frame count minus 1; with 8
   * frames it cycles 0..6, while paint draws action 0 with that frame.
   */
  public final void update() {
    this.animationFrame += 1;
    if (this.animationFrame >= menuAnimation.getFrameCount(menuAnimation.getActionCount() - 1) - 1)
      this.animationFrame = 0;
  }
  /**
   * Frees the images and the shared animation, but keeps the static texts and the firstLoad flag.
   */
  public final void release() {
    this.menuBackground = null;
    this.wordImage2 = null;
    this.wordImage1 = null;
    this.backgroundImage = null;
    this.titleWord = null;
    this.menuWord = null;

    if (menuAnimation != null) {
      menuAnimation.release();
      menuAnimation = null;
    }
  }

  /** The box is shown with the state that the menu shows once it closes. */
  public final void messageClosed(int paramInt)
  {
    this.state = paramInt;
  }

  /**
   * Touch and key releases are ignored, so only keyPressed drives the menu.
   */
  public final void pointerPressed(int x, int y)
  {
  }
  public final void keyReleased(int paramInt) {
  }
}
