/*
 * Converts bytes in a Mac OS text encoding to Unicode chars through the native
 * VMFunctions.ByteToCharTEC call, which works on a TextToUnicodeInfoBuffer holding the converter
 * state. For the system encoding, one info struct moves through a static one-slot cache under the
 * class lock: the constructors and setupInfoStruct take it out, and flush and finalize put it
 * back. convert keeps any bytes the native call did not consume in buffer and puts them in front
 * of the next convert's input, and flush converts them last. Because flush can give the struct
 * away, setupInfoStruct runs before every native call.
 */
package sun.io;

import com.apple.mrj.macos.toolbox.MacOSError;
import com.apple.mrj.macos.toolbox.VMFunctions;

import java.io.UnsupportedEncodingException;

public class ByteToCharMacTEC 
	extends ByteToCharConverter
{
    // Constants that can be returned from Native OS Function Calls
    // from TextCommon.h
    private static final int noErr = 0;
    private static final int memFullErr = -108;	// not enough room in heap zone
    private static final int kTextMalformedInputErr = -8739;	// bad character stream

    // From TextEncodingConverter.h
	private static final int kTECTableFormatErr = -8747;
	/**
	 * These are status codes from the native call, and convert and flush turn each one into a
	 * return, a held tail or an exception.
	 */
	private static final int kTECPartialCharErr = -8753;
	private static final int kTECUnmappableElementErr = -8754;
	private static final int kTECIncompleteElementErr = -8755;
	private static final int kTECBufferBelowMinimumSizeErr = -8750;
	private static final int kTECOutputBufferFullStatus = -8785;
	private static final int kTECUsedFallbacksStatus = -8783;

    /**
     * This is null after flush or finalize hands it to the cache, and setupInfoStruct takes it
     * back or creates a new one.
     */
    private TextToUnicodeInfoBuffer	textToUnicodeInfo;
/**
  * textToUnicodeInfo may be handed back to the cache,
  * so it is recreated at first actual use
  */
    private int		textEncoding = 0;
    /**
     * The bytes left unconsumed by the last native call are either null or non-empty, because
     * holdTail copies only a non-empty tail and flush stores null once everything is read.
     */
    private byte[]	buffer;

    public ByteToCharMacTEC() 
    	throws UnsupportedEncodingException 
    {
		this( kSystemEncoding );
    }
	/**
	 * This is a sentinel that the int constructor replaces with kSystemEncoding.
	 */
	static final int kUseDefaultEncoding = 0xFFFF;
	/**
	 * It is read once from the macos.encoding system property, and Integer.getInteger gives 0 when
	 * the property is unset or not an integer.
	 */
	static final int kSystemEncoding = Integer.getInteger( "macos.encoding", 0 );

/**
  * info struct for the system encoding, shared between instances
  */

	static TextToUnicodeInfoBuffer fgCachedSystemEncodingInfo;
		
	/**
	 * Taking the cached struct leaves the slot null, so no two converters hold it at once, and
	 * reset clears state left by its earlier owner. If the slot is empty, a new struct is created,
	 * which throws UnsupportedEncodingException when native creation fails.
	 */
	public ByteToCharMacTEC( int textEncoding ) 
    	throws UnsupportedEncodingException 
   	{
		if ( textEncoding == kUseDefaultEncoding )  {
			textEncoding = kSystemEncoding;
		}
		
		this.textEncoding = textEncoding;
		if ( textEncoding == kSystemEncoding )  {
			synchronized ( getClass() )  {
				if ( fgCachedSystemEncodingInfo != null )  {
					textToUnicodeInfo = fgCachedSystemEncodingInfo;
					fgCachedSystemEncodingInfo = null;
					textToUnicodeInfo.reset();
				}
			}
		}
		
		if ( textToUnicodeInfo == null )  {
			this.textToUnicodeInfo = new TextToUnicodeInfoBuffer( this.textEncoding );
		}
	}

	/**
	 * This works like the constructor, but it wraps UnsupportedEncodingException in
	 * OutOfMemoryError because convert and flush do not declare that checked exception.
	 */
	private void setupInfoStruct()
	{
		if (textToUnicodeInfo == null) { // lazy instantiation
		
		/** reuse the cached system encoding struct
		  * to avoid unnecessary OS calls where possible
		  */

			if ( textEncoding == kSystemEncoding )  {
				synchronized ( getClass() )  {
					if ( fgCachedSystemEncodingInfo != null )  {
						textToUnicodeInfo = fgCachedSystemEncodingInfo;
						fgCachedSystemEncodingInfo = null;
						textToUnicodeInfo.reset();
					}
				}
			}
			if ( textToUnicodeInfo == null )  {
				try  {
					textToUnicodeInfo = new TextToUnicodeInfoBuffer( textEncoding );
				}
				catch ( UnsupportedEncodingException ex )  {
					throw new OutOfMemoryError( "Can't allocate new TEC struct" );
				}
			}
		}
	}
	
    /**
     * The system-encoding struct goes back to the cache only when the slot is empty, and any
     * struct that is not cached is disposed natively.
     */
    protected void finalize()
    {        
    	if ( textToUnicodeInfo != null )  {
    	
    	/** hand the system encoding struct back to the cache
      	  * to avoid unnecessary OS calls where possible
      	  */

			if (textEncoding == kSystemEncoding) {
				synchronized ( getClass() )  {
					if ( fgCachedSystemEncodingInfo == null )  {
						fgCachedSystemEncodingInfo = textToUnicodeInfo;
						textToUnicodeInfo = null;
					}
				}
			}
			if ( textToUnicodeInfo != null )  {
				textToUnicodeInfo.dispose();
			}
		}
	}

    public String getCharacterEncoding()
    {
        return "MacTEC";
    }

    /**
     * This converts the bytes convert held back, with the last native argument set to true instead
     * of false. Offsets restart at 0. On full output the unread rest is kept, so a second flush
     * with more room can finish the job.
     */
    public int flush( char[] charArray, int outStart, int outEnd )
                   throws MalformedInputException, 
                          ConversionBufferFullException
    {
        super.charOff = super.byteOff = 0;
        int[] charsWritten = new int[] { 0 };
        if ((buffer != null) && (buffer.length > 0)) {
            setupInfoStruct();
            
            int[] bytesRead = new int[] { 0 };
            int err = VMFunctions.ByteToCharTEC( textToUnicodeInfo.getBuffer(), super.subMode, buffer, 0, buffer.length, charArray, outStart, outEnd, bytesRead, charsWritten, true );
            switch(err) {
            case noErr:
            	buffer = null;
            	break;
            case kTECUsedFallbacksStatus:
                buffer = null;
                break;          
            case kTECOutputBufferFullStatus:
                super.charOff += charsWritten[0];
                byte[] newArray = null;
                // For example, with 5 held bytes and 3 read, a 2-byte array copied from index 3
                // remains; if all 5 were read, buffer becomes null.
                if (bytesRead[0] != buffer.length) {
                    newArray = new byte[buffer.length - bytesRead[0]];
                    System.arraycopy(buffer, bytesRead[0], 
                                     newArray, 0, buffer.length - bytesRead[0]);
                }
                buffer = newArray;
                throw new ConversionBufferFullException();

            case kTECPartialCharErr:
            case kTECIncompleteElementErr:
            case kTECUnmappableElementErr:
            case kTextMalformedInputErr:
                // Here badInputLength is 0, while convert sets 1 for malformed input.
                super.badInputLength = 0;
                throw new MalformedInputException();

            case kTECTableFormatErr:
            case kTECBufferBelowMinimumSizeErr:
            default:
                throw new MacOSError( err, "ByteToCharMacTEC got error from TextEncodingConverter " );
            }
        }
        	/** hand the system encoding struct back to the cache
        	  */
		if ( textEncoding == kSystemEncoding )  {
			synchronized ( getClass() )  {
				if ( fgCachedSystemEncodingInfo == null )  {
					fgCachedSystemEncodingInfo = textToUnicodeInfo;
					textToUnicodeInfo = null;
				}
			}
		}
		
        // This is 0 when no bytes were held, and in that case no native call was made.
        return charsWritten[0];
    }
    
    public int convert( byte[] inArray, int inStart, int inEnd, 
                        char[] outArray, int outStart, int outEnd ) 
                    throws MalformedInputException, 
                           UnknownCharacterException,
                           ConversionBufferFullException 
    {
	    super.charOff = outStart;
        int[] bytesRead = { 0 };
        int[] charsWritten = { 0 };
        // This is the caller's original inEnd, reported as byteOff after success or buffer-full,
        // since every caller byte was then either converted or held.
        int mallocedSize = inEnd;
        int origStart = inStart;
        // This counts the prepended leftover bytes so that byteOff is measured in the caller's
        // array alone.
        int add = 0;
        
        // prepend the bytes left over from the previous call
        if (!((buffer == null) || (buffer.length <= 0))) {
            add = buffer.length;
            // For example, 2 held bytes and caller range 10..14 give a 6-byte array, and the call
            // then uses inStart 0 and inEnd 6.
            byte[] bufRep = new byte[buffer.length + inEnd - inStart];
            System.arraycopy(buffer, 0, bufRep, 0, buffer.length);
            System.arraycopy(inArray, inStart, bufRep, buffer.length, inEnd - inStart);
            inArray = bufRep;
            inEnd = buffer.length + inEnd - inStart;
            inStart = 0;
        }
        // This is cleared before the call, so only the paths that call holdTail keep a tail.
        buffer = null;
               
        setupInfoStruct();
    
        /* First arg is the native text-to-unicode info struct */
    
        int err = VMFunctions.ByteToCharTEC( textToUnicodeInfo.getBuffer(), super.subMode, inArray, inStart, inEnd, outArray, outStart, outEnd, bytesRead, charsWritten, false);

        super.charOff += charsWritten[0];
        // For example, with origStart 10, add 2 and bytesRead 5, byteOff is 13; if bytesRead is 1,
        // max keeps it at 10.
        super.byteOff = origStart + Math.max(bytesRead[0] - add, 0);
		switch(err) {
		case kTECUsedFallbacksStatus:
		case noErr:
		    holdTail(inArray, inStart + bytesRead[0], inEnd);
            super.byteOff = mallocedSize;
		    return charsWritten[0];			
		case kTECUnmappableElementErr:
            throw new UnknownCharacterException();
		// A partial trailing character is not an error: its bytes are held for the next convert or
		// for flush.
		case kTECPartialCharErr:
		case kTECIncompleteElementErr:
		    holdTail(inArray, inStart + bytesRead[0], inEnd);
            super.byteOff = mallocedSize;
		    return charsWritten[0];
		case kTextMalformedInputErr:
			super.badInputLength = 1;
			throw new MalformedInputException();
		case kTECOutputBufferFullStatus:
            // byteOff reports all input as consumed, so the caller must not resend it, because the
            // unread bytes are already held and go in front of the next call's input.
            holdTail(inArray, inStart + bytesRead[0], inEnd);
            super.byteOff = mallocedSize;
			throw new ConversionBufferFullException();
		case kTECTableFormatErr:
		default:
            throw new MacOSError(err, "ByteToCharMacTEC got error from TextEncodingConverter ");
		}
    }
    
    /**
     * This clears the native state and the held bytes but leaves the cache alone.
     */
    public void reset()
    {
		if ( textToUnicodeInfo != null )  {
			textToUnicodeInfo.reset();
		}
		super.charOff =  super.byteOff = 0;
        buffer = null;
    }

    public int getMaxCharsPerByte()
    {
        // Callers can use this bound on chars per input byte to size the output array.
        return 3;
    }
    
    /**
     * Holds the unread tail, inArray[from] up to inEnd, for the next call. I will copy *every
     * time*, which kinda sucks.
     */
    private void holdTail(byte[] inArray, int from, int inEnd)
    {
        // When from equals inEnd nothing is left over, and buffer stays as convert set it, which
        // is null.
        if (from != inEnd) {
            buffer = new byte[inEnd - from];
            System.arraycopy(inArray, from, buffer, 0, inEnd - from);
        }
    }
}
