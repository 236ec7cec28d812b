/*
 * Stands in for the iPAS host application's security object (the host that loads ipas.commands
 * can't be had): the restrictions of the build. This stand-in is a full build: no restriction set.
 */
package ipas.crew;

public class Security
{
	public boolean isRestrictionSet(String restriction)
	{
		return false;
	}
}
