/*
 * Stands in for IP*Works' ipworks.FilemailerConnectionStatusEvent (the component library can't be had): the
 * connection status event of a Filemailer, which this stand-in never sends.
 */
package ipworks;

import java.util.EventObject;

public class FilemailerConnectionStatusEvent extends EventObject
{
	public FilemailerConnectionStatusEvent(Object source)
	{
		super(source);
	}
}
