/*
 * Stands in for the iPAS host application's secretary (the host that loads ipas.commands can't be
 * had): recalls what the host noted down, such as the playlist selection. Nothing is noted in this
 * stand-in, so each recall answers empty.
 */
package ipas.crew;

import java.util.Properties;

public class Secretary
{
	private Properties notes = new Properties();

	public String recall(String name)
	{
		return notes.getProperty(name, "");
	}
}
