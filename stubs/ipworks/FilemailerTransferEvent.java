/*
 * Stands in for IP*Works' ipworks.FilemailerTransferEvent (the component library can't be had): the
 * event a Filemailer hands its listeners' transfer method.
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
