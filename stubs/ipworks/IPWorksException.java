/*
 * Stands in for IP*Works' ipworks.IPWorksException (the component library can't be had): a failed
 * call of a component.
 */
package ipworks;

public class IPWorksException extends Exception
{
	public IPWorksException(String message)
	{
		super(message);
	}
}
