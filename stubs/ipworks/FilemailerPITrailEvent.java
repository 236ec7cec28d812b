/*
 * Stands in for IP*Works' ipworks.FilemailerPITrailEvent (the component library can't be had): one
 * line of the protocol talk of a Filemailer with the mail server, which this stand-in never sends.
 */
package ipworks;

import java.util.EventObject;

public class FilemailerPITrailEvent extends EventObject
{
	public String message;

	public FilemailerPITrailEvent(Object source, String message)
	{
		super(source);
		this.message = message;
	}
}
