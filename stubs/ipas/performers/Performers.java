/*
 * Stands in for the iPAS host application's Performers (the host that loads ipas.commands can't be
 * had): the performers of a performance, led by the soloist. The host keeps their profiles; this
 * stand-in's soloist is the user, with no e-mail address stored. The performer editor is the
 * host's, so editPerformer only points there.
 */
package ipas.performers;

import ipas.Performance;

import java.awt.Frame;

import javax.swing.JOptionPane;

public class Performers
{
	private PerformerProfile soloist = new PerformerProfile(System.getProperty("user.name"), "", "");

	public PerformerProfile getSoloist()
	{
		return soloist;
	}

	public void editPerformer(Frame owner, Performance performance, PerformerProfile performer)
	{
		JOptionPane.showMessageDialog(owner, "Performers are edited in the iPAS application.", "iPAS Performers", JOptionPane.INFORMATION_MESSAGE);
	}
}
