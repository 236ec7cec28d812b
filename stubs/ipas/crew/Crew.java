/*
 * Stands in for the iPAS host application's Crew (the host that loads ipas.commands can't be had):
 * hands out the helpers of a performance (security, clerk, registrar, secretary, stage, mailer,
 * decorator and the recording player), keeps the crew listeners and reports errors. The host's
 * sound effects are not part of the stand-in: playEffect plays nothing.
 */
package ipas.crew;

import drasanor.iPasToolkit.WaveFilePlayer;

import java.util.Vector;

import javax.swing.JOptionPane;

public class Crew
{
	private Security security = new Security();
	private Clerk clerk = new Clerk();
	private Registrar registrar = new Registrar();
	private Secretary secretary = new Secretary();
	private Stage stage = new Stage();
	private Mailer mailer = new Mailer();
	private Decorator decorator = new Decorator();
	private WaveFilePlayer waveFilePlayer = new WaveFilePlayer();
	private Vector listeners = new Vector();

	public Security getSecurity()
	{
		return security;
	}

	public Clerk getClerk()
	{
		return clerk;
	}

	public Registrar getRegistrar()
	{
		return registrar;
	}

	public Secretary getSecretary()
	{
		return secretary;
	}

	public Stage getStage()
	{
		return stage;
	}

	public Mailer getMailer()
	{
		return mailer;
	}

	public Decorator getDecorator()
	{
		return decorator;
	}

	public WaveFilePlayer getWaveFilePlayer()
	{
		return waveFilePlayer;
	}

	public void playEffect(String name)
	{
	}

	public synchronized void addListener(CrewListener listener)
	{
		listeners.addElement(listener);
	}

	public synchronized void removeListener(CrewListener listener)
	{
		listeners.removeElement(listener);
	}

	public void dispatchError(String message)
	{
		JOptionPane.showMessageDialog(null, message, "iPAS", JOptionPane.ERROR_MESSAGE);
	}
}
