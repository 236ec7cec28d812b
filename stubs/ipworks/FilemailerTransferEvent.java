/*
 * Stands in for IP*Works' ipworks.FilemailerTransferEvent (the component library can't be had): the
 * transfer event of a Filemailer, which this stand-in never sends.
 */
package ipworks;

import java.util.EventObject;

public class FilemailerTransferEvent extends EventObject
{
	public FilemailerTransferEvent(Object source)
	{
		super(source);
	}
}
