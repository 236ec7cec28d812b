/*
 * Sets Swing up to look like Mac OS by filling a UIDefaults table with Mac UI delegate class
 * names, theme-derived colors and fonts, borders, icons and text key bindings. UIManager first
 * calls isSupportedLookAndFeel, which reads os.name and records in a static flag whether the host
 * is classic Mac OS. Next, initialize prepares the theme and the screen popup factory. The
 * inherited getDefaults then runs initClassDefaults, initSystemColorDefaults and
 * initComponentDefaults in that order, and each of them branches on the flag. Static helpers give
 * other Mac delegates button metrics and menu modifier strings in the matching classic or modern
 * form. Nested types add a submenu arrow icon, a key-typed action that filters control and command
 * keys, and a mouse event that reports Command as Control.
 */
package com.apple.mrj.swing;

import com.apple.mrj.internal.awt.ThemeBrush;
import com.apple.mrj.internal.awt.ThemeFont;
import com.apple.mrj.internal.awt.ThemeTextColor;
import com.apple.mrj.internal.awt.VSpy;
import com.apple.mrj.macos.generated.AppearanceConstants;
import com.apple.mrj.macos.generated.IconConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.MacSwingGraphics;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.basic.BasicLookAndFeel;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/**
 * A pluggable look and feel for MacOS, Mac-style.
 */

public class MacLookAndFeel extends BasicLookAndFeel
                        implements Serializable, AppearanceConstants,
                                    IconConstants, ThemeConstants

{

/////////////////////////////////
//
//  Static data
//
/////////////////////////////////

static protected VSpy sVSpy;
/**
 * Created on the first initialize and reused after that. Each initialize installs it with
 * MacSwingGraphics and activates it; uninitialize only deactivates it and leaves it installed.
 */
static private ScreenPopupFactory sPopupFactory;
/**
 * Written only by isSupportedLookAndFeel. Every classic-versus-modern branch in this class reads
 * it, so until that method has run it stays false and every branch takes the modern path.
 */
static private boolean sIsClassicMacOS;
/**
 * Created lazily by setDefaultAction and then shared by every keymap given it as default action;
 * it has no fields and finds its target text component from each event.
 */
static MacKeyTypedAction sKeyTypedAction;

static final String sPropertyPrefix = "com.apple.macos.";

/** Size of the submenu arrow drawn by MenuArrowIcon */
static int sWidth = 6;
/**
 * MenuArrowIcon reads both sizes at every paint, so changing either value changes every submenu
 * arrow drawn afterwards, while the reported icon size stays 16 by 16.
 */
static int sHeight = 11;

/**
 * Single-byte modifier glyphs written by getKeyModifiersAscii, which is the encoder chosen on
 * classic Mac OS.
 */
static final byte kShiftGlyph           = 0x05;
static final byte kOptionGlyph          = 0x07;
static final byte kControlGlyph         = 0x06;
static final byte kPencilGlyph          = 0x0F;
static final byte kCommandMark          = 0x11;

/**
 * Characters for the modern path: getKeyModifiersUnicode writes the four modifier glyphs, and
 * initComponentDefaults uses the diamond and the check mark as the check icons of radio and check
 * box menu items.
 */
static final char kUBlackDiamond        = 0x25c6;
static final char kUCheckMark           = 0x2713;
static final char kUControlGlyph        = 0x2303;
static final char kUOptionGlyph         = 0x2325;
static final char kUEnterGlyph          = 0x2324;
static final char kUCommandGlyph        = 0x2318;
static final char kULeftDeleteGlyph     = 0x232b;
static final char kURightDeleteGlyph    = 0x2326;
static final char kUShiftGlyph          = 0x21e7;
static final char kUCapsLockGlyph       = 0x21ea;

/////////////////////////////////
//
//  Required implementations
//
/////////////////////////////////

public String getName()
{
    return "MacOS";
}

public String getID()
{
    return "MacOS";
}

public String getDescription()
{
    return "The MacOS(tm) Look and Feel";
}

/**
 * Tells UIManager that this is the platform's own look; whether it can actually be used is decided
 * separately by isSupportedLookAndFeel.
 */
public boolean isNativeLookAndFeel()
{
    return true;
}

/**
 * Final, and true only when this exact class name is UIManager's system look and feel, so on any
 * other platform it returns false without reading os.name or loading any theme. It also sets
 * sIsClassicMacOS, which UIManager reads indirectly because it calls this method before initialize
 * and getDefaults.
 */
public final boolean isSupportedLookAndFeel()
{
    boolean isSelected = UIManager.getSystemLookAndFeelClassName().equals(getClass().getName());
    
    if (isSelected) {
        // A one-element final array lets the anonymous Runnable hand the property value back,
        // because it can only capture final locals and cannot assign to one.
        final String[] osName = { "" };
        doPrivileged(new Runnable() {
            public void run() {
                osName[0] = System.getProperty("os.name");
            }
        });
        // An exact match is needed. "Mac OS" turns on classic mode, while a value such as "Mac OS
        // X" fails the equals test and selects the modern branches everywhere.
        sIsClassicMacOS = osName[0].equals("Mac OS");
        
        try {
            //  This call will load appearance-based resources for
            //  appearance or classic look and feel implementations,
            //  as appropriate
            AbstractTheme.loadAppearance(sIsClassicMacOS);
        } catch (Throwable e) {
            // Any Throwable from loading the appearance is printed and turns the result into
            // false, so UIManager refuses this look and feel instead of going on to initialize.
            e.printStackTrace(System.err);
            isSelected = false;
        }
    }
    return isSelected;
}

/**
 * Meaningful only after isSupportedLookAndFeel has run; before then it returns false, the modern
 * setting.
 */
public static boolean isClassicMacOS()
{
    return sIsClassicMacOS;
}

/**
 *  Return the amount button outset or inset, depending up focus
 */
public static int getButtonFocusInset(boolean hasFocus)
{
    // On classic Mac OS a focused button gets 2 and an unfocused one 0; on the modern path the
    // value is 3 whatever the focus.
    return isClassicMacOS() ? (hasFocus ? 2 : 0) : 3;
}

/**
 *  Return the button's maximum height
 */
public static int getButtonMaxHeight()
{
    // Classic buttons are capped at 20 pixels high and modern ones at 26.
    return isClassicMacOS() ? 20 : 26;
}


/**
 * UIManager calls this only after isSupportedLookAndFeel has returned true, so the classic flag is
 * already set when the theme and popup factory are prepared here.
 */
public void initialize()
{
    // Make sure the AWT toolkit is loaded first
    Toolkit.getDefaultToolkit();
    
    // The VSpy instance is made only once per VM, so later calls to initialize after switching
    // looks reuse it.
    if (sVSpy == null) {
        sVSpy = new VSpy();
    }
    
    // The theme is initialized on every call, unlike the VSpy and popup factory, which are created
    // only once.
    AbstractTheme.initialize();
    
    if (sPopupFactory == null) {
        sPopupFactory = new ScreenPopupFactory();
    }
    // Reinstalled and reactivated on every initialize, because uninitialize only deactivates the
    // factory and does not remove it from MacSwingGraphics.
    MacSwingGraphics.setPopupFactory(sPopupFactory);
    sPopupFactory.setActive(true);
}

/**
 *  Runs the given action directly; used around System property reads
 */
static final void doPrivileged(final Runnable runnable)
{
    // Runs the action at once on the caller's thread with the caller's own permissions, so the
    // os.name value is already stored in the array when isSupportedLookAndFeel reads it on the
    // next line.
    runnable.run();
}

/**
 *  Deactivates the screen popup factory
 */
public void uninitialize()
{
    // Requires an earlier initialize: before that sPopupFactory is still null and this call throws
    // NullPointerException.
    sPopupFactory.setActive(false);
}

/**
 *  Return true if the Component is left to right
 */
static boolean isLeftToRight(Component c)
{
    // Forwards to MacSwingGraphics; MenuArrowIcon uses it to decide which way the submenu arrow
    // points.
    return MacSwingGraphics.isLeftToRight(c);
}

/**
 *  Return the string used to represent the keyboard modifiers in
 *  a menu
 */
public static String getKeyModifiersText(int modifiers, boolean isLeftToRight)
{
    // Both encoders emit the same modifier order. Classic Mac OS gets single-byte glyphs and every
    // other system gets Unicode characters.
    return isClassicMacOS() ? getKeyModifiersAscii(modifiers, isLeftToRight)
                             : getKeyModifiersUnicode(modifiers, isLeftToRight);
}

static String getKeyModifiersAscii(int modifiers, boolean isLeftToRight)
{
    // Four slots are always enough, because each of the four tested modifier bits adds at most one
    // glyph; i counts the filled slots.
    byte[] chars = new byte[4];
    int i = 0;
    
    // Left to right, the order is Control, Option, Shift, Command, and right to left it is the
    // exact reverse. For CTRL_MASK plus META_MASK, left to right gives the control glyph then the
    // command mark (length 2), and right to left gives command then control. No modifier bits give
    // an empty string.
    if (isLeftToRight) {
        if ((modifiers & InputEvent.CTRL_MASK) != 0) {
            chars[i++] = kControlGlyph;
        }
        if ((modifiers & InputEvent.ALT_MASK) != 0) {
            chars[i++] = kOptionGlyph;
        }
        if ((modifiers & InputEvent.SHIFT_MASK) != 0) {
            chars[i++] = kShiftGlyph;
        }
        if ((modifiers & InputEvent.META_MASK) != 0) {
            chars[i++] = kCommandMark;
        }
    } else {
        if ((modifiers & InputEvent.META_MASK) != 0) {
            chars[i++] = kCommandMark;
        }
        if ((modifiers & InputEvent.SHIFT_MASK) != 0) {
            chars[i++] = kShiftGlyph;
        }
        if ((modifiers & InputEvent.ALT_MASK) != 0) {
            chars[i++] = kOptionGlyph;
        }
        if ((modifiers & InputEvent.CTRL_MASK) != 0) {
            chars[i++] = kControlGlyph;
        }
    }
    
    // Only the first i bytes become the string. They are decoded with the platform default
    // charset, so the character each byte turns into depends on that charset.
    return new String(chars, 0, i);
}

static String getKeyModifiersUnicode(int modifiers, boolean isLeftToRight)
{
    // Same layout and order as getKeyModifiersAscii, but with chars, so no charset decoding is
    // involved.
    char[] chars = new char[4];
    int i = 0;
    
    if (isLeftToRight) {
        if ((modifiers & InputEvent.CTRL_MASK) != 0) {
            chars[i++] = kUControlGlyph;
        }
        if ((modifiers & InputEvent.ALT_MASK) != 0) {
            chars[i++] = kUOptionGlyph;
        }
        if ((modifiers & InputEvent.SHIFT_MASK) != 0) {
            chars[i++] = kUShiftGlyph;
        }
        if ((modifiers & InputEvent.META_MASK) != 0) {
            chars[i++] = kUCommandGlyph;
        }
    } else {
        if ((modifiers & InputEvent.META_MASK) != 0) {
            chars[i++] = kUCommandGlyph;
        }
        if ((modifiers & InputEvent.SHIFT_MASK) != 0) {
            chars[i++] = kUShiftGlyph;
        }
        if ((modifiers & InputEvent.ALT_MASK) != 0) {
            chars[i++] = kUOptionGlyph;
        }
        if ((modifiers & InputEvent.CTRL_MASK) != 0) {
            chars[i++] = kUControlGlyph;
        }
    }
    
    // For SHIFT_MASK plus META_MASK left to right, i ends at 2 and the string is the shift arrow
    // followed by the command glyph.
    return new String(chars, 0, i);
}

// Add non-Swing Colors to fill in some missing UI names.
protected void initSystemColorDefaults(UIDefaults table)
{
    // Replaces Basic's version entirely without calling super, so only these keys and the three
    // put below become system colors. The array is built first but stored last; its keys do not
    // overlap the conditional ones, so their relative order does not change the result.
    Object[] uiDefaults = {
        // --- Misc --------------------------------------------

        "window",                   ThemeBrush.GetThemeBrushAsColor(15),
        
        // --- Swing Colors ------------------------------------
        
        "control",                  ThemeBrush.GetThemeBrushAsColor(29),
        "controlHighlight",         ThemeBrush.GetThemeBrushAsColor(33),
        "controlLtHighlight",       ThemeBrush.GetThemeBrushAsColor(35),
        "controlShadow",            ThemeBrush.GetThemeBrushAsColor(34),
        "controlDkShadow",          ThemeBrush.GetThemeBrushAsColor(32),
        "scrollbar",                ThemeBrush.GetThemeBrushAsColor(26),

        "activeCaptionText",        ThemeTextColor.GetThemeTextColor(23),
        "inactiveCaptionText",      ThemeTextColor.GetThemeTextColor(24),
        "menuText",                 ThemeTextColor.GetThemeTextColor(34),
        "controlText",              ThemeTextColor.GetThemeTextColor(12),

        // --- AWT system colors
        
        "desktop",                  SystemColor.desktop,
        "activeCaption",            SystemColor.activeCaption,
        "inactiveCaptionBorder",    SystemColor.inactiveCaptionBorder,
        "inactiveCaption",          SystemColor.inactiveCaption,
        "windowBorder",             SystemColor.windowBorder,
        "activeCaptionBorder",      SystemColor.activeCaptionBorder,
        "menu",                     SystemColor.menu,
        "text",                     SystemColor.text,
        "textText",                 SystemColor.textText,
        "textHighlight",            SystemColor.textHighlight,
        "textHighlightText",        SystemColor.textHighlightText,
        "textInactiveText",         SystemColor.textInactiveText,
        "windowText",               SystemColor.windowText,
        
        // used by ToolTips
        "infoText",                 ThemeTextColor.GetThemeTextColor(-1),
    };
    
    // Classic MacOS takes these from the theme; otherwise fixed colors are used.
    if (isClassicMacOS()) {
        // ToolTip.background and the List, Table, Tree and Viewport colors in
        // initComponentDefaults read these three keys back from the table, so they must exist
        // before that method runs.
        table.put("info",           ThemeTextColor.GetThemeTextColor(-2));
        
        table.put("listView",       ThemeBrush.GetThemeBrushAsColor(10));
        table.put("listViewText",   ThemeTextColor.GetThemeTextColor(22));
    } else {
        // The modern path uses fixed colors: RGB (255, 255, 193) for tooltips, and white list
        // views with black text. They are wrapped in ColorUIResource so Swing treats them as look
        // and feel defaults that a later UI change may replace.
        table.put("info",           new ColorUIResource(255, 255, 193));
        table.put("listView",       new ColorUIResource(Color.white));
        table.put("listViewText",   new ColorUIResource(Color.black));
    }
    
    // putDefaults reads the array as alternating key and value entries.
    table.putDefaults(uiDefaults);
}

protected void initClassDefaults(UIDefaults table)
{
    // super runs first so that Basic delegate names remain for components not listed here, such as
    // labels, while every key listed below overwrites Basic's entry.
    super.initClassDefaults(table);

    // Values are fully qualified class names that UIDefaults loads only when a component first
    // asks for its UI, so a misspelled name shows up only at that point.
    String macPackageName = "com.apple.mrj.swing.";

    // Check box and radio button menu items both map to MacMenuItemUI, the same delegate as plain
    // menu items.
    table.putDefaults(new Object[] {
        "ButtonUI",      macPackageName+"MacButtonUI",
        "CheckBoxUI",    macPackageName+"MacCheckBoxUI",
        "RadioButtonUI", macPackageName+"MacRadioButtonUI",
        "ToggleButtonUI",macPackageName+"MacToggleButtonUI",
        "ScrollBarUI",   macPackageName+"MacScrollBarUI",
        "SliderUI",      macPackageName+"MacSliderUI",
        "ProgressBarUI", macPackageName+"MacProgressBarUI",
        "IndeterminateBarUI",macPackageName+"MacIndeterminateBarUI",
        "MenuBarUI",     macPackageName+"MacMenuBarUI",
        "MenuUI",        macPackageName+"MacMenuUI",
        "MenuItemUI",    macPackageName+"MacMenuItemUI",
        "CheckBoxMenuItemUI", macPackageName+"MacMenuItemUI",
        "RadioButtonMenuItemUI", macPackageName+"MacMenuItemUI",
        "PopupMenuSeparatorUI", macPackageName+"MacPopupMenuSeparatorUI",
        "TabbedPaneUI",  macPackageName+"MacTabbedPaneUI",
        "TreeUI",        macPackageName+"MacTreeUI",
        "TableUI",       macPackageName+"MacTableUI",
        "TextAreaUI",    macPackageName+"MacTextAreaUI",
        "TextFieldUI",   macPackageName+"MacTextFieldUI",
        "PasswordFieldUI", macPackageName+"MacPasswordFieldUI",
        "OptionPaneUI",  macPackageName+"MacOptionPaneUI",
        "TextPaneUI",    macPackageName+"MacTextPaneUI",
        "ListUI",        macPackageName+"MacListUI",
        "ComboBoxUI",    macPackageName+"MacComboBoxUI",
        "InternalFrameUI", macPackageName+"MacInternalFrameUI",
        "SplitPaneUI",   macPackageName+"MacSplitPaneUI",
        "SeparatorUI",   macPackageName+"MacSeparatorUI",
        "FileChooserUI", macPackageName+"MacFileChooserUI"
    });
    
    // Classic Mac OS gets the plain desktop pane and icon delegates; every other system gets the
    // docking desktop pane and dock icon delegates.
    if (isClassicMacOS()) {
        table.put("DesktopPaneUI",  macPackageName+"MacDesktopPaneUI");
        table.put("DesktopIconUI",  macPackageName+"MacDesktopIconUI");
    } else {
        table.put("DesktopPaneUI",  macPackageName+"MacDockingDesktopPaneUI");
        table.put("DesktopIconUI",  macPackageName+"MacDockIconUI");
    }
}

private void loadResourceBundle(UIDefaults table)
{
    // Swing's own basic resource strings. getBundle throws MissingResourceException if they are
    // absent, which aborts initComponentDefaults.
    ResourceBundle bundle = ResourceBundle.getBundle("javax.swing.plaf.basic.resources.basic");

    // Copies every bundle key into the table. Because this runs first in initComponentDefaults,
    // any key put later with the same name replaces the bundle's value.
    Enumeration iter = bundle.getKeys();
    while(iter.hasMoreElements())
    {
        String key = (String)iter.nextElement();
        table.put(key, bundle.getObject(key));
    }
}

/**
 * BasicLookAndFeel.getDefaults calls this after initClassDefaults and initSystemColorDefaults, so
 * the many table.get calls below return the colors stored there. Within this method the order is
 * resource bundle, key bindings, the main table, then the platform branch and the optional extra
 * defaults, and each later store replaces identical keys from earlier ones.
 */
protected void initComponentDefaults(UIDefaults table)
{
    loadResourceBundle(table);

    initKeyBindings(table);

    // One 16 by 16 AbstractIcon instance is shared as both Tree.expandedIcon and
    // Tree.collapsedIcon.
    final AbstractIcon nuhIcon = new AbstractIcon(16, 16);
    
    // A line border drawn in theme brush 19, shared by the focused cells of lists and tables.
    final BorderUIResource.LineBorderUIResource focusBorder = new BorderUIResource.LineBorderUIResource(ThemeBrush.GetThemeBrushAsColor(19));
    
    // Used for text fields, password fields and the tree cell editor, and wrapped below as the
    // outer frame of text areas, text panes and editor panes.
    final ThemeBorder buttonBorder = new ThemeBorder(ThemeBorder.EditTextFrame);
    // Shared by ScrollPane.border, List.scrollPaneBorder and Table.scrollPaneBorder; the split
    // pane gets a separate instance of the same frame kind.
    final ThemeBorder scrollPaneBorder = new ThemeBorder(ThemeBorder.ListBoxFrame);
    
    final ThemeBorder splitPaneBorder = new ThemeBorder(ThemeBorder.ListBoxFrame);
    
    // The theme frame is outside and BasicBorders.MarginBorder inside it, so the component's own
    // margin is added within the frame: zero for text areas and 3 pixels for text and editor
    // panes.
    final Border pushButtonBorderWrapper = new BorderUIResource.CompoundBorderUIResource(buttonBorder,
                                                                                    new BasicBorders.MarginBorder());
    // Three pixels of empty padding on every side, used for radio buttons, check boxes and tool
    // bars.
    final Border radioButtonBorder = new BorderUIResource.EmptyBorderUIResource(3, 3, 3, 3);
    
    final Border toolTipBorder = BorderUIResource.getBlackLineBorderUIResource();
    
    // putDefaults removes a key whose value is null, so MenuBar.border, ScrollBar.border and
    // SplitPaneDivider.border end up with no entry and look up as null.
    final Border nullBorder = null;
    // Used only as Slider.focusInsets.
    final Insets focusInsets = new InsetsUIResource(3, 3, 3, 3);
    
    // Fonts:
    final ThemeFont generalFont = ThemeFont.GetThemeFont(0);
    final ThemeFont smallSystemFont = ThemeFont.GetThemeFont(1);
    ThemeFont.GetThemeFont(2);
    // viewFont and paletteFont are requested with smallSystemFont as second argument, and the
    // menu, label, title and dialog fonts with generalFont.
    final ThemeFont viewFont = ThemeFont.GetThemeFont(3, smallSystemFont);
    final ThemeFont labelFont = ThemeFont.GetThemeFont(6, generalFont);
    
    final ThemeFont menuFont = ThemeFont.GetThemeFont(100, generalFont);
    final ThemeFont popupMenuFont = ThemeFont.GetThemeFont(101, generalFont);
    ThemeFont.GetThemeFont(102, generalFont);
    final ThemeFont popupMenuHotKeyFont = ThemeFont.GetThemeFont(103, generalFont);
    final ThemeFont windowTitleFont = ThemeFont.GetThemeFont(104, generalFont);
    ThemeFont.GetThemeFont(105, generalFont);
    final ThemeFont paletteFont = ThemeFont.GetThemeFont(106, smallSystemFont);
    final ThemeFont dialogFont = ThemeFont.GetThemeFont(107, generalFont);
    
    // The shared check icon for MenuItem and Menu. Radio and check box menu items get their own
    // check icons in the platform branch below.
    final Object menuCheckIcon = new GlyphIcon((byte)0);
    // Being null, it removes the arrowIcon keys of MenuItem, RadioButtonMenuItem and
    // CheckBoxMenuItem; only Menu.arrowIcon gets a real MenuArrowIcon.
    final Object menuArrowIcon = null;
    
    // Boxed integers shared by many keys: 4 for text-to-icon gaps, 0 for text shift offsets and
    // progress bar cell spacing, 1 for progress bar cell length, and 2 for the tab run overlay.
    final Object menuIntegerMargin = new Integer(4);
    final Object zeroIntegerMargin = new Integer(0);
    final Object onePixelIntegerMargin = new Integer(1);
    final Object twoPixelIntegerMargin = new Integer(2);
    
    final Insets twoInsets = new InsetsUIResource(2, 2, 2, 2);
    final Insets zeroInsets = new InsetsUIResource(0, 0, 0, 0);
    // The menu bar gets 8 pixels at left and right and none at top and bottom.
    final Insets menuBarInsets = new InsetsUIResource(0, 8, 0, 8);
    
    // Minimum size of an option pane, 262 by 90.
    final Dimension minDimension = new DimensionUIResource(262, 90);
    final Border zeroBorderUIResource = new BorderUIResource.EmptyBorderUIResource(0, 0, 0, 0);
    
    // Border side order: top, left, bottom, right
    final Border dialogBorder = new BorderUIResource.EmptyBorderUIResource(13, 13, 9, 9);
    
    final Object scrollBarWidth = new Integer(12);
    final Object zero = new Integer(0);
    
    // Text components use plain 12-point logical fonts rather than theme fonts: sans serif for
    // text fields, monospaced for password fields and text areas, serif for text and editor panes.
    final Font serifFont = new FontUIResource("Serif", Font.PLAIN, 12);
    final Font sansSerifFont = new FontUIResource("SansSerif", Font.PLAIN, 12);
    final Font monospacedFont = new FontUIResource("Monospaced", Font.PLAIN, 12);
    
    // A 500 millisecond caret blink shared by every text component entry.
    final Object caretBlinkRate = new Integer(500);
    
    // As an ActiveValue, createValue runs on each lookup of List.cellRenderer, so every list gets
    // its own renderer instead of sharing one instance.
    final UIDefaults.ActiveValue listCellRenderer = new UIDefaults.ActiveValue() {
        public Object createValue(UIDefaults table) {
            return new DefaultListCellRenderer.UIResource();
        }
    };

    // Icon types below are four-character codes packed into ints.
    table.putDefaults(new Object[] {
        // --- Buttons ---
    
        "Button.font",                  generalFont,
        "Button.background",            table.get("control"),
        "Button.foreground",            ThemeTextColor.GetThemeTextColor(12),
        "Button.border",                ThemeButton.pushButton(),
        "Button.margin",                zeroInsets,
        "Button.textIconGap",           menuIntegerMargin,
        "Button.textShiftOffset",       zeroIntegerMargin,
        
        "ToggleButton.font",            generalFont,
        "ToggleButton.background",      table.get("control"),
        "ToggleButton.foreground",      ThemeTextColor.GetThemeTextColor(15),
        "ToggleButton.border",          ThemeButton.toggleButton(),
        "ToggleButton.margin",          zeroInsets,
        "ToggleButton.textIconGap",     menuIntegerMargin,
        "ToggleButton.textShiftOffset", zeroIntegerMargin,
        
        "RadioButton.font",             generalFont,
        "RadioButton.background",       table.get("control"),
        "RadioButton.foreground",       table.get("controlText"),
        "RadioButton.border",           radioButtonBorder,
        "RadioButton.margin",           zeroInsets,
        "RadioButton.textIconGap",      menuIntegerMargin,
        "RadioButton.textShiftOffset",  zeroIntegerMargin,
        "RadioButton.icon",             ThemeButton.radioButton(),
        
        "CheckBox.font",                generalFont,
        "CheckBox.background",          table.get("control"),
        "CheckBox.foreground",          table.get("controlText"),
        "CheckBox.border",              radioButtonBorder,
        "CheckBox.margin",              zeroInsets,
        "CheckBox.textIconGap",         menuIntegerMargin,
        "CheckBox.textShiftOffset",     zeroIntegerMargin,
        "CheckBox.icon",                ThemeButton.checkBox(),
        
        // --- Color Chooser ----
        
        "ColorChooser.font",            generalFont,
        "ColorChooser.background",      table.get("control"),
        "ColorChooser.foreground",      table.get("controlText"),
        "ColorChooser.swatchesSwatchSize", new Dimension(10, 10),
        "ColorChooser.swatchesRecentSwatchSize", new Dimension(10, 10),
        "ColorChooser.swatchesDefaultRecentColor", table.get("control"),
        "ColorChooser.rgbRedMnemonic",  new Integer(82),
        "ColorChooser.rgbGreenMnemonic", new Integer(71),
        "ColorChooser.rgbBlueMnemonic", new Integer(66),
        
        // --- ComboBox ---

        "ComboBox.font",                generalFont,
        "ComboBox.background",          ThemeBrush.GetThemeBrushAsColor(10),
        "ComboBox.foreground",          ThemeTextColor.GetThemeTextColor(34),
        
        "ComboBox.selectionBackground", ThemeBrush.GetThemeBrushAsColor(-1),
        "ComboBox.selectionForeground", ThemeTextColor.GetThemeTextColor(35),
        "ComboBox.disabledBackground",  ThemeBrush.GetThemeBrushAsColor(10),
        "ComboBox.disabledForeground",  ThemeTextColor.GetThemeTextColor(36),
        
        "ComboBox.border",              ThemeMenu.popupMenu(),
        "ComboBox.borderPainted",       java.lang.Boolean.TRUE,
        
        // --- File Chooser ---
        
        "FileChooser.cancelButtonMnemonic", new Integer((int)'C'),
        "FileChooser.saveButtonMnemonic", new Integer((int)'S'),
        "FileChooser.openButtonMnemonic", new Integer((int)'O'),
        "FileChooser.updateButtonMnemonic", new Integer((int)'U'),
        "FileChooser.helpButtonMnemonic", new Integer((int)'H'),

        "FileChooser.newFolderIcon",    new ThemeIcon(16, 16, 1868983396),
        "FileChooser.upFolderIcon",     new ThemeIcon(16, 16, 1868983396),
        "FileChooser.homeFolderIcon",   new ThemeIcon(16, 16, 1684370283),
        "FileChooser.detailsViewIcon",  new ThemeIcon(16, 16, 1179534418),
        "FileChooser.listViewIcon",     new ThemeIcon(16, 16, 1179534418),

        "FileView.directoryIcon",       new ThemeIcon(16, 16, 1718379634),
        "FileView.fileIcon",            new ThemeIcon(16, 16, 1685021557),
        "FileView.computerIcon",        new ThemeIcon(16, 16, 1684370283),
        "FileView.hardDriveIcon",       new ThemeIcon(16, 16, 1751413611),
        "FileView.floppyDriveIcon",     new ThemeIcon(16, 16, 1718382713),

        // --- Internal Frame ---
        
        "InternalFrame.titleFont",      windowTitleFont,
        "InternalFrame.border",         ThemeWindow.window(),
        "InternalFrame.icon",           new ThemeIcon(16, 16, 1667330156),
        "InternalFrame.activeTitleForeground", ThemeTextColor.GetThemeTextColor(7),
        "InternalFrame.inactiveTitleForeground", ThemeTextColor.GetThemeTextColor(8),
        "InternalFrame.background",     ThemeBrush.GetThemeBrushAsColor(15),
        "InternalFrame.paletteBorder",  ThemeWindow.utility(),
        "InternalFrame.paletteTitleFont", paletteFont,
        
        "InternalFrame.activeTitleBackground", table.get("activeCaption"),
        "InternalFrame.activeTitleForeground", table.get("activeCaptionText"),
        "InternalFrame.inactiveTitleBackground", table.get("inactiveCaption"),
        "InternalFrame.inactiveTitleForeground", table.get("inactiveCaptionText"),
        
        // --- Desktop ---
        
        "Desktop.background",            table.get("desktop"),
        
        // --- Label ---
        
        "Label.font",                   labelFont,
        "Label.background",             table.get("control"),
        "Label.foreground",             table.get("controlText"),
        "Label.disabledForeground",     table.get("textInactiveText"),
        "Label.disabledShadow",         table.get("controlShadow"),
        "Label.border",                 null,
        
        // --- List ---
        
        "List.font",                    generalFont,
        "List.background",              table.get("listView"),
        "List.foreground",              table.get("listViewText"),
        "List.selectionBackground",     table.get("textHighlight"),
        "List.selectionForeground",     table.get("textHighlightText"),
        "List.focusCellHighlightBorder", focusBorder,
        "List.border",                  null,
        "List.cellRenderer",            listCellRenderer,
        "List.scrollPaneBorder",        scrollPaneBorder,

        "ListItem.border",              ThemeMenu.listItemBorder(),
        
        // --- MenuBar ---
    
        "MenuBar.font",                 menuFont,
        "MenuBar.background",      ThemeTextColor.GetThemeTextColor(-2),
        "MenuBar.foreground",           ThemeTextColor.GetThemeTextColor(31),
        "MenuBar.border",               nullBorder,
        "MenuBar.margin",               menuBarInsets,
                
        "MenuBar.selectionForeground",  ThemeTextColor.GetThemeTextColor(32),
        "MenuBar.disabledForeground",   ThemeTextColor.GetThemeTextColor(33),
    
        // --- MenuItem ---
    
        "MenuItem.font",                popupMenuFont,
        "MenuItem.acceleratorFont",     popupMenuHotKeyFont,
        "MenuItem.background",          table.get("menu"),
        "MenuItem.foreground",     ThemeTextColor.GetThemeTextColor(34),

        "MenuItem.selectionBackground", ThemeTextColor.GetThemeTextColor(-1),
        "MenuItem.selectionForeground", ThemeTextColor.GetThemeTextColor(35),

        "MenuItem.disabledForeground",  ThemeTextColor.GetThemeTextColor(36),

        "MenuItem.acceleratorForeground", ThemeTextColor.GetThemeTextColor(34),        
        "MenuItem.acceleratorSelectionForeground", ThemeTextColor.GetThemeTextColor(35),        
        "MenuItem.acceleratorDelimiter", new java.lang.String(""),
        
        "MenuItem.border",              ThemeMenu.menuItemBorder(),
        "MenuItem.margin",              twoInsets,
        "MenuItem.borderPainted",       java.lang.Boolean.TRUE,
        "MenuItem.checkIcon",           menuCheckIcon,
        "MenuItem.arrowIcon",           menuArrowIcon,
                
        // --- RadioButtonMenuItem ---
    
        "RadioButtonMenuItem.font",             popupMenuFont,
        "RadioButtonMenuItem.acceleratorFont",  popupMenuHotKeyFont,
        "RadioButtonMenuItem.background",       table.get("menu"),
        "RadioButtonMenuItem.foreground",       ThemeTextColor.GetThemeTextColor(34),

        "RadioButtonMenuItem.selectionBackground", ThemeTextColor.GetThemeTextColor(-1),
        "RadioButtonMenuItem.selectionForeground", ThemeTextColor.GetThemeTextColor(35),

        "RadioButtonMenuItem.disabledForeground", ThemeTextColor.GetThemeTextColor(36),

        "RadioButtonMenuItem.acceleratorForeground", ThemeTextColor.GetThemeTextColor(34),        
        "RadioButtonMenuItem.acceleratorSelectionForeground", ThemeTextColor.GetThemeTextColor(35),        
        "RadioButtonMenuItem.acceleratorDelimiter", new java.lang.String(""),
        
        "RadioButtonMenuItem.border",           ThemeMenu.menuItemBorder(),
        "RadioButtonMenuItem.margin",           twoInsets,
        "RadioButtonMenuItem.borderPainted",    java.lang.Boolean.TRUE,
        "RadioButtonMenuItem.arrowIcon",        menuArrowIcon,
       
        // --- CheckBoxMenuItem ---
    
        "CheckBoxMenuItem.font",                popupMenuFont,
        "CheckBoxMenuItem.acceleratorFont",     popupMenuHotKeyFont,
        "CheckBoxMenuItem.background",          table.get("menu"),
        "CheckBoxMenuItem.foreground",          ThemeTextColor.GetThemeTextColor(34),

        "CheckBoxMenuItem.selectionBackground", ThemeTextColor.GetThemeTextColor(-1),
        "CheckBoxMenuItem.selectionForeground", ThemeTextColor.GetThemeTextColor(35),

        "CheckBoxMenuItem.disabledForeground",  ThemeTextColor.GetThemeTextColor(36),

        "CheckBoxMenuItem.acceleratorForeground", ThemeTextColor.GetThemeTextColor(34),        
        "CheckBoxMenuItem.acceleratorSelectionForeground", ThemeTextColor.GetThemeTextColor(35),        
        "CheckBoxMenuItem.acceleratorDelimiter", new java.lang.String(""),
        
        "CheckBoxMenuItem.border",              ThemeMenu.menuItemBorder(),
        "CheckBoxMenuItem.margin",              twoInsets,
        "CheckBoxMenuItem.borderPainted",       java.lang.Boolean.TRUE,
        "CheckBoxMenuItem.arrowIcon",           menuArrowIcon,

        // --- Menu ---
        
        "Menu.font",                    popupMenuFont,
        "Menu.acceleratorFont",         popupMenuHotKeyFont,
        "Menu.background",        ThemeTextColor.GetThemeTextColor(-2),
        "Menu.foreground",        ThemeTextColor.GetThemeTextColor(34),

        "Menu.selectionBackground", ThemeTextColor.GetThemeTextColor(-1),
        "Menu.selectionForeground", ThemeTextColor.GetThemeTextColor(35),

        "Menu.disabledForeground",    ThemeTextColor.GetThemeTextColor(36),

        "Menu.acceleratorForeground", ThemeTextColor.GetThemeTextColor(34),        
        "Menu.acceleratorSelectionForeground", ThemeTextColor.GetThemeTextColor(35),        
        
        "Menu.border",                null,
        "Menu.borderPainted",            Boolean.FALSE,
        "Menu.margin",                    twoInsets,
        "Menu.checkIcon",                menuCheckIcon,
        "Menu.arrowIcon",                new MenuArrowIcon(),
        "Menu.consumesTabs",            java.lang.Boolean.TRUE,

        // --- PopupMenu ---
        
        "PopupMenu.font",               popupMenuFont,
        "PopupMenu.background",         ThemeTextColor.GetThemeTextColor(-2),
        "PopupMenu.foreground",         ThemeTextColor.GetThemeTextColor(34),
        "PopupMenu.border",             ThemeMenu.popupMenu(),
        "PopupMenu.upIcon",             new ThemeArrowIcon(16, 16, 1, true),
        "PopupMenu.downIcon",           new ThemeArrowIcon(16, 16, 5, true),
        "PopupMenu.inactiveUpIcon",     new ThemeArrowIcon(16, 16, 1, false),
        "PopupMenu.inactiveDownIcon",   new ThemeArrowIcon(16, 16, 5, false),
                    
        // --- OptionPane ---

        "OptionPane.font",              dialogFont,
        "OptionPane.background",        ThemeBrush.GetThemeBrushAsColor(1),
        "OptionPane.foreground",        ThemeTextColor.GetThemeTextColor(1),
        "OptionPane.messageForeground", ThemeTextColor.GetThemeTextColor(1),
        "OptionPane.border",            dialogBorder,
        "OptionPane.messageAreaBorder", new BorderUIResource.EmptyBorderUIResource(0, 0, 13, 0),
        "OptionPane.buttonAreaBorder",  zeroBorderUIResource,
        "OptionPane.minimumSize",       minDimension,
        "OptionPane.errorIcon",         new ThemeIcon(32, 32, 1937010544),
        "OptionPane.informationIcon",   new ThemeIcon(32, 32, 1852798053),
        "OptionPane.warningIcon",       new ThemeIcon(32, 32, 1667331444),
        "OptionPane.questionIcon",      new ThemeIcon(32, 32, 1852798053),
        "OptionPane.windowBindings",    new Object[] {
                                            "ESCAPE", "close",
                                        },
        
        // --- Panel ---
        
        "Panel.font",                   generalFont,
        "Panel.background",             table.get("window"),
        "Panel.foreground",             table.get("textText"),
        
        // --- ProgressBar ---

        "ProgressBar.font",                 labelFont,
        "ProgressBar.foreground",           ThemeBrush.GetThemeBrushAsColor(19),
        "ProgressBar.background",       table.get("control"),
        "ProgressBar.selectionForeground",  table.get("textText"),
        "ProgressBar.selectionBackground",  table.get("textText"),
        "ProgressBar.border",           zeroBorderUIResource,
        "ProgressBar.cellLength",       onePixelIntegerMargin,
        "ProgressBar.cellSpacing",      zeroIntegerMargin,
        
        // --- Separator ---

        "Separator.shadow",             table.get("controlShadow"),
        "Separator.highlight",          table.get("controlLtHighlight"),
        "Separator.background",         table.get("controlLtHighlight"),
        "Separator.foreground",         table.get("controlShadow"),

        // --- ScrollBar ---
        
        "ScrollBar.border",             nullBorder,
        
        // --- ScrollPane ---
        
        "ScrollPane.font",                  generalFont,
        "ScrollPane.background",            table.get("window"),
        "ScrollPane.foreground",            table.get("textText"),
        "ScrollPane.border",            scrollPaneBorder,
        
        "Viewport.font",               generalFont,
        "Viewport.background",         table.get("listView"),
        "Viewport.foreground",         table.get("listViewText"),
        
        // --- Slider ---
        
        "Slider.focusInsets",           focusInsets,
        
        // --- SplitPane ---
    
        "SplitPane.border",             splitPaneBorder,
        "SplitPane.dividerSize",        new Integer(7),
        "SplitPaneDivider.border",      nullBorder,
        
        // --- TabbedPane ---
        
        "TabbedPane.font",              generalFont,
        "TabbedPane.background",        ThemeBrush.GetThemeBrushAsColor(15),
        "TabbedPane.foreground",        ThemeTextColor.GetThemeTextColor(39),
        
        "TabbedPane.textIconGap",       menuIntegerMargin,
        "TabbedPane.tabInsets",         new InsetsUIResource(2, 12, 2, 12),
        "TabbedPane.selectedTabPadInsets", zeroInsets,
        "TabbedPane.tabAreaInsets",     new InsetsUIResource(3, 9, 0, 9),
        "TabbedPane.contentBorderInsets", new InsetsUIResource(8, 3, 3, 3),
        "TabbedPane.tabRunOverlay",     twoPixelIntegerMargin,
        
        // --- Table ---
        
        "Table.font",                   viewFont,
        "Table.foreground",             table.get("listViewText"),
        "Table.background",             table.get("listView"),
        "Table.selectionForeground",    table.get("textHighlightText"),
        "Table.selectionBackground",    table.get("textHighlight"),
        "Table.gridColor",              ThemeBrush.GetThemeBrushAsColor(12),
        "Table.focusCellBackground",    table.get("textHighlightText"),
        "Table.focusCellForeground",    table.get("textHighlight"),
        "Table.focusCellHighlightBorder", focusBorder,
        "Table.scrollPaneBorder",       scrollPaneBorder,

        // --- TableHeader ---

        "TableHeader.font",             viewFont,
        "TableHeader.foreground",       ThemeTextColor.GetThemeTextColor(7),
        "TableHeader.cellBorder",       ThemeButton.listHeaderButton(),
        
        
        // --- TextField ---
        
        "TextField.font",               sansSerifFont,
        "TextField.background",         table.get("text"),
        "TextField.foreground",         table.get("textText"),
        "TextField.inactiveForeground", table.get("textInactiveText"),
        "TextField.selectionBackground", table.get("textHighlight"),
        "TextField.selectionForeground", table.get("textHighlightText"),
        "TextField.caretForeground",    table.get("textText"),
        
        "TextField.caretBlinkRate",     caretBlinkRate,
        "TextField.border",             buttonBorder,
        "TextField.margin",             zeroInsets,
        
        // --- PasswordField ---

        "PasswordField.font",           monospacedFont,
        "PasswordField.background",     table.get("text"),
        "PasswordField.foreground",     table.get("textText"),
        "PasswordField.inactiveForeground", table.get("textInactiveText"),
        "PasswordField.selectionBackground", table.get("textHighlight"),
        "PasswordField.selectionForeground", table.get("textHighlightText"),
        "PasswordField.caretForeground", table.get("textText"),

        "PasswordField.caretBlinkRate", caretBlinkRate,

        "PasswordField.border",         buttonBorder,
        "PasswordField.margin",         zeroInsets,

        // --- TextArea ---
        
        "TextArea.font",                monospacedFont,
        "TextArea.background",          table.get("text"),
        "TextArea.foreground",          table.get("textText"),
        "TextArea.inactiveForeground", table.get("textInactiveText"),
        "TextArea.selectionBackground", table.get("textHighlight"),
        "TextArea.selectionForeground", table.get("textHighlightText"),
        "TextArea.caretForeground",     table.get("textText"),

        "TextArea.caretBlinkRate",      caretBlinkRate,

        "TextArea.border",              pushButtonBorderWrapper,
        "TextArea.margin",              zeroInsets,
        
        // --- TextPane ---
        
        "TextPane.font",                serifFont,
        "TextPane.background",          table.get("text"),
        "TextPane.foreground",          table.get("textText"),
        "TextPane.selectionBackground", table.get("textHighlight"),
        "TextPane.selectionForeground", table.get("textHighlightText"),
        "TextPane.caretForeground",     table.get("textText"),
        "TextPane.caretBlinkRate",      caretBlinkRate,

        "TextPane.inactiveForeground",  table.get("textInactiveText"),
        "TextPane.border",              pushButtonBorderWrapper,
        "TextPane.margin",              new InsetsUIResource(3, 3, 3, 3),
        
        "EditorPane.font",              serifFont,
        "EditorPane.background",        table.get("text"),
        "EditorPane.foreground",        table.get("textText"),
        "EditorPane.selectionBackground", table.get("textHighlight"),
        "EditorPane.selectionForeground", table.get("textHighlightText"),
        "EditorPane.caretForeground",   table.get("textText"),
        "EditorPane.caretBlinkRate",    caretBlinkRate,
        "EditorPane.inactiveForeground",table.get("textInactiveText"),

        "EditorPane.border",            pushButtonBorderWrapper,
        "EditorPane.margin",            new InsetsUIResource(3, 3, 3, 3),
        
        // --- TitledBorder ---
        
        "TitledBorder.font",            generalFont,
        "TitledBorder.titleColor",      table.get("controlText"),
        "TitledBorder.border",          new ThemeBorder(ThemeBorder.PrimaryGroup),
        
        // --- ToolBar ---
        
        "ToolBar.font",                 generalFont,
        "ToolBar.background",           table.get("window"),
        "ToolBar.foreground",           table.get("controlText"),
        "ToolBar.dockingBackground",    table.get("window"),
        "ToolBar.dockingForeground",    new ColorUIResource(Color.red),
        "ToolBar.floatingBackground",   table.get("window"),
        "ToolBar.floatingForeground",   new ColorUIResource(Color.darkGray),
        "ToolBar.border",               radioButtonBorder,
        "ToolBar.separatorSize",        new DimensionUIResource(10, 10),
        
        // --- ToolTip ---
        
        "ToolTip.font",                 viewFont,
        "ToolTip.background",           table.get("info"),
        "ToolTip.foreground",           table.get("infoText"),
        "ToolTip.border",               toolTipBorder,
        
        
        // --- Tree ---
    
        "Tree.font",                    smallSystemFont,
        "Tree.background",              table.get("listView"),
        "Tree.foreground",              table.get("listViewText"),
        "Tree.hash",                    table.get("listView"),
        "Tree.textForeground",          table.get("textText"),
        "Tree.textBackground",          table.get("text"),
        "Tree.selectionForeground",     table.get("textHighlightText"),
        "Tree.selectionBackground",     table.get("textHighlight"),
        "Tree.selectionBorderColor",    table.get("textHighlight"),
        "Tree.editorBorderSelectionColor",  null,
        "Tree.editorBorder",            buttonBorder,
        "Tree.leftChildIndent",         new Integer(7),
        "Tree.rightChildIndent",        new Integer(13),
        "Tree.rowHeight",               new Integer(22),
        "Tree.scrollsOnExpand",         java.lang.Boolean.TRUE,

        "Tree.openIcon",                new ThemeIcon(16, 16, 1868983396),
        "Tree.closedIcon",              new ThemeIcon(16, 16, 1718379634),
        "Tree.leafIcon",                new ThemeIcon(16, 16, 1685021557),
        "Tree.expandedIcon",            nuhIcon,
        "Tree.collapsedIcon",           nuhIcon,
        
        "Tree.changeSelectionWithFocus", java.lang.Boolean.TRUE,
        "Tree.drawsFocusBorderAroundIcon", java.lang.Boolean.FALSE


    });


    // Runs after the main table, so any key here replaces an earlier entry. Classic Mac OS adds
    // the desktop icon border, a control-colored split pane and byte-glyph check icons for radio
    // and check box menu items.
    if (isClassicMacOS()) {
        final Object[] outAndBack = new Object[] {
            "DesktopIcon.border",           ThemeDesktopIcon.desktopIcon(),
            
        "SplitPane.background",         table.get("control"),
        
        //  checkmarks:
        "RadioButtonMenuItem.checkIcon",            new GlyphIcon((byte)19, true),
        "CheckBoxMenuItem.checkIcon",               new GlyphIcon((byte)18, true),
        };

        table.putDefaults(outAndBack);
    } else {
        // Modern systems take the split pane color from a theme brush and use the Unicode diamond
        // and check mark as the radio and check box menu item check icons.
        final Object[] inAndHere = new Object[] {
        
                "SplitPane.background",         ThemeBrush.GetThemeBrushAsColor(51),

                "RadioButtonMenuItem.checkIcon",            new GlyphIcon(kUBlackDiamond, true),
                "CheckBoxMenuItem.checkIcon",               new GlyphIcon(kUCheckMark, true),
        };
    
    
        table.putDefaults(inAndHere);

        //  Optional Java 2 specific defaults, if that support class is present
        try {
            // Looked up by name only on the modern path, and run last so it may add to or override
            // anything above. Any Exception, including a missing class or one that is not a
            // LAFVersionSupport, is swallowed and the defaults already stored stay as they are.
            LAFVersionSupport support = (LAFVersionSupport) Class.forName("com.apple.mrj.swing.MacLAFJava2Support").newInstance();
            support.initComponentDefaults(table);
        } catch (Exception notJava2) {}
    }
    
}

/**
 * Assembles two binding lists from shared groups. Text and password fields get 37 bindings
 * (2+4+6+8+8+9) and the three multi-line components get 50 (2+4+6+8+8+22); the first 28 entries
 * are identical in both.
 */
void initKeyBindings(UIDefaults table)
{
    // Backspace deletes the character before the caret and Delete the one after it.
    JTextComponent.KeyBinding[] deleteBindings = {
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke("BACK_SPACE"), DefaultEditorKit.deletePrevCharAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke("DELETE"), DefaultEditorKit.deleteNextCharAction),
    };
    
    // Command (META_MASK) with X, C, V and A cuts, copies, pastes and selects all.
    JTextComponent.KeyBinding[] editKeyBindings = {
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.META_MASK), DefaultEditorKit.cutAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.META_MASK), DefaultEditorKit.copyAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.META_MASK), DefaultEditorKit.pasteAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.META_MASK), DefaultEditorKit.selectAllAction),
    };
    
    // The plain arrows move one character and Shift-arrows extend the selection; the keypad arrow
    // keys are bound alongside the main ones.
    JTextComponent.KeyBinding[] charKeyBindings = {
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), DefaultEditorKit.backwardAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), DefaultEditorKit.forwardAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.SHIFT_MASK), DefaultEditorKit.selectionBackwardAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke("shift KP_LEFT"), DefaultEditorKit.selectionBackwardAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.SHIFT_MASK), DefaultEditorKit.selectionForwardAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke("shift KP_RIGHT"), DefaultEditorKit.selectionForwardAction),
    };

    // Option (ALT_MASK) with an arrow moves by word; adding Shift extends the selection to the
    // start or end of the word.
    JTextComponent.KeyBinding[] wordKeyBindings = {
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.ALT_MASK), DefaultEditorKit.previousWordAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke("alt KP_LEFT"), DefaultEditorKit.previousWordAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.ALT_MASK), DefaultEditorKit.nextWordAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke("alt KP_RIGHT"), DefaultEditorKit.nextWordAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.ALT_MASK | InputEvent.SHIFT_MASK), DefaultEditorKit.selectionBeginWordAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke("alt shift KP_LEFT"), DefaultEditorKit.selectionBeginWordAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.ALT_MASK | InputEvent.SHIFT_MASK), DefaultEditorKit.selectionEndWordAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke("alt shift KP_RIGHT"), DefaultEditorKit.selectionEndWordAction),
    };
    
    // Command with Left or Right goes to the start or end of the line; adding Shift selects to
    // there.
    JTextComponent.KeyBinding[] lineKeyBindings = {
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.META_MASK), DefaultEditorKit.beginLineAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke("meta KP_LEFT"), DefaultEditorKit.beginLineAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.META_MASK), DefaultEditorKit.endLineAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke("meta KP_RIGHT"), DefaultEditorKit.endLineAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.META_MASK | InputEvent.SHIFT_MASK), DefaultEditorKit.selectionBeginLineAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke("meta shift KP_LEFT"), DefaultEditorKit.selectionBeginLineAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.META_MASK | InputEvent.SHIFT_MASK), DefaultEditorKit.selectionEndLineAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke("meta shift KP_RIGHT"), DefaultEditorKit.selectionEndLineAction),
    };
    
    // Only for single-line fields: Enter fires the field's notify action, and Up or Down jump to
    // the line start or end. Shift-Up and Shift-Down select to the start or end of the document.
    JTextComponent.KeyBinding[] verticalLineKeyBindings = {
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JTextField.notifyAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), DefaultEditorKit.beginLineAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke("KP_UP"), DefaultEditorKit.beginLineAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), DefaultEditorKit.endLineAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke("KP_DOWN"), DefaultEditorKit.endLineAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.SHIFT_MASK), DefaultEditorKit.selectionBeginAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke("shift KP_UP"), DefaultEditorKit.selectionBeginAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.SHIFT_MASK), DefaultEditorKit.selectionEndAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke("shift KP_DOWN"), DefaultEditorKit.selectionEndAction),
    };
    
    // Only for multi-line components: Enter inserts a line break, Tab inserts a tab and Up or Down
    // move by line. Command-Up/Down, Home and End go to the document start or end, and the page
    // keys move by page; Shift forms extend the selection.
    JTextComponent.KeyBinding[] verticalLineKeyBindings2 = {
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), DefaultEditorKit.insertBreakAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), DefaultEditorKit.insertTabAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), DefaultEditorKit.upAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke("KP_UP"), DefaultEditorKit.upAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), DefaultEditorKit.downAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke("KP_DOWN"), DefaultEditorKit.downAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.SHIFT_MASK), DefaultEditorKit.selectionUpAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke("shift KP_UP"), DefaultEditorKit.selectionUpAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.SHIFT_MASK), DefaultEditorKit.selectionDownAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke("shift KP_DOWN"), DefaultEditorKit.selectionDownAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.META_MASK), DefaultEditorKit.beginAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.META_MASK), DefaultEditorKit.endAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.META_MASK | InputEvent.SHIFT_MASK), DefaultEditorKit.selectionBeginAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.META_MASK | InputEvent.SHIFT_MASK), DefaultEditorKit.selectionEndAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), DefaultEditorKit.pageUpAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), DefaultEditorKit.pageDownAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, InputEvent.SHIFT_MASK), "selection-page-up"),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, InputEvent.SHIFT_MASK), "selection-page-down"),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0), DefaultEditorKit.beginAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_END, 0), DefaultEditorKit.endAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, InputEvent.SHIFT_MASK), DefaultEditorKit.selectionBeginAction),
        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_END, InputEvent.SHIFT_MASK), DefaultEditorKit.selectionEndAction),
    };
    
    // Each size is the sum of its group lengths, so a binding added to a group needs no change
    // here.
    JTextComponent.KeyBinding[] fieldKeyBindings = new JTextComponent.KeyBinding[deleteBindings.length +
                                                                        editKeyBindings.length +
                                                                        charKeyBindings.length +
                                                                        wordKeyBindings.length +
                                                                        lineKeyBindings.length +
                                                                        verticalLineKeyBindings.length];
    JTextComponent.KeyBinding[] areaKeyBindings = new JTextComponent.KeyBinding[deleteBindings.length +
                                                                        editKeyBindings.length +
                                                                        charKeyBindings.length +
                                                                        wordKeyBindings.length +
                                                                        lineKeyBindings.length +
                                                                        verticalLineKeyBindings2.length];
                                                                        
    // i is reused by every loop. After each loop it equals that group's length, so offset += i
    // moves to the next free slot; after the delete and edit groups, for example, offset is 6.
    int i = 0;
    int offset = 0;
    
    for (i = 0; i < deleteBindings.length; ++i) {
        fieldKeyBindings[i] = deleteBindings[i];
        areaKeyBindings[i] = deleteBindings[i];
    }
    offset += i;
    
    for (i = 0; i < editKeyBindings.length; ++i) {
        fieldKeyBindings[i + offset] = editKeyBindings[i];
        areaKeyBindings[i + offset] = editKeyBindings[i];
    }
    offset += i;
    
    for (i = 0; i < charKeyBindings.length; ++i) {
        fieldKeyBindings[i + offset] = charKeyBindings[i];
        areaKeyBindings[i + offset] = charKeyBindings[i];
    }
    offset += i;
    
    for (i = 0; i < wordKeyBindings.length; ++i) {
        fieldKeyBindings[i + offset] = wordKeyBindings[i];
        areaKeyBindings[i + offset] = wordKeyBindings[i];
    }
    offset += i;
    
    for (i = 0; i < lineKeyBindings.length; ++i) {
        fieldKeyBindings[i + offset] = lineKeyBindings[i];
        areaKeyBindings[i + offset] = lineKeyBindings[i];
    }
    offset += i;
    
    // The two lists diverge here. Both of the last loops start at offset 28, and each fills the
    // tail of its own array, 9 entries for fields and 22 for areas.
    for (i = 0; i < verticalLineKeyBindings.length; ++i) {
        fieldKeyBindings[i + offset] = verticalLineKeyBindings[i];
    }
    
    for (i = 0; i < verticalLineKeyBindings2.length; ++i) {
        areaKeyBindings[i + offset] = verticalLineKeyBindings2[i];
    }
    
    // TextField and PasswordField share one array object, and the three multi-line components
    // share the other, so a change to an array's contents affects every component type using it.
    table.putDefaults(new Object[] {
        "TextField.keyBindings",     fieldKeyBindings,
        "PasswordField.keyBindings", fieldKeyBindings,
        "TextArea.keyBindings",      areaKeyBindings,
        "TextPane.keyBindings",      areaKeyBindings,
        "EditorPane.keyBindings",    areaKeyBindings,
    });
}

/**
 * Sets the default jtc keymap key-typed action
 */
static void setDefaultAction(String keymapName)
{
    // Lazily created once and then reused for every keymap passed in.
    if (sKeyTypedAction == null) {
        sKeyTypedAction = new MacKeyTypedAction();
    }

    // JTextComponent.getKeymap returns null for an unknown name, so keymapName must name an
    // existing keymap or this line throws NullPointerException. Afterwards, key-typed events with
    // no binding in that keymap go to MacKeyTypedAction.
    JTextComponent.getKeymap(keymapName).setDefaultAction(sKeyTypedAction);
}


/////////////////////////////////
//
//  MacLAFJava2Support
//
/////////////////////////////////

interface LAFVersionSupport
{
    /**
     * Called reflectively in initComponentDefaults with the table already filled, so an
     * implementation may add entries or replace existing ones.
     */
    void initComponentDefaults(UIDefaults table);
}


/////////////////////////////////
//
//  MenuArrowIcon
//
/////////////////////////////////

/**
 *  Triangular arrow shown next to submenus
 */
public class MenuArrowIcon implements Icon, UIResource
{
    /**
     * Fills a triangle with its flat side at xx and its point sWidth pixels away. Left to right
     * with sWidth 6 and sHeight 11, the points are (x+4, y+4), (x+10, y+9) and (x+4, y+15), a
     * right-pointing arrow; the integer division makes 11/2 equal 5. Right to left, xx is x+10 and
     * the point goes to x+4, so the arrow points left within the same space.
     */
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        Polygon polygon = new Polygon();
        int xx = MacLookAndFeel.isLeftToRight(c) ? x + 4 : x + 4 + sWidth;
        int yy = y + 4;
    
        polygon.addPoint(xx, yy);
        
        // Right-to-left mirrors the arrow within the icon. With sWidth 6 the tip is at x+4.
        if (MacLookAndFeel.isLeftToRight(c)) {
            polygon.addPoint(xx + sWidth, yy + sHeight / 2);
        } else {
            polygon.addPoint(xx - sWidth, yy + sHeight / 2);
        }
        polygon.addPoint(xx, yy + sHeight);
        g.fillPolygon(polygon);
    }
    /**
     * Always reports 16 by 16, whatever the values of sWidth and sHeight.
     */
    public int getIconWidth()  { return 16; }
    public int getIconHeight() { return 16; }
};


/////////////////////////////////
//
//  MacKeyTypedAction
//
/////////////////////////////////

    /*
     *  Inserts the typed action command into the document, skipping
     *  control characters and command-key combinations.
     */
    public static class MacKeyTypedAction extends TextAction
    {
        
        /**
         * Registers under DefaultEditorKit's key-typed action name, so it stands in for the
         * standard typing action when installed as a keymap default.
         */
        public MacKeyTypedAction()
        {
            super(DefaultEditorKit.defaultKeyTypedAction);
        }
        
        public void actionPerformed(ActionEvent e)
        {
            // TextAction resolves the target from the event source if it is a text component, and
            // otherwise from the focused text component.
            JTextComponent target = getTextComponent(e);
            
            if (target != null && e != null) {
                //  Components can't accept arbitrary (noneditable) typing
                if (!target.isEditable() || !target.isEnabled()) {
                    // A read-only or disabled component only beeps, and its document is never
                    // changed.
                    target.getToolkit().beep();
                    return;
                }
                
                String command = e.getActionCommand();
                int mod = e.getModifiers();
                
                // Nothing is inserted for an empty or null command or while Command is held, so a
                // Command-key combination that reaches this action is not typed into the document.
                if (command != null && command.length() > 0 && (mod & InputEvent.META_MASK) == 0) {
                    char c = command.charAt(0);
                    // Only the first character is tested, but the whole command is inserted.
                    // Characters below 0x20, such as tab 0x09 or return 0x0D, and 0x7F are
                    // dropped, while "a" replaces the current selection.
                    if (c >= 0x20 && c != 0x7F) {
                        target.replaceSelection(command);
                    }
                }
            }
        }
        
    }


/////////////////////////////////
//
//  SelectionMouseEvent
//
/////////////////////////////////

    /**
     *  Special subclass of mouseevent, which returns true
     *  for control down if the metakey (also command) is down.
     */
    static class SelectionMouseEvent extends MouseEvent
    {
        /**
         * Copies the component, event id, time, modifiers, position, click count and popup-trigger
         * flag from the given event.
         */
        SelectionMouseEvent(MouseEvent proxy)
        {
            super(proxy.getComponent(), proxy.getID(), proxy.getWhen(), proxy.getModifiers(),
                    proxy.getX(), proxy.getY(), proxy.getClickCount(), proxy.isPopupTrigger());
        }
        
        /**
         * Reports Control exactly when Command (meta) is down, so code that checks isControlDown,
         * for example to toggle a selection, responds to Command; the real Control key state
         * cannot be read through this method.
         */
        public boolean isControlDown()
        {
            return isMetaDown();
        }
    }
}
