/*
 * Base for handlers of core Apple events that carry files. The constructor installs the handler
 * for the given event code. handleEvent reads the direct-object parameter, flattens any nested
 * lists into a Vector of names, and then passes each name as a File to the dispatchOpen that
 * subclasses define. Failures are printed and don't stop processing.
 */
package com.apple.mrj;

import com.apple.MacOS.AEDesc;
import com.apple.MacOS.AEDescList;
import com.apple.MacOS.AEEventHandlerUPP;
import com.apple.MacOS.AppleEvent;
import com.apple.MacOS.MacOSError;
import com.apple.MacOS.ae;

import java.io.File;
import java.util.Vector;

import sun.awt.macos.MEventDispatcher;
import sun.awt.macos.MToolkit;

abstract class XFileHandler extends AEEventHandlerUPP
{
	/**
	 * Taken when the handler is built; every file request is queued on this dispatcher.
	 */
	MEventDispatcher itsDispatcher = MToolkit.getCurrentDispatcher();

	XFileHandler(int event)
	{
		Install(ae.kCoreEventClass, event, false);
	}

	private void processFile(String filename, Vector files)
	{
		files.addElement(filename);
	}
    
    static String intToString(int i)
    {
        byte[] b = { (byte) (i >> 24), (byte) (i >> 16), (byte) (i >> 8), (byte) i };
        return new String(b, 0, 0, b.length);
    }
    
    private void processList(AEDescList list, Vector files)
    {
        // Apple event lists are indexed from 1, so the loop runs from 1 through the count.
        int ctElements = list.countElements();
    
        // An exception or error ends the walk of this list, but names already added stay in the
        // Vector.
        try
        {
            for (int index=1; index<=ctElements; index++)
            {
                AEDesc desc = list.getElement(index);
                
                if (desc != null)
                {
                    // Nested lists are flattened depth-first, so [a, [b, c]] yields a, b, c; null
                    // elements are skipped.
                    if (desc.isList())
                        processList(desc.getList(), files);
                    else
                        processFile(desc.toString(), files);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        catch (Error e)
        {
            e.printStackTrace();
        }
    }

	protected void handleEvent(AppleEvent event, AppleEvent reply) throws MacOSError
	{
        // If the event has no direct object, nothing is dispatched.
        AEDesc param = event.getParameter(ae.keyDirectObject);
        
        if (param != null)
        {
            Vector filesVector = new Vector();
            if (param.isList())
                processList(param.getList(), filesVector);
            else
                processFile(param.toString(), filesVector);
            int ctFiles = filesVector.size();
            
            for (int i=0; i<ctFiles; i++)
            {
                // Each file's dispatch is caught separately, so one failure doesn't stop the
                // remaining files.
                try
                {
                    dispatchOpen(new File((String)filesVector.elementAt(i)));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                catch (Error e)
                {
                    e.printStackTrace();
                }
            }
        }
	}

	/**
	 * Subclasses choose which dispatcher to queue for each file.
	 */
	abstract void dispatchOpen(File file);
}
