/*
 * Stands in for the iPAS host application's security object (the host that loads ipas.commands
 * can't be had): the restrictions of the build. The host's build is not known here, so this
 * stand-in is taken as the demonstration build: every restriction is set.
 */
package ipas.crew;

public class Security
{
	public boolean isRestrictionSet(String restriction)
	{
		return true;
	}
}
