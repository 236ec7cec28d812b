package com.apple.mrj.internal.awt.events;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * Mac keyboard state in AWT terms: Carbon modifier bits and mouse buttons to AWT modifier masks,
 * Mac virtual key codes to AWT key codes.
 */
public final class MacKeyboard {
	// Carbon modifier bits (Events.h)
	static final int cmdKey = 0x0100;
	static final int shiftKey = 0x0200;
	static final int optionKey = 0x0800;
	static final int controlKey = 0x1000;
	static final int rightShiftKey = 0x2000;
	static final int rightOptionKey = 0x4000;
	static final int rightControlKey = 0x8000;

	// Carbon mouse buttons
	static final int kEventMouseButtonPrimary = 1;
	static final int kEventMouseButtonSecondary = 2;
	static final int kEventMouseButtonTertiary = 3;

	/** The Mac encoding of the characters of keys. */
	private static final java.nio.charset.Charset kMacRoman = java.nio.charset.Charset.forName("x-MacRoman");

	/** Mac virtual key code, AWT key code pairs. */
	private static final int[] kKeyCodes = {
		0, KeyEvent.VK_A, 1, KeyEvent.VK_S, 2, KeyEvent.VK_D, 3, KeyEvent.VK_F, 4, KeyEvent.VK_H, 5, KeyEvent.VK_G,
		6, KeyEvent.VK_Z, 7, KeyEvent.VK_X, 8, KeyEvent.VK_C, 9, KeyEvent.VK_V, 11, KeyEvent.VK_B, 12, KeyEvent.VK_Q,
		13, KeyEvent.VK_W, 14, KeyEvent.VK_E, 15, KeyEvent.VK_R, 16, KeyEvent.VK_Y, 17, KeyEvent.VK_T, 18, KeyEvent.VK_1,
		19, KeyEvent.VK_2, 20, KeyEvent.VK_3, 21, KeyEvent.VK_4, 22, KeyEvent.VK_6, 23, KeyEvent.VK_5, 24, KeyEvent.VK_EQUALS,
		25, KeyEvent.VK_9, 26, KeyEvent.VK_7, 27, KeyEvent.VK_MINUS, 28, KeyEvent.VK_8, 29, KeyEvent.VK_0,
		30, KeyEvent.VK_CLOSE_BRACKET, 31, KeyEvent.VK_O, 32, KeyEvent.VK_U, 33, KeyEvent.VK_OPEN_BRACKET, 34, KeyEvent.VK_I,
		35, KeyEvent.VK_P, 36, KeyEvent.VK_ENTER, 37, KeyEvent.VK_L, 38, KeyEvent.VK_J, 39, KeyEvent.VK_QUOTE, 40, KeyEvent.VK_K,
		41, KeyEvent.VK_SEMICOLON, 42, KeyEvent.VK_BACK_SLASH, 43, KeyEvent.VK_COMMA, 44, KeyEvent.VK_SLASH, 45, KeyEvent.VK_N,
		46, KeyEvent.VK_M, 47, KeyEvent.VK_PERIOD, 48, KeyEvent.VK_TAB, 49, KeyEvent.VK_SPACE, 50, KeyEvent.VK_BACK_QUOTE,
		51, KeyEvent.VK_BACK_SPACE, 53, KeyEvent.VK_ESCAPE, 55, KeyEvent.VK_META, 56, KeyEvent.VK_SHIFT, 57, KeyEvent.VK_CAPS_LOCK,
		58, KeyEvent.VK_ALT, 59, KeyEvent.VK_CONTROL, 65, KeyEvent.VK_DECIMAL, 67, KeyEvent.VK_MULTIPLY, 69, KeyEvent.VK_ADD,
		71, KeyEvent.VK_CLEAR, 75, KeyEvent.VK_DIVIDE, 76, KeyEvent.VK_ENTER, 78, KeyEvent.VK_SUBTRACT, 81, KeyEvent.VK_EQUALS,
		82, KeyEvent.VK_NUMPAD0, 83, KeyEvent.VK_NUMPAD1, 84, KeyEvent.VK_NUMPAD2, 85, KeyEvent.VK_NUMPAD3, 86, KeyEvent.VK_NUMPAD4,
		87, KeyEvent.VK_NUMPAD5, 88, KeyEvent.VK_NUMPAD6, 89, KeyEvent.VK_NUMPAD7, 91, KeyEvent.VK_NUMPAD8, 92, KeyEvent.VK_NUMPAD9,
		96, KeyEvent.VK_F5, 97, KeyEvent.VK_F6, 98, KeyEvent.VK_F7, 99, KeyEvent.VK_F3, 100, KeyEvent.VK_F8, 101, KeyEvent.VK_F9,
		103, KeyEvent.VK_F11, 109, KeyEvent.VK_F10, 111, KeyEvent.VK_F12, 114, KeyEvent.VK_HELP, 115, KeyEvent.VK_HOME,
		116, KeyEvent.VK_PAGE_UP, 117, KeyEvent.VK_DELETE, 118, KeyEvent.VK_F4, 119, KeyEvent.VK_END, 120, KeyEvent.VK_F2,
		121, KeyEvent.VK_PAGE_DOWN, 122, KeyEvent.VK_F1, 123, KeyEvent.VK_LEFT, 124, KeyEvent.VK_RIGHT, 125, KeyEvent.VK_DOWN,
		126, KeyEvent.VK_UP,
	};

	private static final int[] sAWTKeyCodes = new int[128];

	static {
		for (int i = 0; i < kKeyCodes.length; i += 2) sAWTKeyCodes[kKeyCodes[i]] = kKeyCodes[i + 1];
	}

	private MacKeyboard() {}

	/** Command is AWT's meta, option its alt; either side's key counts. */
	public static int mac2awtModifiers(int macModifiers)
	{
		int modifiers = 0;
		if ((macModifiers & (shiftKey | rightShiftKey)) != 0) modifiers |= InputEvent.SHIFT_MASK;
		if ((macModifiers & (controlKey | rightControlKey)) != 0) modifiers |= InputEvent.CTRL_MASK;
		if ((macModifiers & (optionKey | rightOptionKey)) != 0) modifiers |= InputEvent.ALT_MASK;
		if ((macModifiers & cmdKey) != 0) modifiers |= InputEvent.META_MASK;
		return modifiers;
	}

	/** The modifiers plus the button's mask: the secondary button is AWT's button 3. */
	public static int mac2awtMouseModifiers(int macModifiers, int button)
	{
		int modifiers = mac2awtModifiers(macModifiers);
		switch (button) {
			case kEventMouseButtonPrimary:
				modifiers |= InputEvent.BUTTON1_MASK;
				break;
			case kEventMouseButtonSecondary:
				modifiers |= InputEvent.BUTTON3_MASK;
				break;
			case kEventMouseButtonTertiary:
				modifiers |= InputEvent.BUTTON2_MASK;
				break;
		}
		return modifiers;
	}

	/** As mac2awtMouseModifiers, but a control-click presses the secondary button. */
	public static int mac2awtMouseModifiersForMousePressed(int macModifiers, int button)
	{
		if (button == kEventMouseButtonPrimary && (macModifiers & (controlKey | rightControlKey)) != 0) {
			button = kEventMouseButtonSecondary;
		}
		return mac2awtMouseModifiers(macModifiers, button);
	}

	/** VK_UNDEFINED for a code with no AWT key. */
	public static int mac2awtKeyCode(int macKeyCode)
	{
		return (macKeyCode >= 0 && macKeyCode < sAWTKeyCodes.length) ? sAWTKeyCodes[macKeyCode] : KeyEvent.VK_UNDEFINED;
	}

	//-- Used by the Carbon peers of com.apple.mrj.internal.awt

	/** The modifiers of a press of the (one) mouse button. */
	public static int mac2awtMouseModifiers(int macModifiers)
	{
		return mac2awtMouseModifiers(macModifiers, kEventMouseButtonPrimary);
	}

	public static short awt2macModifiers(int modifiers)
	{
		short macModifiers = 0;
		if ((modifiers & InputEvent.SHIFT_MASK) != 0) macModifiers |= shiftKey;
		if ((modifiers & InputEvent.CTRL_MASK) != 0) macModifiers |= controlKey;
		if ((modifiers & InputEvent.ALT_MASK) != 0) macModifiers |= optionKey;
		if ((modifiers & InputEvent.META_MASK) != 0) macModifiers |= cmdKey;
		return macModifiers;
	}

	/** The Mac virtual key code of an AWT key code, 0xFF for a key the Mac keyboard lacks. */
	public static int awt2macKeycode(int keyCode)
	{
		for (int i = 0; i < kKeyCodes.length; i += 2)
			if (kKeyCodes[i + 1] == keyCode) return kKeyCodes[i];
		return 0xFF;
	}

	/** The AWT modifiers of the modifier keys held now. */
	public static int getCurrentKeyboardModifiers()
	{
		return mac2awtModifiers(com.apple.mrj.macos.generated.EventFunctions.GetCurrentKeyModifiers());
	}

	/** The same, with the mouse button, for a mouse that is being tracked. */
	public static int getCurrentKeyboardMouseModifiers()
	{
		return mac2awtMouseModifiers(com.apple.mrj.macos.generated.EventFunctions.GetCurrentKeyModifiers());
	}

	/** Escape, or Command-period, cancels a modal dialog. */
	public static boolean isCancelKey(byte charCode, byte keyCode, int macModifiers)
	{
		return charCode == 27 || (charCode == '.' && (macModifiers & cmdKey) != 0);
	}

	/**
	 * The character of a typed key in the Mac encoding: macChars receives the bytes and
	 * macCharCount[0] their number, 0 for a key without a character.
	 */
	public static void processKeyForMacChars(KeyEvent e, short[] script, byte[] macChars, int[] macCharCount)
	{
		macCharCount[0] = 0;
		char c = e.getKeyChar();
		if (c == KeyEvent.CHAR_UNDEFINED) return;
		byte[] bytes = String.valueOf(c).getBytes(kMacRoman);
		int count = Math.min(bytes.length, macChars.length);
		System.arraycopy(bytes, 0, macChars, 0, count);
		macCharCount[0] = count;
	}

	/**
	 * Posts the key events of one Mac key event to the component: a press followed by a typed
	 * event for each character (of the character code when there is no text), or a release.
	 */
	public static void handleKeys(java.awt.Component source, String chars, byte charCode, byte keyCode, int macModifiers, boolean pressed)
	{
		int modifiers = mac2awtModifiers(macModifiers);
		int awtKey = mac2awtKeyCode(keyCode & 0x7F);
		long when = System.currentTimeMillis();
		sun.awt.AppContext context = sun.awt.SunToolkit.targetToAppContext(source);
		char first = (chars != null && chars.length() > 0) ? chars.charAt(0) : KeyEvent.CHAR_UNDEFINED;
		if (!pressed) {
			sun.awt.SunToolkit.postEvent(context, new KeyEvent(source, KeyEvent.KEY_RELEASED, when, modifiers, awtKey, first));
			return;
		}
		sun.awt.SunToolkit.postEvent(context, new KeyEvent(source, KeyEvent.KEY_PRESSED, when, modifiers, awtKey, first));
		// Navigation and function keys type nothing; return and enter type a newline.
		if (chars == null) chars = new String(new byte[] { charCode }, kMacRoman);
		for (int i = 0; chars != null && i < chars.length(); i++) {
			char c = chars.charAt(i);
			if (c < 32 && "\b\t\r\u0003\u001b".indexOf(c) < 0) continue;
			if (c == '\r' || c == 3) c = '\n';
			sun.awt.SunToolkit.postEvent(context, new KeyEvent(source, KeyEvent.KEY_TYPED, when, modifiers, KeyEvent.VK_UNDEFINED, c));
		}
	}
}
