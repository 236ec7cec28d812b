/*
 * Stands in for the iPAS host application's PerformerProfile (the host that loads ipas.commands
 * can't be had): a performer's name, instrument and e-mail address. The host's password check is
 * not part of the stand-in: the password is refused, so the profile is not opened for editing.
 */
package ipas.performers;

import ipas.crew.Crew;

import java.awt.Frame;
import java.io.Serializable;

public class PerformerProfile implements Serializable
{
	private String name;
	private String instrumentName;
	private String eMail;

	public PerformerProfile(String name, String instrumentName, String eMail)
	{
		this.name = name;
		this.instrumentName = instrumentName;
		this.eMail = eMail;
	}

	public String getName()
	{
		return name;
	}

	public String getInstrumentName()
	{
		return instrumentName;
	}

	public String getEMail()
	{
		return eMail;
	}

	public boolean askForPerformerPassword(Frame owner, Crew crew)
	{
		return false;
	}
}
