package sun.awt.macos;

import com.apple.mrj.JManager.JMAWTContextImpl;

/**
 * The Mac AWT toolkit's dispatcher lookup.
 */
public class MToolkit {

	/**
	 * The dispatcher used when neither the current thread nor its groups is one; the first AWT
	 * context sets it.
	 */
	public static MEventDispatcher theHackyDefaultDispatcher;

	/**
	 * The current thread if it is a dispatcher, else its nearest thread group that is one, else
	 * the default dispatcher.
	 */
	public static MEventDispatcher getCurrentDispatcher() {
		return JMAWTContextImpl.getCurrentDispatcher();
	}
}
