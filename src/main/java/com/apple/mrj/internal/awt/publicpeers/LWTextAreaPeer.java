/*
 * Backs an AWT TextArea with a Swing text component placed inside an LWScrollPane. The base class
 * constructor calls initialize, which builds fTextArea and a scroll pane whose scrollbar policies
 * follow the TextArea's scrollbar visibility; the base constructor then copies the target's font,
 * state, bounds and colours onto them. Only after that does this constructor install the
 * drag-and-drop caret. Colour, bounds, enabled and editable changes are mirrored onto the scroll
 * pane as well as passed on, insert and replaceRange move the caret to the end and fire any
 * pending text event, and sizes come from font metrics, rows, columns and scrollbar visibility.
 */
package com.apple.mrj.internal.awt.publicpeers;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.TextArea;
import java.awt.peer.TextAreaPeer;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.JTextComponent;

public final class LWTextAreaPeer extends LWTextComponentPeer implements TextAreaPeer, ToolkitPeer
{

   // CONSTANTS
   //--------------------------------------------------------------------------

   private static final int kScrollDimension = 16;

   // INSTANCE VARIABLES
   //--------------------------------------------------------------------------

   ScrollableTextArea fTextArea;
   /**
    * Both fields are assigned in initialize, which runs inside the base class constructor; they
    * have no initializers, so those assignments survive once that constructor returns.
    */
   LWScrollPane fContainer;

   public LWTextAreaPeer(TextArea target, VClipboard clipboard)
   {

      // The base constructor has already called initialize, so fTextArea exists when the caret is
      // installed below.
      super(target, clipboard);

      // install the dnd caret
      installDnDCaret();
   }

// METHODS OF VCOMPONENTPEER
// ---------------------------------------------------------------------------

   public void setForeground(Color color)
   {
      fContainer.getViewport().setForeground(color);
      super.setForeground(color);
   }

   public void setBackground(Color color)
   {
      // Both the scroll pane and its viewport take the colour, so the area around the text matches
      // it.
      fContainer.setBackground(color);
      fContainer.getViewport().setBackground(color);
      super.setBackground(color);
   }

   public void setBounds(int x, int y, int width, int height)
   {
      super.setBounds(x, y, width, height);
      // The text area is grown, never shrunk, to at least the viewport's visible extent on each
      // axis: an extent of 200x100 and a text area of 150x300 give 200x300. Revalidating both lets
      // the scroll pane lay out again at the new size.
      Dimension vs = fContainer.getViewport().getExtentSize();
      int w = fTextArea.getWidth();
      int h = fTextArea.getHeight();
      if (vs.width > w) w = vs.width;
      if (vs.height > h) h = vs.height;
      fTextArea.setSize(w, h);
      fContainer.revalidate();
      fTextArea.revalidate();
   }

   /**
    * Runs from the base constructor before any statement of this class's constructor, and must set
    * fTextArea and fContainer because the base constructor uses them straight afterwards.
    */
   protected void initialize(Component target, VClipboard clipboard)
   {

      TextArea self = (TextArea) target;

      fTextArea = new ScrollableTextArea(target, self.getText(), self.getRows(),
            self.getColumns(), clipboard);

      // figure out what type of scroll container we need
      switch (self.getScrollbarVisibility())
      {
         case TextArea.SCROLLBARS_BOTH:
            fContainer = new LWScrollPane(this, self, fTextArea,
                  ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
            break;

         case TextArea.SCROLLBARS_VERTICAL_ONLY:
            fContainer = new LWScrollPane(this, self, fTextArea,
                  ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            // Without a horizontal scrollbar, lines wrap at word boundaries; the horizontal-only
            // and both cases leave long lines unwrapped.
            fTextArea.setLineWrap(true);
            fTextArea.setWrapStyleWord(true);
            break;

         case TextArea.SCROLLBARS_HORIZONTAL_ONLY:
            fContainer = new LWScrollPane(this, self, fTextArea,
                  ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
                  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
            break;

         case TextArea.SCROLLBARS_NONE:
         // Any unrecognised visibility value is treated like SCROLLBARS_NONE.
         default:
            fContainer = new LWScrollPane(this, self, fTextArea,
                  ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
                  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            fTextArea.setLineWrap(true);
            fTextArea.setWrapStyleWord(true);
            break;
      }

      // Starts with the black border that setEnabledEditableBorder uses for the enabled and
      // editable state.
      fContainer.setBorder(BorderFactory.createLineBorder(Color.black));
      fContainer.setBackground(Color.white);
      fContainer.setAutoscrolls(true);

      fTextArea.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
   }

   public void setEditable(boolean editable)
   {
      // The container's enabled state is read before the editable change is applied, and
      // setEnabled likewise reads the text area's current editable state, so the border combines
      // the new value with the other flag.
      setEnabledEditableBorder(fContainer.isEnabled(), editable);
      super.setEditable(editable);
   }

   public void setEnabled(boolean isEnabled)
   {
      setEnabledEditableBorder(isEnabled, fTextArea.isEditable());
      super.setEnabled(isEnabled);
   }

   public void setEnabledEditableBorder(boolean isEnabled, boolean isEditable)
   {
      // Black only when both enabled and editable; gray for any other combination.
      if (isEnabled && isEditable)
         fContainer.setBorder(BorderFactory.createLineBorder(Color.black));
      else
         fContainer.setBorder(BorderFactory.createLineBorder(Color.gray));
   }

   public JTextComponent getSwingTextComponent()
   {
      return (JTextComponent) fTextArea;
   }

   /**
    * The text component holds the text, while the scroll pane is the top of the view hierarchy
    * that the base class parents, sizes and paints.
    */
   public JComponent getOrphanContainer()
   {
      return (JComponent) fContainer;
   }

   public void insert(String text, int offset)
   {
      // The caret then moves to the end of the document, not to offset, and a text event is sent
      // only if the document listener flagged a change.
      fTextArea.insert(text, offset); // inserts a string into the component
      scrollToCaret();
      fireTextEvent();
   }

   public void replaceRange(String text, int start, int end)
   {
      fTextArea.replaceRange(text, start, end);
      scrollToCaret();
      fireTextEvent();
   }

   public Dimension getPreferredSize(int rows, int columns)
   {
      Font font = getFont();
      boolean horizontalScroll;
      boolean verticalScroll;
      // Only SCROLLBARS_BOTH sets both flags; each single-axis value sets one, and SCROLLBARS_NONE
      // sets neither.
      int scrollbars = ((TextArea) fComponent).getScrollbarVisibility();

      if (scrollbars == TextArea.SCROLLBARS_BOTH)
         horizontalScroll = verticalScroll = true;
      else {
         horizontalScroll = (scrollbars == TextArea.SCROLLBARS_HORIZONTAL_ONLY);
         verticalScroll = (scrollbars == TextArea.SCROLLBARS_VERTICAL_ONLY);
      }

      FontMetrics metrics = getFontMetrics(font);

      // Compute the char width using the metrics of '9'.
      int width = metrics.charWidth('9') * columns * 110 / 100;

      // Compute the height using the font's height scaled by the number of rows.
      int height = metrics.getHeight() * rows;

      // Expand the dimensions to accomodate scrollbars if necessary.
      if (horizontalScroll)
         width = Math.max(width, 48);

      // Example for 10 rows and 60 columns, a '9' width of 7, a line height of 15 and both
      // scrollbars: width 7*60*110/100 = 462, height 150; the vertical bar adds 16 to width (478),
      // the horizontal bar 16 to height (166), and the margins give 488x172.
      if (verticalScroll) {
         height = Math.max(height, 48);
         width += kScrollDimension;
      }

      if (horizontalScroll)
         height += kScrollDimension;

      // Finally, take into account insets.
      width += LWTextComponentPeer.kHorizontalMargin;
      height += LWTextComponentPeer.kVerticalMargin;

      return new Dimension(width, height);
   }

   public Dimension getMinimumSize(int rows, int columns)
   {
      return getPreferredSize(rows, columns);
   }

   public Dimension getMinimumSize()
   {
      // With no arguments, the minimum is the preferred size of a 10-row, 60-column area.
      return getPreferredSize(10, 60);
   }

   // Deprecated forms of insert and replaceRange.
   public void insertText(String text, int pos)
   {
      insert(text, pos);
   }

   public void replaceText(String text, int start, int end)
   {
      replaceRange(text, start, end);
   }

   public Dimension preferredSize(int rows, int columns)
   {
      return getPreferredSize(rows, columns);
   }

   public Dimension minimumSize(int rows, int columns)
   {
      return getMinimumSize(rows, columns);
   }

   // PRIVATE METHODS
   //--------------------------------------------------------------------------

   private void scrollToCaret()
   {
      try
      {
         // Puts the caret at the end of the document; any Throwable is printed and swallowed, so
         // the caller still goes on to fire its text event.
         int length = fTextArea.getDocument().getLength();
         fTextArea.getCaret().setDot(length);
      }
      catch (Throwable t)
      {
         t.printStackTrace();
         return;
      }
   }

}
