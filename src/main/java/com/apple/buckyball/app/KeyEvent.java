package com.apple.buckyball.app;

import com.apple.buckyball.util.TB;
import com.apple.buckyball.util.Token;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.EventRecordStruct;
import com.apple.mrj.macos.generated.MenuFunctions;

/**
 * Specialized event class wrapping Carbon key events.
 *
 * @see KeyEventListener
 * @see KeyEventHandler
 */
public class KeyEvent extends Event
{
	/**
	 * Create an event from the given parameters.
	 * The event's parameters are initialized accordingly,
	 * e.g. kEventParamKeyCode is set to keyCode.
	 *
	 * @param what The kind of event, e.g. kEventRawKeyDown
	 *
	 * @param charCode The char code of the key that this event describes.
	 *
	 * @param keyCode The key code pressed.
	 *
	 * @param modifiers Carbon modifier flags, see the Carbon Toolbox reference
	 * docs
	 */
	public KeyEvent(int what, byte charCode, byte keyCode, int modifiers)
	{
		// Handler ref 0 marks an event created here rather than received through a handler.
		super(0, createEvent(kEventClassKeyboard, what), true, null);
		super.setParameterByte(kEventParamKeyMacCharCodes, typeChar, charCode);
		// keyCode is a signed byte widened to int, so values 0x80 to 0xFF are stored as negative
		// ints, e.g. 0x85 becomes 0xFFFFFF85.
		super.setParameterInt(kEventParamKeyCode, typeUInt32, keyCode);
		super.setParameterInt(kEventParamKeyModifiers, typeUInt32, modifiers);
	}
	
	/**
	 * Construct a key event.
	 *
	 * @param handlerRef the Carbon event handler ref
	 * @param eventRef the Carbon event ref
	 * @param deferredRelease whether the release of the event is deferred
	 */
	KeyEvent(int handlerRef, int eventRef, boolean deferredRelease)
	{
		super(handlerRef, eventRef, deferredRelease, kEventClass);
	}
	
	/**
	 * Returns -1 when the parameter is absent, otherwise its actual size. Any other error goes to
	 * TB.check.
	 */
	private int checkTag(int error, int[] actualSize)
	{
		if (error == eventParameterNotFoundErr)
			return -1;
		else {
			TB.check(error);
			return actualSize[0];
		}
	}
	
	/**
	 * Return the Unicode text of this key event, or null if it has none.
	 */
	public String getText()
	{
		String s = null;
		// The Unicode parameter is read only after checking that it exists; otherwise the result
		// is null.
		if (checkForParameter(kEventParamKeyUnicodes, typeUnicodeText, new int[1]))
			s = getParameterUnicode(kEventParamKeyUnicodes);
		return s;
	}
	
	/**
	 * Return the character.
	 */
	public int getChar()
	{
		return getParameterByte(kEventParamKeyMacCharCodes, typeChar);
	}
	
	/**
	 * Return the key code.
	 */
	public int getKeyCode()
	{
		return getParameterInt(kEventParamKeyCode, typeUInt32);
	}
	
	/**
	 * Return the Carbon modifier flags.
	 */
	public int getModifiers()
	{
		return getParameterInt(kEventParamKeyModifiers, typeUInt32);
	}
	
	/**
	 * Implement EventRecordProvider interface
	 */
	public EventRecordStruct asEventRecord()
	{
		// A record supplied by the superclass takes precedence over the one built here.
		EventRecordStruct msg = super.asEventRecord();
		if (msg != null)
			return msg;
		
		msg = new EventRecordStruct();
		
		int what = 0;
		// Only raw down, repeat and up have an EventRecord equivalent. Other kinds, such as
		// modifier changes, yield null.
		switch (getKind()) {
			case kEventRawKeyDown: what = keyDown; break;
			case kEventRawKeyRepeat: what = autoKey; break;
			case kEventRawKeyUp: what = keyUp; break;
			default: return null;
		}
		msg.setWhat((short) what);
		// Seconds become 60ths of a second, truncated: 2.5 s gives 150.
		msg.setWhen((int) (getTime() * 60.0));
		// Key code in bits 8 to 15, character in bits 0 to 7. For example, key code 0x26 with char
		// 0x6A gives 0x266A.
		msg.setMessage((getKeyCode() << 8) | getChar());
		msg.setModifiers((short) getModifiers());
		return msg;
	}
	
	/**
	 * Returns true if this key event is a menu command.
	 */
	public boolean isMenuCommand()
	{
		try {
			CarbonLock.acquire();
			
			int[] menuID = new int[1];
			short[] menuIndex = new short[1];
			// The query-only flag asks whether the key matches a menu item, including disabled
			// ones, without acting on it.
			return MenuFunctions.IsMenuKeyEvent(0, getRef(),
					kMenuEventIncludeDisabledItems | kMenuEventQueryOnly, menuID, menuIndex);
		}
		finally {
			CarbonLock.release();
		}
	}
	
	/**
	 * Returns true if this key event is a command of the application's menus.
	 */
	public boolean isApplicationCommand()
	{
		return isMenuCommand();
	}
	
	/**
	 * Marks the event as typed by the user, before it is handed on to the next handler and the
	 * Text Services Manager. The mark stays on the Carbon event.
	 */
	public void setFromUser(boolean fromUser)
	{
		setParameterBoolean(kEventParamFromUser, fromUser);
	}
	
	/**
	 * Returns true if the event comes back from the text input path: it was already marked as
	 * typed by the user when it first arrived.
	 */
	public boolean getFromText()
	{
		return checkForParameter(kEventParamFromUser, typeBoolean, new int[1])
			&& getParameterByte(kEventParamFromUser, typeBoolean) != 0;
	}
	
	/** @return a debug description of this event */
	public String toString()
	{
		return super.toString() + ": char=" + getChar() + " keycode=" + getKeyCode() + " mods=" + getModifiers();
	}
	
	/** Private parameter marking an event typed by the user, 'fusr' */
	static final int kEventParamFromUser = 0x66757372;
	
	/** The event class, <tt>kEventClassKeyboard</tt> */
	public static final Token kEventClass = Token.of(kEventClassKeyboard);
}
