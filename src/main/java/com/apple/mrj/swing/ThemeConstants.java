/*
 * Holds the action indexes and per-action sound offsets used by ThemeButtonListener and
 * ThemeButton.playSoundForAction, which adds an offset to a per-kind base to form a sound id, plus
 * shared layout sizes.
 */
package com.apple.mrj.swing;

public interface ThemeConstants {
    static final int  kPress      = 0;      /* Indexes in sounds array below */
    static final int  kEnter      = 1;
    static final int  kExit       = 2;
    static final int  kRelease    = 3;
    
    /**
     * Offsets added to a kind's base in ThemeButton.kThemeSoundButtons; only indexes kPress to
     * kRelease exist.
     */
    static final int[] kThemeSoundWidgetActions = {
        112,
        101,
        120,
        114
    };

    static final int kFocusInset = 3;
    static final int kBorderInset = 2;
    static final int kButtonFocusInset = 2;
    static final int kButtonDefaultInset = 3;
    static final int kMaxButtonHeight = 26;
    static final int kButtonShadow = 5;
    static final int kDialogSmallPadding = 13;
    static final int kDialogLargePadding = 23;
    static final int kOKCancelButtonWidth = 79;
}
