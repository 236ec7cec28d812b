/*
 * Owns one native Unicode-to-text converter struct, whose handle VMFunctions writes into the
 * one-element buffer array. Construction creates it and registers for termination, and dispose
 * unregisters and then releases it. terminate releases it once and sets buffer to null, so later
 * reset, dispose and getBuffer see null.
 */
package sun.io;

import com.apple.mrj.internal.jdirect.TerminationListener;
import com.apple.mrj.internal.jdirect.TerminationServices;
import com.apple.mrj.macos.toolbox.VMFunctions;

import java.io.UnsupportedEncodingException;

class UnicodeToTextInfoBuffer implements TerminationListener
{	
	int[] buffer = { 0 };
	
	UnicodeToTextInfoBuffer( int textEncoding )
		throws UnsupportedEncodingException
	{
		// if encoding cannot be found bail now
		if ( VMFunctions.CreateUnicodeToTextInfoStruct( buffer, textEncoding) != 0 )  {
			throw new UnsupportedEncodingException();
		}
		TerminationServices.addListener( this );
	}
	
	void dispose()
	{
		if ( buffer != null )  {
			TerminationServices.removeListener( this );
			terminate();
		}
	}

	void reset()
	{
		if ( buffer != null )  {
			VMFunctions.ResetUnicodeToTextInfoStruct( buffer );
		}
	}
		
    public void terminate()
	{
		if ( buffer != null )  {
			VMFunctions.DisposeUnicodeToTextInfoStruct( buffer );
			buffer = null;
		}
	}	
	
	int[] getBuffer()
	{
		return buffer;
	}
}
