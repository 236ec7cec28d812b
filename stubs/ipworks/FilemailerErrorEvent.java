/*
 * Stands in for IP*Works' ipworks.FilemailerErrorEvent (the component library can't be had): the
 * event a Filemailer hands its listeners' error method.
 */
package ipworks;

import java.util.EventObject;

public class FilemailerErrorEvent extends EventObject
{
	public FilemailerErrorEvent(Object source)
	{
		super(source);
	}
}
