/*
 * Stands in for the iPAS host application's Settings (the host that loads ipas.commands can't be
 * had): the names of the build restrictions.
 */
package ipas.settings;

public class Settings
{
	public static final String EMAIL_RESTRICTION = "EMailRestriction";
}
