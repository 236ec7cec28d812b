/*
 * Declares the native drawing operations the theme code calls. AbstractTheme holds a single
 * instance of it, created by class name in loadAppearance, so both classes named there must be
 * castable to this type. Rectangles are passed as RectStruct, whose coordinates are shorts, so
 * callers convert their int bounds first, as AbstractTheme.setInBounds does. Beyond drawing
 * controls, menus, tabs, tracks, window frames and text, the contract also covers metric lookup,
 * native offscreen images, window alpha and menu key shortcuts.
 */
package com.apple.mrj.swing;

import com.apple.mrj.macos.generated.IconRefOpaque;
import com.apple.mrj.macos.generated.MenuItemDrawingClosureUPP;
import com.apple.mrj.macos.generated.MenuTitleDrawingClosureUPP;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.ThemeButtonDrawClosureUPP;
import com.apple.mrj.macos.generated.ThemeButtonDrawInfoStruct;
import com.apple.mrj.macos.generated.ThemeEraseClosureUPP;
import com.apple.mrj.macos.generated.ThemeTabTitleDrawInterface;
import com.apple.mrj.macos.generated.ThemeTrackDrawInfoStruct;
import com.apple.mrj.macos.generated.ThemeWindowMetricsStruct;
import com.apple.mrj.macos.generated.WindowTitleDrawingClosureUPP;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MenuItem;
import java.awt.Window;

import javax.swing.KeyStroke;

public interface AppearanceGraphics {
        /**
         * The signature has no error channel; every lookup returns a plain int for the given
         * metric ID.
         */
        int getThemeMetric(int inID);

        void drawPaneSplitter(Graphics g, RectStruct bounds, int inDrawInfo);
        /**
         * AbstractTheme passes its reused fInBounds here. The rect is already inset by 3 on edges
         * touching the component when it comes through the Dimension overload, and inDrawFocus
         * carries the caller's drawFocus flag unchanged.
         */
        void drawFocusRect(Component c, Graphics g, RectStruct inInBounds, boolean inDrawFocus);
        void drawPopupArrow(Graphics g, RectStruct bounds, short inSize, short inDirection, int inState, ThemeEraseClosureUPP eraseProc, int inEraseData);
        void drawEditTextFrame(Component c, Graphics g, RectStruct inInBounds, boolean inDrawFocus, int inDrawInfo);
        void drawListBoxFrame(Component c, Graphics g, RectStruct inInBounds, boolean inDrawFocus, int inDrawInfo);
        void drawPrimaryGroup(Component c, Graphics g, RectStruct inInBounds, int state);
        void drawSecondaryGroup(Component c, Graphics g, RectStruct inInBounds, int state);
        void drawSeparator(Graphics g, RectStruct bounds, int state);
        void drawPlacard(Graphics g, RectStruct bounds, int state);
        /**
         * Takes both the new and the previous draw info, plus optional erase and draw closures and
         * an int of data passed with the draw closure.
         */
        void drawButton(Graphics g, RectStruct bounds, short kind, ThemeButtonDrawInfoStruct drawInfo,
                                    ThemeButtonDrawInfoStruct oldDrawInfo,
                                    ThemeEraseClosureUPP eraseProc, ThemeButtonDrawClosureUPP drawProc, int inDrawData);
        void drawMenuBarBackground(Graphics g, RectStruct bounds, short kind, int inState);
        void drawMenuBackground(Graphics g, RectStruct bounds, short kind);
        void drawMenuItem(Graphics g, RectStruct bounds, RectStruct textBounds, 
                                      short kind, short itemState, short itemDrawState, 
                                      short textTruncation, MenuItemDrawingClosureUPP drawProc, int drawData);
        void drawMenuTitle(Graphics g, RectStruct bounds, RectStruct titleBounds, short kind, int state, MenuTitleDrawingClosureUPP drawProc, int userData);
        void drawMenuSeparator(Graphics g, RectStruct bounds);
        /**
         * Unlike most drawing methods here, this one takes an Insets as its first argument rather
         * than a Component.
         */
        void drawTabPane(Insets i, Graphics g, RectStruct bounds, int direction, short kind);
        void drawTab(Graphics g, RectStruct bounds, short arrowDirUp, short last, ThemeTabTitleDrawInterface titleDrawer, int userData);
        void drawTrack(Graphics g, RectStruct inBounds, ThemeTrackDrawInfoStruct drawInfo, Object data, ThemeEraseClosureUPP eraseProc, int inEraseProcData);
        void drawTrackThumb(Graphics g, RectStruct inBounds, ThemeTrackDrawInfoStruct drawInfo);
        void drawTickMark(Graphics g, RectStruct bounds, int state, ThemeEraseClosureUPP eraseProc, int eraseProcData);
        void drawScrollBarArrows(Graphics g, RectStruct bounds, byte orientation, byte arrowSize, boolean tinted, RectStruct arrowBounds);
        void drawWindowFrame(Component c, Graphics g, short inWindowType, RectStruct inBounds, int inAttributes, ThemeWindowMetricsStruct metrics, int inState, WindowTitleDrawingClosureUPP titleProc, int inTitleProcData);
        void drawTitleBarWidget(Component c, Graphics g, short inWindowType, RectStruct inBounds, int inAttributes, ThemeWindowMetricsStruct metrics, int inState, short inWidgetDirection, int inTitleProcData);
        void drawTitleBarWidgets(Component c, Graphics g, short inWindowType, RectStruct inBounds, int inAttributes, ThemeWindowMetricsStruct metrics, int inState, int inTitleProcData);
        /**
         * AbstractTheme.drawText passes drawState 0 for disabled, 1 for enabled and 2 for enabled
         * and pressed; alpha is forwarded unchanged.
         */
        void drawText(Graphics g, String text, int x, int y, int drawState, float alpha);
	/**
	 * This is the only drawing method that returns a boolean.
	 */
	boolean drawDesktop(Graphics g, RectStruct bounds);
	void plotIconRef(Graphics g, RectStruct bounds, short horizontalAlignment, short verticalAlignment, int iconTransform, IconRefOpaque iconRef);
        void sync(Image image);
        void setWindowAlpha(Window window, int alpha);
	int getPort(Image image);
        /**
         * Together with sync and getPort, this covers the Image side of the contract: creating a
         * native image and working with an existing one.
         */
        Image createNativeImage(int width, int height);
        void setItemKeyStroke(MenuItem item, KeyStroke keyStroke);
}
