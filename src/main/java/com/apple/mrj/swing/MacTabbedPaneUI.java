/*
 * Renders a Swing tabbed pane through the Theme tab-pane drawer, and draws a tab by hand when
 * Theme declines it. paint draws the content border first. It then walks the tab runs from last to
 * first and paints each tab whose rectangle meets the clip. paintTabNormal fills the shared
 * fContentRect and hands off to paintContents, which draws the label, icon or HTML view.
 * MouseHandler shares fTrackingTab and fIsPressed with the painters: a press on an unselected
 * enabled tab arms it, drags toggle its pressed look, and a release over it selects it. Outside
 * classic Mac OS, a centering layout moves a single run of tabs to the middle of the pane.
 */
package com.apple.mrj.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicHTMLTabbedPaneUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;
import javax.swing.text.View;

public class MacTabbedPaneUI extends BasicHTMLTabbedPaneUI implements ThemeConstants
{
	/**
	 * Shared scratch area for the tab being painted. It is handed to Theme's drawTab, or set to
	 * the tab bounds when Theme does not draw the tab. paintContents then clips to it and lays out
	 * the label inside it, so it is only valid between those two steps for the same tab.
	 */
	Rectangle fContentRect = new Rectangle();
	/**
	 * Reused for every tab: paint passes these to paintTabNormal, and layoutLabel overwrites them
	 * for each tab.
	 */
	Rectangle fIconRect = new Rectangle();
	Rectangle fTextRect = new Rectangle();
	
	final static int kTabOverlap = 3;

	/**
	 * calculateTabHeight snaps every tab to one of these two heights.
	 */
	final static int kSmallTabHeight = 19;
	final static int kLargeTabHeight = 24;

	/**
	 * Index of the tab under a press in progress, or -1 when there is none. fIsPressed says
	 * whether the pointer is still over that tab, and the painters use both to draw the pressed
	 * look.
	 */
	protected int fTrackingTab = -1;
	protected boolean fIsPressed = false;

	/**
	 * installDefaults sets this to top-placement insets (0,5,5,5). The two current fields are
	 * result objects that are rewritten on each call, so callers must not keep the Insets they
	 * return.
	 */
	protected Insets contentDrawingInsets;
	protected Insets currentContentDrawingInsets = new Insets(0, 0, 0, 0);
	protected Insets currentContentBorderInsets = new Insets(0, 0, 0, 0);


	ThemeTabPane getTheme()
	{
	    return ThemeTabPane.tabPane();
	}

	public static ComponentUI createUI(JComponent c)
	{
		return new MacTabbedPaneUI();
	}

	/**
	 * mouseListener is the MouseHandler from createMouseListener, which is also a
	 * MouseMotionListener through MouseInputAdapter, so the cast holds. Registering it for motion
	 * is what lets mouseDragged update the pressed look.
	 */
	protected void installListeners()
	{
		super.installListeners();
		if (mouseListener != null)
			tabPane.addMouseMotionListener((MouseMotionListener)mouseListener);
	}

	protected void uninstallListeners()
	{
		if (mouseListener != null)
			tabPane.removeMouseMotionListener((MouseMotionListener)mouseListener);
		super.uninstallListeners();
	}

	protected void installDefaults()
	{
		super.installDefaults();
		contentDrawingInsets = new Insets(0, 5, 5, 5);
	}
	
	protected void uninstallDefaults()
	{
		contentDrawingInsets = null;
	}
	
	protected MouseListener createMouseListener()
	{
		return new MouseHandler();
	}
	
	/**
	 * Classic Mac OS keeps the basic layout; other systems use the centering TabbedPaneLayout
	 * below.
	 */
	protected LayoutManager createLayoutManager()
	{
		if (MacLookAndFeel.isClassicMacOS()) {
			return super.createLayoutManager();
		}
		else {
			return new TabbedPaneLayout ();
		}
	}
	
	public void paint(Graphics g, JComponent c)
	{
		int selectedIndex = tabPane.getSelectedIndex();
		int tabPlacement = tabPane.getTabPlacement();
		int tabCount = tabPane.getTabCount();
		
		// rects is rebuilt when the tab count has changed since the last layout, so the loop below
		// never reads past its end. Both layouts from createLayoutManager are basic
		// TabbedPaneLayouts, so the cast holds.
		if (tabCount != rects.length) {
			BasicTabbedPaneUI.TabbedPaneLayout tabLayout = (BasicTabbedPaneUI.TabbedPaneLayout)tabPane.getLayout();
			tabLayout.calculateLayoutInfo();
		}

		Rectangle clip = g.getClipBounds();

		Insets insets = tabPane.getInsets();

 		paintContentBorder(g, tabPlacement, selectedIndex);

		// For run r, tabs go from tabRuns[r] up to one before the next run's start. The last run
		// wraps to tabRuns[0], and a next start of 0 means the run ends at tabCount-1. Example:
		// with tabRuns {0,3} and 5 tabs, run 1 covers tabs 3..4 and run 0 covers tabs 0..2.
		for (int run = runCount - 1; run >= 0; run--) {
			int start = tabRuns[run];
			int next = tabRuns[run == runCount - 1 ? 0 : run + 1];
			int end = next != 0? next - 1 : tabCount - 1;
			for (int i = start; i <= end; i++) {
				if (rects[i].intersects(clip)) {
					paintTabNormal(g, tabPlacement, rects, i, fIconRect, fTextRect);
				} 
			}
		}
	}
	
	/**
	 * fContentRect must already be set by paintTabNormal. The clip is narrowed to it here and
	 * restored at the end.
	 */
	protected void paintContents(Graphics g, int tabPlacement, int tabIndex, Rectangle iconRect, Rectangle textRect, boolean isSelected)
	{
		String title = tabPane.getTitleAt(tabIndex);
		Font font = tabPane.getFont();
		FontMetrics metrics = g.getFontMetrics(font);
		Icon icon = getIconForTab(tabIndex);
		
		Shape save = g.getClip();
		g.clipRect(fContentRect.x, fContentRect.y, fContentRect.width, fContentRect.height);
		layoutLabel(tabPlacement, metrics, tabIndex, title, icon, fContentRect, iconRect, textRect, false);

		Color bg = tabPane.getBackgroundAt(tabIndex);
		// A background set by the application, which is not a UIResource, is filled as a rounded
		// shape over the content area.
		if (!(bg instanceof UIResource)) {
			g.setColor(bg);
			g.fillRoundRect(fContentRect.x, fContentRect.y, fContentRect.width, fContentRect.height, 5, 5);
		}

		Vector hViews = getHtmlViews();
		View v;
		// A plain title uses the theme text color for its selected, pressed and enabled state,
		// unless the application set its own foreground. An HTML title instead paints its View
		// into textRect and skips both drawString and the icon.
		if((hViews == null) || (null == (v = (View) hViews.elementAt(tabIndex)))) {
			Color fg = tabPane.getForegroundAt(tabIndex);
			if (fg instanceof UIResource)
				getTheme().setThemeTextColor(g, isSelected, (fIsPressed && (tabIndex == fTrackingTab)), tabPane.isEnabledAt (tabIndex));
			else
				g.setColor(fg);
			g.setFont(font);
			// drawString takes a baseline, so the ascent is added to the top of the text box.
			g.drawString(title, textRect.x, textRect.y + metrics.getAscent());

			paintIcon(g, tabPlacement, tabIndex, icon, iconRect, isSelected);
		} else {
			v.paint(g, textRect);
		}
		g.setClip(save);
	}

	// Draws the tab with Theme; tabs that Theme does not draw are painted here by hand
	protected void paintTabNormal(Graphics g, int tabPlacement, Rectangle[] rects, int tabIndex, Rectangle iconRect, Rectangle textRect)
	{
		Rectangle tabRect = rects[tabIndex];
		int selectedIndex = tabPane.getSelectedIndex();
		boolean isSelected = selectedIndex == tabIndex;
		boolean tabDrawn = false;

		// A tab is shown pressed only while it is the tracked tab and the pointer is still over
		// it.
		tabDrawn = getTheme().drawTab (g, tabPlacement, isSelected, (fIsPressed && (tabIndex == fTrackingTab)), tabPane.isEnabledAt (tabIndex),
			tabRect.x, tabRect.y, tabRect.width, tabRect.height, fContentRect);

		if (!tabDrawn)
		{
			// Fallback drawing: the content area is the whole tab. It is filled gray when pressed,
			// light gray when selected and white otherwise, then outlined in black.
			fContentRect.x = tabRect.x;
			fContentRect.y = tabRect.y;
			fContentRect.width = tabRect.width;
			fContentRect.height = tabRect.height;

			g.setColor((fIsPressed && (tabIndex == fTrackingTab)) ? Color.gray : (isSelected ? Color.lightGray : Color.white));
			g.fillRect(fContentRect.x, fContentRect.y, fContentRect.width, fContentRect.height);

			g.setColor(Color.black);
			g.drawRect(fContentRect.x, fContentRect.y, fContentRect.width, fContentRect.height);

			tabDrawn = true;
		}

		if (tabDrawn) {
			paintContents(g, tabPlacement, tabIndex, iconRect, textRect, isSelected);
		}
	}

	/**
	 * Adds the rotated drawing insets to the basic contentBorderInsets. Example for top tabs with
	 * a base of (2,2,3,3): top 2, left 7, bottom 8, right 8.
	 */
	protected Insets getContentBorderInsets(int tabPlacement)
	{
		Insets ci = getContentDrawingInsets(tabPlacement);
		currentContentBorderInsets.left = contentBorderInsets.left + ci.left;
		currentContentBorderInsets.right = contentBorderInsets.right + ci.right;
		currentContentBorderInsets.top = contentBorderInsets.top + ci.top;
		currentContentBorderInsets.bottom = contentBorderInsets.bottom + ci.bottom;
	  	return currentContentBorderInsets;
	}

	/**
	 * rotateInsets reorients the top-placement insets for the current placement, writing them into
	 * currentContentDrawingInsets.
	 */
	protected Insets getContentDrawingInsets(int tabPlacement)
	{
		BasicTabbedPaneUI.rotateInsets(contentDrawingInsets, currentContentDrawingInsets, tabPlacement);
		return currentContentDrawingInsets;
	}

	/**
	 * Theme draws the whole content frame from this top-edge hook, which is why the other three
	 * edge hooks draw nothing.
	 */
	protected void paintContentBorderTopEdge(Graphics g, int tabPlacement, int selectedIndex, int x, int y, int w, int h)
	{
		getTheme().drawTabPane(getContentDrawingInsets(tabPlacement), g, tabPlacement, x, y, w, h);
	}
	
	protected void paintContentBorderLeftEdge(Graphics g, int tabPlacement, int selectedIndex, int x, int y, int w, int h)
	{
	}
	
	protected void paintContentBorderBottomEdge(Graphics g, int tabPlacement, int selectedIndex, int x, int y, int w, int h)
	{
	}
	
	protected void paintContentBorderRightEdge(Graphics g, int tabPlacement, int selectedIndex, int x, int y, int w, int h)
	{
	}

	Rectangle[] getRects()
	{
		return rects;
	}
	
	protected int getTabLabelShiftX() { return 0; }
	protected int getTabLabelShiftY() { return 0; }
	
	/**
	 * The basic height is measured as if the tabs were on top (placement 1), then snapped: 19 or
	 * less gives 19, and anything taller gives 24. For example, a basic height of 22 becomes 24.
	 */
	protected int calculateTabHeight(int tabPlacement, int tabIndex, int fontHeight)
	{
		return (super.calculateTabHeight(1, tabIndex, fontHeight) <= kSmallTabHeight)  ? kSmallTabHeight : kLargeTabHeight;
	}
	
	/**
	 * Runs keep their order; the selected run is never rotated forward.
	 */
	protected boolean shouldRotateTabRuns(int tabPlacement)
	{
		return false;
	}
	
	//
	// Class to center the tabs in the tab pane
	//
	public class TabbedPaneLayout extends BasicTabbedPaneUI.TabbedPaneLayout
	{
		public TabbedPaneLayout()
		{
			super();
		}

		/**
		 * For a single run, every tab is shifted by dx = (extent - end of last tab - start of
		 * first tab) / 2, which evens out the gaps on both sides. Example: in a pane 400 wide with
		 * tabs spanning x 2..202, dx = (400-202-2)/2 = 98, so the tabs end up spanning 100..300.
		 */
		protected void calculateTabRects(int tabPlacement, int tabCount)
		{
			super.calculateTabRects(tabPlacement, tabCount);
			// All tabs fit on one run
			if (!MacTabbedPaneUI.super.shouldPadTabRun(tabPlacement, 0))
			{
				Rectangle[] rects = getRects();
				if (rects.length > 0) {
					int lastTab = rects.length - 1;
					Dimension size = tabPane.getSize();
					int left, right, dx;
					switch(tabPlacement)
					{
						case LEFT:
						case RIGHT:
							left = rects[0].y;
							right = rects[lastTab].y + rects[lastTab].height;
							dx = (size.height - right - left) / 2;
							for (int cnt = 0; cnt <= lastTab; cnt++) {
								rects[cnt].y += dx;
							}
							break;
						case BOTTOM:
						case TOP:
						default:
							left = rects[0].x;
							right = rects[lastTab].x + rects[lastTab].width;
							dx = (size.width - right - left) / 2;
							for (int cnt = 0; cnt <= lastTab; cnt++) {
								rects[cnt].x += dx;
							}
					};
				}
			}
		}
	}

	public class MouseHandler extends MouseInputAdapter
	{
		/**
		 * While a tab is tracked, the pressed state follows whether the pointer is over that tab.
		 * Only a change of state repaints the tab and plays a sound.
		 */
		public void mouseDragged(MouseEvent e)
		{
			if (fTrackingTab >= 0)
			{
				boolean wasPressed = fIsPressed;
				fIsPressed = (getCurrentTab(e) == fTrackingTab);
				if (wasPressed != fIsPressed) {
					((JTabbedPane)e.getSource()).repaint(getRects()[fTrackingTab]);
					getTheme().playSoundForAction (fIsPressed ? 1 : 2);
				}
			}
		}
		
		/**
		 * The tab is selected only when the mouse is released while it is pressed. Tracking ends
		 * either way.
		 */
		public void mouseReleased(MouseEvent e)
		{
			if (fTrackingTab >= 0)
			{
				if (fIsPressed)
				{
					JTabbedPane pane = (JTabbedPane)e.getSource();
					fIsPressed = false;
					pane.setSelectedIndex(fTrackingTab);
					pane.repaint(getRects()[fTrackingTab]);
					getTheme().playSoundForAction(3);
				}
				fTrackingTab = -1;
			}
		}
		
		/**
		 * A disabled pane, or no enabled tab under the pointer, leaves nothing tracked. Pressing
		 * the tab that is already selected only takes focus and repaints it. Any other tab becomes
		 * tracked and pressed.
		 */
		public void mousePressed(MouseEvent e) 
		{
			JTabbedPane pane = (JTabbedPane)e.getSource();
			if (!pane.isEnabled())
			{
				fTrackingTab = -1;
				return;
			}
			
			fTrackingTab = getCurrentTab(e);
			if (fTrackingTab == -1)
			{
				return;
			}
			
			if (fTrackingTab == pane.getSelectedIndex())
			{
				pane.requestFocus();
				pane.repaint(getRects()[fTrackingTab]);
				fTrackingTab = -1;
				return;
			}
			
			fIsPressed = true;
			pane.repaint(getRects()[fTrackingTab]);
			getTheme().playSoundForAction(0);
		}

		/**
		 * Returns -1 both for a point outside every tab and for a disabled tab, so disabled tabs
		 * are never tracked.
		 */
		int getCurrentTab(MouseEvent e)
		{
			JTabbedPane pane = (JTabbedPane)e.getSource();
			int currentTab = tabForCoordinate(pane, e.getX(), e.getY());
			if (currentTab < 0 || !pane.isEnabledAt(currentTab)) {
				return -1;
			}
			return currentTab;
		}
	}
}
