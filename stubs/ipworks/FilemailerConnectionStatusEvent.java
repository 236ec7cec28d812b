/*
 * Stands in for IP*Works' ipworks.FilemailerConnectionStatusEvent (the component library can't be had): the
 * event a Filemailer hands its listeners' connectionStatus method.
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
