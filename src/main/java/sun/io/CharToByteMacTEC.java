package sun.io;

import com.apple.mrj.macos.toolbox.MacOSError;
import com.apple.mrj.macos.toolbox.VMFunctions;

import java.io.UnsupportedEncodingException;

/**
 * Converts chars to bytes through a native Unicode-to-text info struct. Chars left unread are held
 * in buffer, then prepended to the next convert or drained by flush.
 */
public class CharToByteMacTEC 
	extends CharToByteConverter
{
	// Constants that can be returned from Native OS Function Calls
	// from TextCommon
	private static final int noErr = 0;
	private static final int memFullErr = -108;	// not enough room in heap zone
	private static final int kTextUndefinedElementErr = -8740;	// character code is not mapped in font
	private static final int kTextMalformedInputErr = -8739;	// bad character stream

	// From TextEncodingConverter.h
	private static final int kTECMissingTableErr = -8745;
	private static final int kTECTableFormatErr = -8747;
	private static final int kTECPartialCharErr = -8753;
	private static final int kTECUnmappableElementErr = -8754;
	private static final int kTECIncompleteElementErr = -8755;
	private static final int kTECDirectionErr = -8756;
	private static final int kTECBufferBelowMinimumSizeErr = -8750;
	private static final int kTECOutputBufferFullStatus = -8785;
	private static final int kTECUsedFallbacksStatus = -8783;

    /**
     * Null while handed back to the class cache; setupInfoStruct reclaims or recreates it before
     * every native call.
     */
    private UnicodeToTextInfoBuffer unicodeToTextInfo;
/**
  * unicodeToTextInfo may be handed back to the cache,
  * so it is recreated at first actual use
  */
    private int		textEncoding = 0;
    private char[] 	buffer;


    public CharToByteMacTEC()
    throws UnsupportedEncodingException
    {
		this( kSystemEncoding );
    }
    
	static final int kUseDefaultEncoding = 0xFFFF;
	/**
	 * Read once at class load from the "macos.encoding" property, default 0. Only converters for
	 * this encoding share the cached struct.
	 */
	static final int kSystemEncoding = Integer.getInteger( "macos.encoding", 0 );
	
/**
  * info struct for the system encoding, shared between instances
  */

	static UnicodeToTextInfoBuffer fgCachedSystemEncodingInfo;
	
    /**
     * kUseDefaultEncoding maps to the system encoding. Throws UnsupportedEncodingException when
     * the native struct cannot be created.
     */
    public CharToByteMacTEC(int textEncoding)
    throws UnsupportedEncodingException
    {
		if ( textEncoding == kUseDefaultEncoding )  {
			textEncoding = kSystemEncoding;
		}
		
		this.textEncoding = textEncoding;
		if ( textEncoding == kSystemEncoding )  {
			// Taking the single cached struct and nulling the slot under the class lock gives it
			// one owner. reset clears the previous owner's state.
			synchronized ( getClass() )  {
				if ( fgCachedSystemEncodingInfo != null )  {
					unicodeToTextInfo = fgCachedSystemEncodingInfo;
					fgCachedSystemEncodingInfo = null;
					unicodeToTextInfo.reset();
				}
			}
		}
		
		if ( unicodeToTextInfo == null )  {
			this.unicodeToTextInfo = new UnicodeToTextInfoBuffer( this.textEncoding );
		}
	}

	private void setupInfoStruct()
	{
		if (unicodeToTextInfo == null) { // lazy instantiation
		
		/** reuse the cached system encoding struct
		  * to avoid unnecessary OS calls where possible
		  */
		  
			if ( textEncoding == kSystemEncoding )  {
				synchronized ( getClass() )  {
					if ( fgCachedSystemEncodingInfo != null )  {
						unicodeToTextInfo = fgCachedSystemEncodingInfo;
						fgCachedSystemEncodingInfo = null;
						unicodeToTextInfo.reset();
					}
				}
			}
			if ( unicodeToTextInfo == null )  {
				try  {
					unicodeToTextInfo = new UnicodeToTextInfoBuffer( textEncoding );
				}
				catch ( UnsupportedEncodingException ex )  {
					// setupInfoStruct declares no checked exception, so a failed create is
					// reported as OutOfMemoryError.
					throw new OutOfMemoryError( "Can't allocate new TEC struct" );
				}
			}
		}
	}
	
	protected void finalize()
	{        
		if ( unicodeToTextInfo != null )  {

		/** hand the system encoding struct back to the cache
			* to avoid unnecessary OS calls where possible
			*/

			if ( textEncoding == kSystemEncoding )  {
				synchronized ( getClass() )  {
					if ( fgCachedSystemEncodingInfo == null )  {
						fgCachedSystemEncodingInfo = unicodeToTextInfo;
						unicodeToTextInfo = null;
					}
				}
			}
			// The cached struct must stay live; only an uncached one is disposed.
			if ( unicodeToTextInfo != null )  {
				unicodeToTextInfo.dispose();
			}
		}
	}

	public String getCharacterEncoding()
	{
		return "MacTEC"; 
	}
	
	public int flush( byte[] bArray, int outStart, int outEnd )
	throws MalformedInputException, ConversionBufferFullException
	{
		super.charOff = super.byteOff = 0;
		int[] bytesWritten = new int[] { 0 };
		if ((buffer != null) && (buffer.length > 0)) {
			setupInfoStruct();
			int[] charsRead = new int[] { 0 };
			// The trailing true, where convert passes false, marks this call as a flush.
			int err = VMFunctions.CharToByteTEC( unicodeToTextInfo.getBuffer(), super.subMode, buffer, 0, buffer.length, bArray, outStart, outEnd, charsRead, bytesWritten, true );
			switch(err) {
			case noErr:
				buffer = null;
				break;
			case kTECUsedFallbacksStatus:
				buffer = null;
				break;
			// Keeps only the unread chars for a retried flush; 4 pending with 1 read leaves 3. If
			// all were read, buffer becomes null.
			case kTECOutputBufferFullStatus:
				super.byteOff += bytesWritten[0];
				char[] newArray = null;
				if (charsRead[0] != buffer.length) {
					newArray = new char[buffer.length - charsRead[0]];
					System.arraycopy(buffer, charsRead[0], newArray, 0, buffer.length - charsRead[0]);
				}
				buffer = newArray;
				throw new ConversionBufferFullException();

			case kTECPartialCharErr:
			case kTECIncompleteElementErr:
			case kTECUnmappableElementErr:
			case kTextMalformedInputErr:
				// Zero, because the bad chars are held-over ones rather than part of the caller's
				// array.
				super.badInputLength = 0;
				throw new MalformedInputException();
			case kTECMissingTableErr:
			case kTECTableFormatErr:
			case kTECBufferBelowMinimumSizeErr:
			default:
				throw new MacOSError(err, "CharToByteMacTEC got error from TextEncodingConverter ");
			}
		}
		
		/** hand the system encoding struct back to the cache
		  */
		
		if ( textEncoding == kSystemEncoding )  {
			synchronized ( getClass() )  {
				if ( fgCachedSystemEncodingInfo == null )  {
					// Returned to the cache even when nothing was pending.
					fgCachedSystemEncodingInfo = unicodeToTextInfo;
					unicodeToTextInfo = null;
				}
			}
		} 
		
		return bytesWritten[0];
	}
	
	public int convert( char[] cArray, int inStart, int inEnd, 
	byte[] bArray, int outStart, int outEnd ) 
	throws MalformedInputException, 
		UnknownCharacterException,
		ConversionBufferFullException 
	{
		super.byteOff = outStart;
		int[] charsRead = { 0 };
		int[] bytesWritten = { 0 };
		// Original inEnd, kept because cArray and inEnd are replaced when leftovers are prepended.
		int realEnd = inEnd;
		int origStart = inStart;
		int add = 0;
		// prepend the chars left over from the previous call
		if (!((buffer == null) || (buffer.length <= 0))) {
			add = buffer.length;
			// Example: 1 held char plus input 5..8 make a 4-char array, with inStart 0 and inEnd
			// 4.
			char[] bufRep = new char[buffer.length + inEnd - inStart];
			System.arraycopy(buffer, 0, bufRep, 0, buffer.length);
			System.arraycopy(cArray, inStart, bufRep, buffer.length, inEnd - inStart);
			cArray = bufRep;
			inEnd = buffer.length + inEnd - inStart;
			inStart = 0;
		}

		// Cleared so leftovers are never prepended twice; the branches below rebuild it.
		buffer = null;
		
		setupInfoStruct();
		
		/* First arg is the native unicode-to-text info struct */
		
		int err = VMFunctions.CharToByteTEC( unicodeToTextInfo.getBuffer(), super.subMode, cArray, inStart, inEnd, bArray, outStart, outEnd, charsRead, bytesWritten, false );
		
		super.byteOff += bytesWritten[0];
		super.charOff = origStart + Math.max(charsRead[0] - add, 0);
		
		switch(err) {
		case kTECUsedFallbacksStatus:
		case noErr:
			holdTail(cArray, inStart + charsRead[0], inEnd);
			// The caller's input counts as fully consumed, whether converted or held in buffer.
			super.charOff = realEnd;

			return bytesWritten[0];
		case kTECUnmappableElementErr:	
		case kTextUndefinedElementErr:	
			throw new UnknownCharacterException();
		case kTECPartialCharErr:
		case kTECIncompleteElementErr:
			// A truncated sequence is held for more input or flush rather than failed.
			holdTail(cArray, inStart + charsRead[0], inEnd);
			super.charOff = realEnd;
			return bytesWritten[0];	
		case kTextMalformedInputErr:
			super.badInputLength = 1;
			throw new MalformedInputException();
		case kTECOutputBufferFullStatus:
			holdTail(cArray, inStart + charsRead[0], inEnd);
			// The tail is saved first, so the caller retries with more output space without
			// resending.
			super.charOff = realEnd;
			throw new ConversionBufferFullException();
		default:
			throw new MacOSError(err, "CharToByteMacTEC got error from TextEncodingConverter ");
		}
	}
	
	/**
	* Determines whether the given Unicode character can be converted 
	* to a byte in the target character-encoding charset.
	*/
	public boolean canConvert(char c) {
		return true;
	}
	
	public void reset()
	{
		if ( unicodeToTextInfo != null )  {
			unicodeToTextInfo.reset();
		}
		super.charOff =  super.byteOff = 0;
		buffer = null;
	}

	public int getMaxBytesPerChar()
	{
		// Reported as the worst-case expansion, so callers size output arrays from it.
		return 6;
	}
	
	/**
	 * Holds the unread tail, cArray[from] up to inEnd, for the next call. I will copy *every
	 * time*, which kinda sucks.
	 */
	private void holdTail(char[] cArray, int from, int inEnd)
	{
		if (from != inEnd) {
			buffer = new char[inEnd - from];
			System.arraycopy(cArray, from, buffer, 0, inEnd - from);
		}
	}
}
