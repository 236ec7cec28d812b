/*
 * Wraps the modem serial port as two driver reference numbers, outRefNum for output and inRefNum
 * for input, where -1 means closed. The constructor opens both drivers, gives the input side a
 * 1024-byte buffer, applies one configuration word to both sides and clears handshaking. write,
 * read and the status calls then go to the matching reference number. Dispose releases whatever is
 * held, can run more than once, and is also called from finalize.
 */
package com.apple.MacOS;

import com.apple.NativeObject;

import java.io.IOException;

public class SerialPort implements NativeObject {
	
	/**
	 * Baud values for the config word passed to the constructor, which ORs in its own stop and
	 * data bits.
	 */
	public static final int baud57600=0, 
		baud38400=1, baud28800=2, baud19200=4, 
		baud14400=6, baud9600=10, baud7200=14,
		baud4800=22, baud3600=30, baud2400=46, 
		baud1800=62, baud1200=94, baud600=189, 
		baud300=380, baud150=763;

	public static final int stop10=0x4000, stop15=-0x8000, stop20=-0x4000;
	
	public static final int
		noParity=0, oddParity=0x1000, evenParity=0x3000;
	
	public static final int
		data5=0, data6=0x0800, data7=0x0400, data8=0x0c00;
		
	public static final StringPtr kModemPortNames[] = {
		new StringPtr(".AOut"),
		new StringPtr(".AIn")
	};
	
	public static final StringPtr kPrinterPortNames[] = {
		new StringPtr(".BOut"),
		new StringPtr(".BIn")
	};
	
	public SerialPort(int config) throws MacOSError {
		// open the output and input ports
		short[] refNumArray = { -1 };
		MacOSError.CheckResult(
			OpenDriver(kModemPortNames[0].getBytes(), refNumArray)
		);
		// refNumArray is reused by the second open, so the output number has to be copied out
		// first.
		outRefNum = refNumArray[0];
		try {
			MacOSError.CheckResult(
				OpenDriver(kModemPortNames[1].getBytes(), refNumArray)
			);
		} catch (MacOSError e) {
			// inRefNum is still -1 here, so Dispose closes only the output driver before the error
			// is rethrown.
			Dispose();
			throw e;
		}
		inRefNum = refNumArray[0];
		
		// allocate new ser buffer
		buffer = new Ptr(1024, true);
		MacOSError.CheckResult(SerSetBuf(inRefNum, buffer.getPointer(),  (short)buffer.getSize()));
		
		// apply baud rate plus one stop bit and eight data bits
		short checkedConfig = (short) (config | 0x4000 | 0x0c00);
		// 0x4000 and 0x0c00 equal stop10 and data8 and are ORed into config, so baud9600 gives 10
		// | 0x4C00 = 0x4C0A.
		MacOSError.CheckResult(SerReset(outRefNum, checkedConfig));
		MacOSError.CheckResult(SerReset(inRefNum, checkedConfig));
	
		// clear handshake state
		SerShk newHandshake = new SerShk();
		setHandshake(newHandshake, newHandshake);
	}
	
	public void Dispose() {
		if(inRefNum != -1) {
			CloseDriver(inRefNum);
			inRefNum = -1;
		}
			
		if(outRefNum != -1) {
			CloseDriver(outRefNum);
			outRefNum = -1;
		}
		
		if(buffer != null) {
			buffer.Dispose();
			buffer = null;
		}
	}
	
	protected void finalize() { Dispose(); }
	
	/**
	 * Sends only the low eight bits of element, so 0x141 goes out as 0x41, and returns the count
	 * that FSWrite stores back.
	 */
	public int write(int element) throws IOException {
		// count will get the count written...
		int[] count = { 1 };
		
		// let's transliterate the integer into an array of bytes...
		byte[] array = {
			(byte) element
		};
		
		MacOSError.CheckResult(FSWrite(outRefNum, count, array));

		return count[0];
	}
		
	public int write(byte[] array) throws IOException {
		// count will get the count written...
		int[] count = { array.length };
		
		// count starts at the array length, and FSWrite overwrites it with the number of bytes
		// actually written.
		MacOSError.CheckResult(FSWrite(outRefNum, count, array));

		return count[0];
	}
	
	public int read(byte[] array) throws IOException {
		// count is read into the array
		int[] count = { array.length };
		
		// Asks for up to array.length bytes and returns the number that FSRead stores in count.
		MacOSError.CheckResult(FSRead(inRefNum, count, array));
		
		return count[0];
	}
		
	public int bytesAvailable() {
		int[] count = { 0 };
		
		MacOSError.CheckResult(SerGetBuf(inRefNum, count));
		
		return count[0];
	}
	
	public void getStatus(SerStaRec inRec, SerStaRec outRec) {
		// If the input check throws, outRec is never filled.
		MacOSError.CheckResult(SerStatus(inRefNum, inRec));
		MacOSError.CheckResult(SerStatus(outRefNum, outRec));
	}
		
	public void setHandshake(SerShk inShk, SerShk outShk) {
		MacOSError.CheckResult(SerHShake(inRefNum, inShk));
		MacOSError.CheckResult(SerHShake(outRefNum, outShk));
	}
	
	private native static short OpenDriver(byte[] name, short[] refNum);
	
	private native static short CloseDriver(short refNum);
	
	private native static short FSWrite(short refNum, int[] count, byte[] theArray);
	
	private native static short FSRead(short refNum, int[] count, byte[] theArray);
	
	private native static short SerReset(short refNum, short pattern);
	
	private native static short SerSetBuf(short refNum, int address, short size);
	
	private native static short SerGetBuf(short refNum, int[] count);
	
	private native static short SerHShake(short refNum, SerShk shk);
	
	private native static short SerStatus(short refNum, SerStaRec staRec);
		
	private short outRefNum = -1;
	private short inRefNum = -1;
	private Ptr buffer;
		
	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;
}
