package sun.io;

import com.apple.mrj.internal.jdirect.TerminationListener;
import com.apple.mrj.internal.jdirect.TerminationServices;
import com.apple.mrj.macos.toolbox.VMFunctions;

import java.io.UnsupportedEncodingException;

/**
 * Owns one native info struct whose handle lives in buffer. After terminate, buffer is null and
 * later dispose, reset or terminate calls do nothing.
 */
class TextToUnicodeInfoBuffer implements TerminationListener
{	
	int[] buffer = { 0 };
	
	TextToUnicodeInfoBuffer( int textEncoding )
		throws UnsupportedEncodingException
	{
		// if encoding cannot be found bail now
		if ( VMFunctions.CreateTextToUnicodeInfoStruct( buffer, textEncoding) != 0 )  {
			throw new UnsupportedEncodingException();
		}
		// Registered so terminate can release the struct if dispose is never called.
		TerminationServices.addListener( this );
	}
	
	void dispose()
	{
		if ( buffer != null )  {
			// Unregistered first, so the struct is released only once.
			TerminationServices.removeListener( this );
			terminate();
		}
	}

	void reset()
	{
		/** catch all errors raised by the native reset and report them
		  */

		try  {
			if ( buffer != null )  {
				VMFunctions.ResetTextToUnicodeInfoStruct( buffer );
			}
		}
		catch ( Throwable ex )  {
			System.out.println( "temporarily catching this error" );
			ex.printStackTrace();
		}
	}
		
    public void terminate()
	{	
		/** catch all errors raised by the native dispose and report them
		  */

		try  {
			if ( buffer != null )  {
				VMFunctions.DisposeTextToUnicodeInfoStruct( buffer );
				buffer = null;
			}
		}
		catch ( Throwable ex )  {
			System.out.println( "temporarily catching this error" );
			ex.printStackTrace();
		}
	}
	
	int[] getBuffer()
	{
		return buffer;
	}
}
