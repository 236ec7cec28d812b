package com.apple.mrj.swing;

import javax.swing.border.Border;

/**
 * Border of the icons of iconified internal frames on classic Mac OS: the theme placard.
 */
class ThemeDesktopIcon
{
    static Border desktopIcon()
    {
        return ThemeBorder.placard();
    }
}
