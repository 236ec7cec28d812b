/*
 * Int constants for control sound kinds, proc IDs, messages, feature bits and four-character tags,
 * grouped by name prefix.
 */
package com.apple.mrj.macos.generated;

/**
 * ControlsPrivConstants is a collection of Java constants sourced from 
 * C constants.
 *
 */
public interface ControlsPrivConstants
{
	/**
	 * The sound kinds run from 1 through 5 with no gaps.
	 */
	public static final int kControlSoundPressed = 1;
	public static final int kControlSoundEntered = 2;
	public static final int kControlSoundExited = 3;
	public static final int kControlSoundReleased = 4;
	public static final int kControlSoundIndicatorDrag = 5;
	/**
	 * Proc ID extensions
	 */
	public static final int kControlEditTextDialogProc = 273;
	/**
	 * 'uidi'
	 */
	public static final int kControlUserItemDialogItemNumberTag = 0x75696469; // 1969841257;
	/**
	 * 'trck'
	 */
	public static final int kDataBrowserTrackType = 0x7472636b; // 1953653611;
	/**
	 * 'bool' boolean
	 */
	public static final int kDataBrowserBooleanType = 0x626f6f6c; // 1651470188;
	/**
	 * 'btnv' boolean
	 */
	public static final int kDataBrowserButtonValueType = 0x62746e76; // 1651797622;
	/**
	 * Property constants
	 */
	/**
	 * Enclosing control (not in primary view)
	 */
	public static final int kDataBrowserPropertyEnclosingPart = 0;
	/**
	 * '----' Primary value
	 */
	public static final int kDataBrowserPropertyContentPart = 0x2D2D2D2D; // 757935405;
	/**
	 * 'disc' Disclosure triangle
	 */
	public static final int kDataBrowserPropertyDisclosurePart = 0x64697363; // 1684632419;
	/**
	 * 'text'
	 */
	public static final int kDataBrowserPropertyTextPart = 0x74657874; // 1952807028;
	/**
	 * 'icnr'
	 */
	public static final int kDataBrowserPropertyIconPart = 0x69636E72; // 1768124018;
	/**
	 * 'chbx' CheckBox
	 */
	public static final int kDataBrowserPropertyCheckboxPart = 0x63686278; // 1667785336;
	/**
	 * 'prog'
	 */
	public static final int kDataBrowserPropertyProgressBarPart = 0x70726F67; // 1886547815;
	/**
	 * 448, like 273 above, fits in a short, so either can be cast to NewControl's short procID
	 * without loss.
	 */
	public static final int kControlShrinkToFitEditProc = 448;
	/**
	 * Each tag is written as a hex literal, which is the value the compiler uses; the decimal in
	 * the trailing comment is the same number.
	 */
	public static final int kControlCollectionTagRoot = 0x726F6F74; // 1919905652; 'root' 
	public static final int kControlPushButtonFrameRoundRectTag = 0x5F667272; // 1600549490; '_frr' 
	/**
	 * Message numbers 34 to 45 all fit in a short, so they can be cast to SendControlMessage's
	 * short inMessage without loss; 38 to 41 are not defined here.
	 */
	public static final int kControlMsgGetSound = 34;
	public static final int kControlMsgMouseEnter = 35;
	public static final int kControlMsgMouseExit = 36;
	public static final int kControlMsgMouseMove = 37;
	public static final int kControlMsgEditCut = 42;
	public static final int kControlMsgEditCopy = 43;
	public static final int kControlMsgEditPaste = 44;
	public static final int kControlMsgEditClear = 45;
	public static final int kControlImageWellDragAndDropTag = 0x64616e64; // 1684106852; 'dand' 
	/**
	 * Each feature constant is a single bit: 8192, 32768, 65536 and 262144. Bits 16 and 18 lie
	 * above the short range, so a feature set holding them needs an int, the type
	 * GetControlFeatures uses for outFeatures. Test a bit with a bitwise AND.
	 */
	public static final int kControlSupportsGetSound = 1<<13;
	public static final int kControlSupportsRollover = 1<<15;
	public static final int kControlSupportsEditCommands = 1<<16;
	public static final int kControlSupportsSpeakability = 1<<18;
	/**
	 * 'macs'
	 */
	public static final int kControlSystemCreator = 0x6D616373; // 1835098995;
	/**
	 * 'sbpd'
	 */
	public static final int kControlScrollBarPrivateDataTag = 0x73627064; // 1935831140;
	/**
	 * 'actv'
	 */
	public static final int kControlActiveTag = 0x61637476; // 1633907830;
	/**
	 * 'help'
	 */
	public static final int kControlHelpContentTag = 0x68656c70; // 1751477360;
	/**
	 * 'hcal'
	 */
	public static final int kControlHelpCallbackTag = 0x6863616c; // 1751343468;
	/**
	 * 'colr'
	 */
	public static final int kControlColorTag = 0x636c6f72; // 1668246642;
}

/* ControlsPrivConstants */
