/*
 * Draws, measures and hit-tests Mac Appearance Manager tracks (scroll bars, sliders, determinate
 * and indeterminate progress bars) for Swing UI delegates that supply a TrackClient. Each public
 * call first loads shared scratch structs from the client's orientation, model and component:
 * fInBounds (through setInBounds), fDrawInfo (through setInDrawInfo), fOutBounds and fPoint. It
 * then either draws through sAppearanceGraphics or calls an AppearanceFunctions routine while
 * holding CarbonLock. Native rectangles come back as left/top/right/bottom and are copied into
 * java.awt.Rectangle fields. One instance per kind is cached and these scratch fields are
 * overwritten on every call, so a result has to be read before the next call on the same kind.
 */
package com.apple.mrj.swing;

import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AppearanceConstants;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.ControlDefinitionConstants;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.ProgressTrackInfoStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.ScrollBarTrackInfoStruct;
import com.apple.mrj.macos.generated.SliderTrackInfoStruct;
import com.apple.mrj.macos.generated.ThemeTrackDrawInfoStruct;
import com.apple.mrj.macos.toolbox.Rect;
import com.apple.mrj.macos.toolbox.Region;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.BoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.plaf.UIResource;

public class ThemeTrack extends AbstractTheme implements UIResource,
                                                          ControlDefinitionConstants,
                                                          AppearanceConstants {

  /**
   * Cache slots indexed by theme kind; the factories fill slots 0, 2, 3 and 4, and an index above
   * 4 throws ArrayIndexOutOfBoundsException.
   */
  static ThemeTrack[] themes = new ThemeTrack[5];

  // Theme sound ids, indexed by scroll action
  static final int[] kThemeSoundScrollArrows = {
    kThemeSoundScrollArrowPress,
    kThemeSoundScrollArrowEnter,
    kThemeSoundScrollArrowExit,
    kThemeSoundScrollArrowRelease
  };

  /**
   * Tick thickness and length in pixels; drawTick swaps them for vertical sliders, so a vertical
   * tick box is 3 wide and 8 tall.
   */
  static int kTickWidth = 3;
  static int kTickLength = 8;

  /**
   * Kind as passed to getThemeTrack: 0 scroll bar, 2 slider, 3 progress bar, 4 indeterminate bar;
   * setInDrawInfo switches on it and may draw a different kind.
   */
  protected final short fThemeKind;
  /**
   * Created on first use and refilled by setInDrawInfo on each call, so values from an earlier
   * client do not carry over except where a branch skips a field.
   */
  protected ThemeTrackDrawInfoStruct fDrawInfo;
  protected ScrollBarTrackInfoStruct fScrollBarInfo;
  protected SliderTrackInfoStruct fSliderInfo;
  protected ProgressTrackInfoStruct fProgressInfo;
  /**
   * Native region allocated once and reused; getTrackThumbRgn returns this same object, so its
   * contents change on the next thumb query.
   */
  protected Region fThumbRgn;
  protected RectStruct fOutBounds;
  protected PointStruct fPoint;

  public static ThemeTrack scrollBar() {
    return getThemeTrack(0);
  }

  public static ThemeTrack slider() {
    return getThemeTrack(2);
  }

  public static ThemeTrack progressBar() {
    return getThemeTrack(3);
  }

  public static ThemeTrack indeterminateBar() {
    return getThemeTrack(4);
  }

  /**
   * Creates the instance for a kind on first request and returns the cached one afterwards, so all
   * callers of one kind share its scratch state.
   */
  static ThemeTrack getThemeTrack(int themeKind) {
    if (themes[themeKind] == null) themes[themeKind] = new ThemeTrack((short)themeKind);
    return themes[themeKind];
  }

  ThemeTrack(short themeKind) {
    fThemeKind = themeKind;
  }

  /**
   * Up and down arrow parts map to the decreasing and increasing arrow drag sounds.
   */
  protected void beginDragSound(short partCode) {
	// Part codes other than the up and down arrows pass sound 0.
	int sound = 0;
	switch (partCode) {
	  case kControlUpButtonPart:
		sound = kThemeDragSoundScrollBarArrowDecreasing;
		break;
	  case kControlDownButtonPart:
        sound = kThemeDragSoundScrollBarArrowIncreasing;
		break;
	}
    super.beginDragSound(sound);
  }

  public void beginDragSound() {
    super.beginDragSound((fThemeKind == 2) ?
                         kThemeDragSoundSliderThumb : kThemeDragSoundScrollBarThumb);
  }

  /**
   * action indexes kThemeSoundScrollArrows as 0 press, 1 enter, 2 exit, 3 release; any other value
   * throws ArrayIndexOutOfBoundsException.
   */
  public void playSoundForAction(int action) {
	playSound(kThemeSoundScrollArrows[action]);
  }

  public void draw(TrackClient client, Graphics g, int x, int y,
                   int width, int height) {
    boolean isHorizontal = (client.getOrientation() == SwingConstants.HORIZONTAL);
    setInBounds(x, y, width, height, isHorizontal);
    // The length passed is the thickness across the track, which setInDrawInfo compares with 16 to
    // pick the small variant of a scroll bar or slider.
    setInDrawInfo(client, isHorizontal ? height : width);
    sAppearanceGraphics.drawTrack(g, fInBounds, fDrawInfo, null, null, 0);
  }

  public void drawThumb(TrackClient client, Graphics g, int x, int y,
                        int width, int height) {
    boolean isHorizontal = (client.getOrientation() == SwingConstants.HORIZONTAL);
    setInBounds(x, y, width, height, isHorizontal);
    setInDrawInfo(client, isHorizontal ? height : width);
    sAppearanceGraphics.drawTrackThumb(g, fInBounds, fDrawInfo);
  }

  public void drawTick(Graphics g, int x, int y, int width, int height,
                       boolean enabled, boolean isVertical)
  {
	// The clip is narrowed to the cell so the fixed-size tick cannot paint outside it, and the old
	// clip is put back afterwards.
	Shape oldClip = g.getClip();
	g.setClip(x, y, width, height);
	// The given width and height only set the clip; the drawn tick always uses the kTickWidth by
	// kTickLength box at x, y.
	setInBounds(x, y, isVertical ? kTickWidth : kTickLength,
						 isVertical ? kTickLength : kTickWidth);
    // Enabled ticks pass state 1 and disabled ticks pass 0.
    sAppearanceGraphics.drawTickMark(g, fInBounds,
                                     enabled ? 1 : 0,
									 null, 0);
	g.setClip(oldClip);
  }

  public void drawArrows(TrackClient client, Graphics g, int x, int y,
                         int width, int height, Rectangle outBounds,
                         short arrow) {
    boolean isHorizontal = (client.getOrientation() == SwingConstants.HORIZONTAL);
    // Part codes other than the up and down arrows keep anchor 0.
    int anchor = 0;
    switch (arrow) {
      // Up arrow gives anchor 1, down arrow gives 64.
      case kControlUpButtonPart:
        anchor = 1;
        break;
      case kControlDownButtonPart:
        anchor = 64;
        break;
    }   
    setInBounds(x, y, width, height, isHorizontal);
    setOutBounds();
    sAppearanceGraphics.drawScrollBarArrows(g, fInBounds, getEnableState(client),
                                            (byte)anchor, isHorizontal, fOutBounds);
    // Converts the native right/bottom edges to width/height; for example left 10 and right 25
    // give width 15.
    outBounds.x = fOutBounds.getLeft();
    outBounds.y = fOutBounds.getTop();
    outBounds.width = fOutBounds.getRight() - outBounds.x;
    outBounds.height = fOutBounds.getBottom() - outBounds.y;   
  }

  public void getScrollBarTrackRect(TrackClient client, int x, int y,
                                    int width, int height,
                                    Rectangle trackBounds, short arrow) {
    boolean isHorizontal = (client.getOrientation() == SwingConstants.HORIZONTAL);
    // The track rectangle is requested with anchor 0, whatever arrow is passed.
    int anchor = 0;
    setInBounds(x, y, width, height, isHorizontal);
    setOutBounds();
    try {
      CarbonLock.acquire();
      AppearanceFunctions.GetThemeScrollBarTrackRect(fInBounds, getEnableState(client),
                                                     (byte)anchor, isHorizontal, fOutBounds);
    } finally {
      CarbonLock.release();
    }
    trackBounds.x = fOutBounds.getLeft();
    trackBounds.y = fOutBounds.getTop();
    trackBounds.width = fOutBounds.getRight() - trackBounds.x;
    trackBounds.height = fOutBounds.getBottom() - trackBounds.y;
  }

  public void getTrackBounds(TrackClient client, Rectangle inBounds, Rectangle outBounds) {
    boolean isHorizontal = (client.getOrientation() == SwingConstants.HORIZONTAL);
    int height = inBounds.height;
    int width = inBounds.width;
    setInBounds(inBounds.x, inBounds.y, width, height, isHorizontal);
    setInDrawInfo(client, isHorizontal ? height : width);   
    // Allocates fOutBounds before GetThemeTrackBounds writes the result into it.
    setOutBounds();
    try {
      CarbonLock.acquire();
      AppearanceFunctions.GetThemeTrackBounds(fDrawInfo, fOutBounds);
    } finally {
      CarbonLock.release();
    }   
    outBounds.x = fOutBounds.getLeft();
    outBounds.y = fOutBounds.getTop();
    outBounds.width = fOutBounds.getRight() - outBounds.x;
    outBounds.height = fOutBounds.getBottom() - outBounds.y;
  }
  
  /**
   * With setValue true the thumb is placed at value divided by the slider scale instead of at the
   * model's value from setInDrawInfo.
   */
  Region getTrackThumbRgn(TrackClient client, int x, int y,
                                 int width, int height,
                                 int value, boolean setValue) {
    if (fThumbRgn == null) fThumbRgn = new Region(QuickdrawFunctions.NewRgn());
    boolean isHorizontal = (client.getOrientation() == SwingConstants.HORIZONTAL);
    setInBounds(x, y, width, height, isHorizontal);
    setInDrawInfo(client, isHorizontal ? height : width);
    if (setValue) fDrawInfo.setValueField(value / getScale(client));
    try {
      CarbonLock.acquire();
      AppearanceFunctions.GetThemeTrackThumbRgn(fDrawInfo, fThumbRgn.getRegion());
    } finally {
      CarbonLock.release();
    }
    return fThumbRgn;
  }

  // Tests the arrows first, then the track
  boolean hitTest(TrackClient client, Rectangle inBounds,
                 int x, int y, short[] partCode) {
    // A disabled client returns false without writing partCode.
    if (!client.isEnabled()) return false;
    if (fPoint == null) fPoint = new PointStruct();
    boolean hit = false;
    int enableState = 0, pressState = 0;
    boolean isHorizontal = (client.getOrientation() == SwingConstants.HORIZONTAL);
    int height = inBounds.height;
    int width = inBounds.width;
    // The thickness is capped at 16 before the arrow test; for example a horizontal bar 20 high is
    // tested as 16 high.
    if (isHorizontal) {
      if (height > 16)
        height = 16;
    } else {
      if (width > 16)
        width = 16;
    }
    // Uses the four-argument setInBounds because the cap is already applied and negative sizes
    // need not be replaced here.
    setInBounds(inBounds.x, inBounds.y, width, height);
    fPoint.setH((short)x);
    fPoint.setV((short)y);
    setOutBounds();
    try {
      CarbonLock.acquire();
      hit = AppearanceFunctions.HitTestThemeScrollBarArrows(fInBounds, (byte)enableState,
                                                            (byte)pressState, isHorizontal,
                                                            fPoint, fOutBounds, partCode);
    } finally {
      CarbonLock.release();
    }
    // If no arrow was hit, the draw info bounds are replaced by the rectangle the arrow test wrote
    // to fOutBounds, and the track test uses that rectangle instead of inBounds.
    if (!hit) {
      setInDrawInfo(client, isHorizontal ? height : width);
      fDrawInfo.setBounds(fOutBounds);
      try {
        CarbonLock.acquire();
        hit = AppearanceFunctions.HitTestThemeTrack(fDrawInfo, fPoint, partCode);
      } finally {
        CarbonLock.release();
      }
    }
    return hit;
  }

  /**
   * Same arrow test as in hitTest, with enable and press state 0, except that the rectangle from
   * fOutBounds is also returned in outBounds.
   */
  public boolean hitTestArrows(TrackClient client, int x, int y,
                                int width, int height,
                                int pointX, int pointY, short[] partCode,
                                Rectangle outBounds) {
    if (!client.isEnabled()) return false;
    if (fPoint == null) fPoint = new PointStruct();
    boolean hit = false;
    int enableState = 0, pressState = 0;
    boolean isHorizontal = (client.getOrientation() == SwingConstants.HORIZONTAL);
    setInBounds(x, y, width, height, isHorizontal);
    fPoint.setH((short)pointX);
    fPoint.setV((short)pointY);
    setOutBounds();
    try {
      CarbonLock.acquire();
      hit = AppearanceFunctions.HitTestThemeScrollBarArrows(fInBounds, (byte)enableState,
                                                            (byte)pressState, isHorizontal,
                                                            fPoint, fOutBounds, partCode);
    } finally {
      CarbonLock.release();
    }
    outBounds.x = fOutBounds.getLeft();
    outBounds.y = fOutBounds.getTop();
    outBounds.width = fOutBounds.getRight() - outBounds.x;
    outBounds.height = fOutBounds.getBottom() - outBounds.y;   
    return hit;
  }

  /**
   * Unlike the arrow tests this has no enabled check and takes trackBounds as given, with no
   * thickness cap.
   */
  public boolean hitTestTrack(TrackClient client, int x, int y,
                             short[] partCode, Rectangle trackBounds) {
    if (fPoint == null) fPoint = new PointStruct();
    setInBounds(trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
    setInDrawInfo(client, (client.getOrientation() == SwingConstants.HORIZONTAL) ?
                          trackBounds.height : trackBounds.width);
    fPoint.setH((short)x);
    fPoint.setV((short)y);
    try {
      CarbonLock.acquire();
      return AppearanceFunctions.HitTestThemeTrack(fDrawInfo, fPoint, partCode);
    } finally {
      CarbonLock.release();
    }
  }

  /**
   * Sets the thumb value to max divided by scale, asks for the thumb position at the point, and
   * only when that call returns 0 asks for the live value, which goes into startValue. The status
   * from the last call made is returned.
   */
  public int getValueFromOffset(TrackClient client, Rectangle trackBounds,
                                int x, int y, int max, int[] startValue) {
    if (fPoint == null) fPoint = new PointStruct();
    int[] newPos = new int[]{0};
    int newValue = 0, pos = 0;
    boolean isHorizontal = (client.getOrientation() == SwingConstants.HORIZONTAL);
    int height = trackBounds.height;
    int width = trackBounds.width;
    // Same 16-pixel thickness cap as hitTest, so a point maps to the same track geometry used for
    // hit testing.
    if (isHorizontal) {
      if (height > 16) height = 16;  
    } else {
      if (width > 16) width = 16;
    }
    setInBounds(trackBounds.x, trackBounds.y, width, height);
    fPoint.setH((short)x);
    fPoint.setV((short)y);
    setInDrawInfo(client, isHorizontal ? height : width);
    fDrawInfo.setValueField(max / getScale(client));
    try {
      CarbonLock.acquire();
      pos = AppearanceFunctions.GetThemeTrackThumbPositionFromOffset(fDrawInfo, fPoint, newPos);
      if (pos == 0) pos = AppearanceFunctions.GetThemeTrackLiveValue(fDrawInfo, newPos[0], startValue);
    } finally {
      CarbonLock.release();
    }
    // Converts the native value back to model units; with a slider scale of 10 a native 7 becomes
    // 70. This runs even when the live value call was skipped.
    startValue[0] *= getScale(client);
    return pos;
  }

  /**
   * Reads the bounds of the shared thumb region and converts them to x, y, width, height.
   */
  private void getThumbRectForValue(TrackClient client, int x, int y,
                                    int width, int height,
                                    Rectangle thumbBounds,
                                    int value, boolean setThumb) {
    Rect tempRect = getTrackThumbRgn(client, x, y, width, height,
                                     value, setThumb).getBounds();
    thumbBounds.x = tempRect.getLeft();
    thumbBounds.y = tempRect.getTop();
    thumbBounds.width = tempRect.getRight() - thumbBounds.x;
    thumbBounds.height = tempRect.getBottom() - thumbBounds.y;
  }
  
  public void getThumbRectForValue(TrackClient client, int x, int y, int width, int height,
                                   Rectangle thumbBounds, int value) {
    getThumbRectForValue(client, x, y, width, height, thumbBounds, value, true);
  }
  
  public void getThumbRect(TrackClient client, int x, int y, int width,
                           int height, Rectangle thumbBounds) {
    // setThumb is false here, so the thumb sits at the model's current value and the value 0 is
    // ignored.
    getThumbRectForValue(client, x, y, width, height, thumbBounds, 0, false);
  }
 
  /**
   * The same constant 12 is returned for every component.
   */
  short themeTextConstant(JComponent c) {
    return 12;
  }

  /**
   * Caps the thickness at 16 and replaces negative sizes with 16; for example a vertical track 20
   * wide and -1 high becomes 16 by 16.
   */
  protected void setInBounds(int x, int y, int width, int height,
                             boolean isHorizontal) {
    if (isHorizontal) {
      if (height > 16 || height < 0)
        height = 16;
      if (width < 0) width = 16;
    } else {
      if (width > 16 || width < 0)
        width = 16;
      if (height < 0) height = 16;
    }
    setInBounds(x, y, width, height);
  }

  /**
   * Returns 1 for a disabled client and 0 for an enabled one. An enabled scroll bar whose model
   * cannot scroll returns 2; for example min 0, max 10, extent 12 gives 0 > -2.
   */
  byte getEnableState(TrackClient client) {
    int enableState = 1;
    if (client.isEnabled()) {
      enableState = 0;
      if (fThemeKind == 0) {
        BoundedRangeModel model = client.getModel();
        if (model.getMinimum() > (model.getMaximum() - model.getExtent()))
          enableState = 2;
      }       
    }
    return (byte)enableState;
  }
 
  /**
   * Fills fDrawInfo for this kind. The component and client are cast to the types the kind needs,
   * so a mismatched component throws ClassCastException. Attribute bit 1 marks horizontal and bit
   * 4 is set for scroll bars and sliders.
   */
  protected void setInDrawInfo(TrackClient client, int length) {
    int attributes = 0;
    if (fDrawInfo == null) {
      fDrawInfo = new ThemeTrackDrawInfoStruct();
    }
    JComponent c = client.getComponent();
    BoundedRangeModel model = client.getModel();
    int orient = client.getOrientation();
    fDrawInfo.setKind(fThemeKind);
    switch (fThemeKind) {
      case 0:
        setScrollBarInfo((JScrollBar)c, client);
        attributes |= 4;
        // A scroll bar thinner than 16 pixels is drawn as kind 1 instead of 0.
        if (length < 16) {
          fDrawInfo.setKind((short)1);
        }
        break;
      case 2:
        boolean invert = ((JSlider)c).getInverted();
        // Bit 2 is set for a vertical slider that is not inverted and for a horizontal slider that
        // is inverted.
        if (orient == SwingConstants.VERTICAL) {
          if (!invert) attributes |= 2;
        } else if (invert) {
            attributes |= 2;
        }
        attributes |= 4;
        // A slider thinner than 16 pixels is drawn as kind 6.
        if (length < 16) {
          fDrawInfo.setKind((short)6);
        }
        setSliderInfo((JSlider)c);
        break;
      case 4:
        setIndeterminateInfo((JProgressBar)c);
        break;
      case 3:
        setProgressInfo((JProgressBar)c, client);
        break;
    }
    // The bounds are copied after setInBounds has run, so the draw info uses the clamped
    // rectangle.
    fDrawInfo.setBounds(fInBounds);
    // Indeterminate bars skip the model range. Max is maximum minus extent so the range covers
    // thumb positions; for example min 0, max 100, extent 10 gives 0 to 90.
    if (model != null && fThemeKind != 4) {
      int scale = getScale(client);
      fDrawInfo.setMin(model.getMinimum() / scale);
      fDrawInfo.setMax((model.getMaximum() - model.getExtent()) / scale);
      fDrawInfo.setValueField(model.getValue() / scale);
    }
    fDrawInfo.setEnableState(getEnableState(client));
    if (orient == SwingConstants.HORIZONTAL) {
      attributes |= 1;
    }
    fDrawInfo.setAttributes((short)attributes);
  }

  /**
   * Only sliders scale, and the scale comes from the client as a MacSliderUI. The integer
   * divisions in setInDrawInfo truncate, so 95 with scale 10 becomes 9.
   */
  private int getScale(TrackClient client) {
    return (fThemeKind == 2) ?
            ((MacSliderUI)client).getScale() : 1;
  }

  private void setScrollBarInfo(JScrollBar b, TrackClient client) {
    if (fScrollBarInfo == null) {
      fScrollBarInfo = new ScrollBarTrackInfoStruct();
    }
    // View size is the scroll bar's visible amount, and the press state comes from the client's
    // track highlight.
    fScrollBarInfo.setViewsize(b.getVisibleAmount());
    fScrollBarInfo.setPressState(client.getTrackHighlight());
    fDrawInfo.setScrollbar(fScrollBarInfo);
  }

  private void setSliderInfo(JSlider s) {
    if (fSliderInfo == null) {
      fSliderInfo = new SliderTrackInfoStruct();
    }
    // The thumb direction is 2 when ticks are painted and 0 otherwise; the press state is always
    // 0.
    fSliderInfo.setThumbDir(s.getPaintTicks() ? (byte)2 :
                                                (byte)0);
    fSliderInfo.setPressState((byte)0);
    fDrawInfo.setSlider(fSliderInfo);
  }

  private void setProgressInfo(JProgressBar b, TrackClient client) {
    if (fProgressInfo == null) {
      fProgressInfo = new ProgressTrackInfoStruct();
    }
    // The phase is the animation stage from the client as a MacProgressBarUI.
    fProgressInfo.setPhase(((MacProgressBarUI)client).getAnimationStage());
    fDrawInfo.setProgress(fProgressInfo);
  }

  private void setIndeterminateInfo(JProgressBar b) {
    if (fProgressInfo == null) {
      fProgressInfo = new ProgressTrackInfoStruct();
    }
    // The phase is the bar's value plus one, so value 0 gives phase 1; the byte cast wraps results
    // above 127.
    fProgressInfo.setPhase((byte)(b.getValue() + 1));
    fDrawInfo.setProgress(fProgressInfo);
  }

  /**
   * Creates the shared output rectangle once, before native calls write into it.
   */
  private void setOutBounds() {
    if (fOutBounds == null) {
      fOutBounds = new RectStruct();
    }
  }
}
