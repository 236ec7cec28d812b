/*
 * Stands in for the iPAS host application's CrewListener (the host that loads ipas.commands can't
 * be had): told of mail status changes and registration actions.
 */
package ipas.crew;

import java.util.EventListener;

public interface CrewListener extends EventListener
{
	public void mailStatusChanged(CrewEvent e);

	public void registrationAction(CrewEvent e);
}
