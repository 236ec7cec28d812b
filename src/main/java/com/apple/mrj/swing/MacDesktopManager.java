package com.apple.mrj.swing;

import javax.swing.DefaultDesktopManager;

/**
 * Desktop manager of the internal frames drawn by MacInternalFrameUI.
 */
class MacDesktopManager extends DefaultDesktopManager
{
}
