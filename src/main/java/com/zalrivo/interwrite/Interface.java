package com.zalrivo.interwrite;

import org.apache.log4j.Logger;

/**
 * Library load failure is logged, not rethrown, so the class still loads and later native calls
 * throw UnsatisfiedLinkError.
 */
public class Interface 
{		
	private static Logger logger = Logger.getLogger(Interface.class);
	
    static
    {
        try
        {
            System.loadLibrary("IWNativeInterfaceLibrary");
        }
		catch (Throwable t)
        {
            logger.error("Interface: Error is ", t);
        }
    }
    

    public native int  getMBarHeight();
    public native void setFrontProcess();
    public native int  getMouseX();
    public native int  getMouseY();
	public native int	getWindowBoundsLeft();
	public native int	getWindowBoundsRight();
	public native int	getWindowBoundsTop();
	public native int  getWindowBoundsBottom();
	public native void startFullScreen();
	public native void stopFullScreen();
	public native void showDock();
	public native void hideDock();
	public native void launchEmailClient(String subject, String filePath, String msgText);
	public native void stopKeyboard();
	
	/**
	 *
	 * Launch a native mac mail client
	 *
	 */
	public void launchEmailClientNative(String subject, String filePath, String msgText)
	{
		launchEmailClient(subject, filePath,msgText);
		
	}
	
	/**
	 * The empty finally catches nothing, so native errors reach the caller.
	 */
	public void showDock1()
	{
		try
		{
			showDock();
		}
		finally
		{
		}
	}
	
	public void hideDock1()
	{
		try
		{
			hideDock();
		}
		finally
		{
		}
	}
	/**
	 *
	 * Bring this process to the front
	 *
	 */
	public void setFrontProcess1()
	{
		try
		{
			setFrontProcess();
		}
		finally
		{
		}
	}
	
	/**
	 * Returns the position of the mouse pointer in x-axis 
	 * of the currently focused screen.
     *
	 */
	public int getMouseX1()
	{
		// Any Throwable, including a missing library, yields 0, which cannot be told apart from a
		// real 0 coordinate.
		int x = 0;
		try
		{
			x = getMouseX();
		}
		catch (Throwable e)
		{
		}
		return x;
	}
	
	/**
	 * Returns the position of the mouse pointer in y-axis 
	 * of the currently focused screen.
     *
	 */
	 public int getMouseY1()
	{
		int y = 0;
		try
		{
			y = getMouseY();
		}
		catch (Throwable e)
		{
		}
		return y;
	}
	
	/**
	 * Returns the height of the menubar on the currently 
	 * focused screen.
     *
	 */
	 public int getMBarHeight1()
	{
		int height = 0;
		try
		{
			height = getMBarHeight();
		}
		catch (Throwable e)
		{
		}
		return height;
	}
	
	/**
	 * Returns the left co-ordinate of the main window
	 * using Mac Native interface called directly
	 *
	 */
	public int getWindowBoundsLeft1()
	{
		int left = 0;
		try
		{
			left = getWindowBoundsLeft();
		}
		catch (Throwable e)
		{
		}
		return left;
	}
	
	/**
	 * Returns the right co-ordinate of the main window
	 * using Mac Native interface called directly
	 *
	 */
	 public int getWindowBoundsRight1()
	{
		int right = 0;
		try
		{
			right = getWindowBoundsRight();
		}
		catch (Throwable e)
		{
		}
		return right;
	}
	
	/**
	 * Returns the top co-ordinate of the main window
	 * using Mac Native interface called directly
	 *
	 */
	public int getWindowBoundsTop1()
	{
		int top = 0;
		try
		{
			top = getWindowBoundsTop();
		}
		catch (Throwable e)
		{
		}
		return top;
	}
	
	/**
	 * No handling here, so native errors propagate to the caller.
	 */
	public void startFullScreen1()
	{
		startFullScreen();
	}
	
	public void stopFullScreen1()
	{
		stopFullScreen();
	}
	
	public int getWindowBoundsBottom1()
	{
		int bottom = 0;
		try
		{
			bottom = getWindowBoundsBottom();
		}
		catch (Throwable e)
		{
		}
		return bottom;
	}

	/**
	 * No handling here, so native errors propagate to the caller.
	 */
	public void stopKeyboard1()
	{
		stopKeyboard();
	}	
}
