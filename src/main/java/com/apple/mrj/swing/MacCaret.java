package com.apple.mrj.swing;

import javax.swing.plaf.UIResource;
import javax.swing.text.DefaultCaret;

/**
 * Caret of the Mac text components.
 */
public class MacCaret extends DefaultCaret implements UIResource
{
}
