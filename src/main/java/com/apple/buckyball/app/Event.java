package com.apple.buckyball.app;

import com.apple.buckyball.util.Point;
import com.apple.buckyball.util.TB;
import com.apple.buckyball.util.Token;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AEDataModelConstants;
import com.apple.mrj.macos.generated.AERegistryConstants;
import com.apple.mrj.macos.generated.CarbonEventConstants;
import com.apple.mrj.macos.generated.CarbonEventFunctions;
import com.apple.mrj.macos.generated.EventRecordStruct;
import com.apple.mrj.macos.generated.MenuConstants;
import com.apple.mrj.macos.generated.PointStruct;

/**
 * Wraps a Carbon EventRef. Events come either from a handler, which passes the handler call ref
 * and does not own the ref, or are created here with createEvent to be sent or posted, and then
 * owned.
 *
 * <br>You must call {@link #dispose dispose()} to release an owned event.
 */
public abstract class Event
implements CarbonEventConstants, AEDataModelConstants, AERegistryConstants, MenuConstants
{
	/** EventRecord 'what' codes of key events */
	static final int keyDown = 3;
	static final int keyUp = 4;
	static final int autoKey = 5;

	/**
	 * @param handlerRef the handler call ref when the event came through a handler, else 0
	 * @param eventRef the Carbon event
	 * @param owned whether this object holds a reference to the event, released by dispose
	 * @param eventClass the event's class, or null to read it from the event
	 */
	Event(int handlerRef, int eventRef, boolean owned, Token eventClass)
	{
		fHandlerRef = handlerRef;
		fRef = eventRef;
		fOwned = owned;
		fEventClass = eventClass;
	}

	/**
	 * Creates a new event of the given class and kind, stamped with the current time.
	 *
	 * @return the new EventRef, owned by the caller
	 */
	static int createEvent(int eventClass, int kind)
	{
		try {
			CarbonLock.acquire();
			int[] event = new int[1];
			TB.check(CarbonEventFunctions.CreateEvent(0, eventClass, kind,
					CarbonEventFunctions.GetCurrentEventTime(), 0, event));
			return event[0];
		}
		finally {
			CarbonLock.release();
		}
	}

	/** Releases the event if this object owns it. Later calls do nothing. */
	public void dispose()
	{
		try {
			CarbonLock.acquire();
			if (fOwned && fRef != 0)
				CarbonEventFunctions.ReleaseEvent(fRef);
			fRef = 0;
		}
		finally {
			CarbonLock.release();
		}
	}

	/** The Carbon EventRef. */
	public int getRef()
	{
		return fRef;
	}

	public Token getEventClass()
	{
		if (fEventClass == null) {
			try {
				CarbonLock.acquire();
				fEventClass = Token.of(CarbonEventFunctions.GetEventClass(fRef));
			}
			finally {
				CarbonLock.release();
			}
		}
		return fEventClass;
	}

	public int getKind()
	{
		try {
			CarbonLock.acquire();
			return CarbonEventFunctions.GetEventKind(fRef);
		}
		finally {
			CarbonLock.release();
		}
	}

	/** The time of the event in seconds since system startup. */
	public double getTime()
	{
		try {
			CarbonLock.acquire();
			return CarbonEventFunctions.GetEventTime(fRef);
		}
		finally {
			CarbonLock.release();
		}
	}

	/**
	 * The classic EventRecord equivalent of this event, or null when it has none.
	 */
	public EventRecordStruct asEventRecord()
	{
		try {
			CarbonLock.acquire();
			EventRecordStruct record = new EventRecordStruct();
			if (CarbonEventFunctions.ConvertEventRefToEventRecord(fRef, record.getArray()))
				return record;
			return null;
		}
		finally {
			CarbonLock.release();
		}
	}

	/** Posts the event to the main event queue at standard priority. */
	public void post()
	{
		try {
			CarbonLock.acquire();
			TB.check(CarbonEventFunctions.PostEventToQueue(
					CarbonEventFunctions.GetMainEventQueue(), fRef, kEventPriorityStandard));
		}
		finally {
			CarbonLock.release();
		}
	}

	/**
	 * Passes the event to the handlers installed before the one it came through, such as the
	 * standard handler. Returns true when one of them handled it.
	 */
	public boolean callNextHandler()
	{
		try {
			CarbonLock.acquire();
			return CarbonEventFunctions.CallNextEventHandler(fHandlerRef, fRef) == 0;
		}
		finally {
			CarbonLock.release();
		}
	}

	/**
	 * Whether the event has the parameter. actualSize[0] receives its size.
	 */
	boolean checkForParameter(int name, int type, int[] actualSize)
	{
		try {
			CarbonLock.acquire();
			return CarbonEventFunctions.GetEventParameter(fRef, name, type, null, 0,
					actualSize, null) == 0;
		}
		finally {
			CarbonLock.release();
		}
	}

	/**
	 * Reads a parameter into data and returns the status. actualType[0] and actualSize[0]
	 * receive the parameter's type and size; either array may be null.
	 */
	int getParameter(int name, int type, int[] actualType, int size, int[] actualSize, byte[] data)
	{
		try {
			CarbonLock.acquire();
			return CarbonEventFunctions.GetEventParameter(fRef, name, type, actualType, size,
					actualSize, data);
		}
		finally {
			CarbonLock.release();
		}
	}

	/** Reads a parameter into data; a failing status is thrown. */
	void getParameter(int name, int type, int[] actualSize, byte[] data)
	{
		TB.check(getParameter(name, type, null, data.length, actualSize, data));
	}

	void setParameter(int name, int type, byte[] data)
	{
		try {
			CarbonLock.acquire();
			TB.check(CarbonEventFunctions.SetEventParameter(fRef, name, type, data.length, data));
		}
		finally {
			CarbonLock.release();
		}
	}

	public byte getParameterByte(int name, int type)
	{
		byte[] data = new byte[1];
		getParameter(name, type, new int[1], data);
		return data[0];
	}

	public short getParameterShort(int name, int type)
	{
		byte[] data = new byte[2];
		getParameter(name, type, new int[1], data);
		return (short) (((data[0] & 0xff) << 8) | (data[1] & 0xff));
	}

	public int getParameterInt(int name, int type)
	{
		byte[] data = new byte[4];
		getParameter(name, type, new int[1], data);
		return ((data[0] & 0xff) << 24) | ((data[1] & 0xff) << 16)
			| ((data[2] & 0xff) << 8) | (data[3] & 0xff);
	}

	/** Reads a 4-byte parameter whatever its type (typeWildCard). */
	public int getParameterInt(int name)
	{
		return getParameterInt(name, typeWildCard);
	}

	public Point getParameterPoint(int name, int type)
	{
		PointStruct point = new PointStruct();
		getParameter(name, type, new int[1], point.getArray());
		return new Point(point);
	}

	/** Reads a typeQDPoint parameter. */
	public Point getParameterPoint(int name)
	{
		return getParameterPoint(name, typeQDPoint);
	}

	/** Reads a typeUnicodeText parameter, or returns null when the event has none. */
	public String getParameterUnicode(int name)
	{
		int[] actualSize = new int[1];
		if (!checkForParameter(name, typeUnicodeText, actualSize))
			return null;
		byte[] data = new byte[actualSize[0]];
		getParameter(name, typeUnicodeText, actualSize, data);
		char[] chars = new char[data.length / 2];
		for (int i = 0; i < chars.length; i++)
			chars[i] = (char) (((data[2 * i] & 0xff) << 8) | (data[2 * i + 1] & 0xff));
		return new String(chars);
	}

	public void setParameterByte(int name, int type, byte value)
	{
		setParameter(name, type, new byte[] { value });
	}

	public void setParameterInt(int name, int type, int value)
	{
		setParameter(name, type, new byte[] { (byte) (value >>> 24), (byte) (value >>> 16),
				(byte) (value >>> 8), (byte) value });
	}

	public void setParameterBoolean(int name, boolean value)
	{
		setParameter(name, typeBoolean, new byte[] { (byte) (value ? 1 : 0) });
	}

	/** Sets a parameter of UTF-16 characters, two bytes each, high byte first. */
	public void setParameterUnicode(int name, int type, char[] chars)
	{
		byte[] data = new byte[2 * chars.length];
		for (int i = 0; i < chars.length; i++) {
			data[2 * i] = (byte) (chars[i] >>> 8);
			data[2 * i + 1] = (byte) chars[i];
		}
		setParameter(name, type, data);
	}

	/** Sets a typeQDPoint parameter. */
	public void setParameterPoint(int name, Point point)
	{
		setParameter(name, typeQDPoint, point.asPointStruct().getArray());
	}

	public String toString()
	{
		return getClass().getName() + "[class=" + getEventClass() + " kind=" + getKind() + "]";
	}

	/** Handler call ref, 0 for an event created here */
	private int fHandlerRef;
	/** The Carbon EventRef, 0 once disposed */
	private int fRef;
	/** Whether dispose releases fRef */
	private boolean fOwned;
	/** Event class, read lazily when not given */
	private Token fEventClass;
}
