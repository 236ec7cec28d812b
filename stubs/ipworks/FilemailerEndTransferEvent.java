/*
 * Stands in for IP*Works' ipworks.FilemailerEndTransferEvent (the component library can't be had): the
 * event a Filemailer hands its listeners' endTransfer method.
 */
package ipworks;

import java.util.EventObject;

public class FilemailerEndTransferEvent extends EventObject
{
	public FilemailerEndTransferEvent(Object source)
	{
		super(source);
	}
}
