/*
 * Stands in for the iPAS host application's clerk (the host that loads ipas.commands can't be
 * had): keeps the mail fields and answers for the licence. This stand-in is no lab build and is not
 * registered; registering is the host's business, so it stays unregistered.
 */
package ipas.crew;

import java.util.Properties;

public class Clerk
{
	private Properties eMailFields = new Properties();

	public boolean isLabModeEnabled()
	{
		return false;
	}

	public boolean isRegistered()
	{
		return false;
	}

	public String getEMailField(String name, String defaultValue)
	{
		return eMailFields.getProperty(name, defaultValue);
	}

	public void setEMailField(String name, String value)
	{
		eMailFields.setProperty(name, value);
	}
}
