package com.apple.MacOS;

import com.apple.memory.ByteObject;
import com.apple.memory.HandleObject;
import com.apple.memory.PointerObject;

/**
 * An Apple event descriptor record: the descriptor type at offset 0 and the data handle at 4.
 */
public class AEDesc extends ByteObject {

	public static final int sizeOfAEDesc = 8;

	/**
	 * A null descriptor, to be filled by a native call.
	 */
	public AEDesc() {
		super(sizeOfAEDesc);
	}

	/**
	 * A copy of the descriptor record at address.
	 */
	AEDesc(int address) {
		this();
		setBytesAt(0, sizeOfAEDesc, new PointerObject(address, sizeOfAEDesc).getBytes());
	}

	public AEDesc(int type, byte[] data) {
		this();
		MacOSError.CheckResult(AECreateDesc(type, data, data.length, getBytes()));
	}

	/**
	 * A descriptor holding a copy of the handle's data.
	 */
	public AEDesc(int type, HandleObject data) {
		this(type, data.getBytes());
	}

	public AEDesc(String text) {
		this(ae.typeChar, text.getBytes());
	}

	public int getDescriptorType() {
		return getIntAt(0);
	}

	public HandleObject getDataHandle() {
		return new HandleObject(getIntAt(4));
	}

	public boolean isList() {
		return getDescriptorType() == ae.typeAEList;
	}

	public AEDescList getList() {
		return new AEDescList(this);
	}

	public AEDescList getRecord() {
		return new AEDescList(this);
	}

	public void Dispose() {
		AEDisposeDesc(getBytes());
	}

	/**
	 * The descriptor's text: its data if it is text, else its data coerced to text through the
	 * installed coercion handlers.
	 */
	public String toString() {
		if (getDescriptorType() == ae.typeChar)
			return new String(getDataHandle().getBytes());
		AEDesc text = new AEDesc();
		MacOSError.CheckResult(AECoerceDesc(getBytes(), ae.typeChar, text.getBytes()));
		String result = new String(text.getDataHandle().getBytes());
		text.Dispose();
		return result;
	}

	private static native short AECreateDesc(int typeCode, byte[] dataPtr, int dataSize, byte[] result);
	private static native short AECoerceDesc(byte[] theAEDesc, int toType, byte[] result);
	private static native short AEDisposeDesc(byte[] theAEDesc);

	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;
}
