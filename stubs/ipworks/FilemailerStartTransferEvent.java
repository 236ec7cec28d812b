/*
 * Stands in for IP*Works' ipworks.FilemailerStartTransferEvent (the component library can't be had): the
 * event a Filemailer hands its listeners' startTransfer method.
 */
package ipworks;

import java.util.EventObject;

public class FilemailerStartTransferEvent extends EventObject
{
	public FilemailerStartTransferEvent(Object source)
	{
		super(source);
	}
}
