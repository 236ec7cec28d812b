/*
 * Stands in for the iPAS host application's CrewEvent (the host that loads ipas.commands can't be
 * had): a crew action, with the mail it concerns.
 */
package ipas.crew;

import ipas.articles.Mail;

import java.util.EventObject;

public class CrewEvent extends EventObject
{
	public static final int REGISTERED = 1;

	private int action;
	private Mail mail;

	public CrewEvent(Crew source, int action, Mail mail)
	{
		super(source);
		this.action = action;
		this.mail = mail;
	}

	public int getAction()
	{
		return action;
	}

	public Mail getMail()
	{
		return mail;
	}
}
