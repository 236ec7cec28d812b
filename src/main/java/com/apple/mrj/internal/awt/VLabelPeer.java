/*
 * Peer that draws a Label's text itself at a cached origin computed from the bounds, font metrics
 * and alignment. setText, setAlignment, a size change in setGeometry and a successful _setFont
 * clear fPositioned, and the next paint recomputes the origin through setup().
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.awt.region.Region;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.peer.LabelPeer;

class VLabelPeer extends VComponentPeer implements LabelPeer
{
  private char[] fText;         // null == "", otherwise not null
  private int fAlign;
  /**
   * Tells whether fLabelX and fLabelY match the current text, font, size and alignment.
   */
  private boolean fPositioned = false;
  private int fLabelX;
  private int fLabelY;

  public VLabelPeer(Label target)
  {
    super(target, true);

    String text = target.getText();
    fText = text != null ? text.toCharArray() : null;
    fAlign = target.getAlignment();
  }

  public Dimension getMinimumSize()
  {
    FontMetrics metrics = getFontMetrics(getFont());

    String s = ((Label) fComponent).getText();
    if (s == null)
      s = "";

    // The width is the text width, and the height is the font height plus 6.
    return new Dimension(metrics.stringWidth(s), metrics.getHeight() + 6);
  }

  private void setup()
  {
    // Checked again under the lock, so concurrent painters compute the origin only once.
    if (! fPositioned)
    {
      synchronized (this)
      {
        if (! fPositioned)
        {
          FontMetrics metrics = getFontMetrics(getFont());

          // Baseline example: height 20, ascent 12, leading 2 gives (20+12+2-8)/2+1 = 14.
          fLabelY = ((fBounds.height + metrics.getAscent() + metrics.getLeading()- 8) / 2 + 1);
          if (fAlign == Label.LEFT)
            fLabelX = 0;
          else
          {
            int width = (fText == null ? 0 : metrics.charsWidth(fText, 0, fText.length));
            // Right alignment puts the text flush with the right edge, and center halves that:
            // width 100 with text 40 gives 60, or 30 when centered.
            fLabelX = (fBounds.width - width);
            if (fAlign == Label.CENTER) // CENTER
              fLabelX >>= 1;
          }
          fPositioned = true;
        }
      }
    }
  }

  void reallyDoThePaintOrUpdate(boolean isUpdate)
  {
    Graphics g = fComponent.getGraphics();
    try
    {
      if (isUpdate)
        g.clearRect(0, 0, fBounds.width, fBounds.height);

      paint(g);
    }
    finally
    {
      g.dispose();
    }
  }

  public void paint(Graphics g)
  {
    setup();

    g.setColor(getForeground());
    if (fText != null)
      g.drawChars(fText, 0, fText.length, fLabelX, fLabelY);
  }

  public void setText(String text)
  {
    fText = (text != null ? text.toCharArray() : null);
    // Left-aligned text always starts at x 0, and y ignores the text, so only other alignments
    // need repositioning.
    if (fAlign != Label.LEFT)
      fPositioned = false;
    fComponent.repaint(100);
  }

  public void setAlignment(int align)
  {
    if (align != fAlign)
    {
      fAlign = align;
      fPositioned = false;
      fComponent.repaint(50);
    }
  }

  public void setGeometry(Rectangle aPoint, Point aPoint1, Region aRegion, int aTimes) {
    // Only a change in width or height invalidates the origin; moving the label keeps it.
    if ((aPoint != null) && ((aPoint.height != fBounds.height) || (aPoint.width != fBounds.width))) {
      fPositioned = false;
    }
    super.setGeometry(aPoint, aPoint1, aRegion, aTimes);
  }
  public boolean _setFont(Font font)
  {
    if (super._setFont(font))  {
      fPositioned = false;
      return true;
    }
    return false;
  }

  public String toString()
  {
    Label label = (Label) fComponent;
    return super.toString() + " \"" + label.getText() + "\"";
  }
}
