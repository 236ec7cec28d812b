/*
 * Stands in for the iPAS host application's CmdBase (the host that loads ipas.commands can't be
 * had): a command of a running performance, with its running state and the performance, crew and
 * stage it works with. next() hands control back to the performance.
 */
package ipas.commands;

import ipas.Performance;
import ipas.crew.Crew;
import ipas.crew.Stage;

public class CmdBase
{
	private Performance performance;
	private String id;
	private boolean running = false;

	public CmdBase(CmdParameters params, String id)
	{
		this.performance = params.performance;
		this.id = id;
	}

	public synchronized void start()
	{
		running = true;
	}

	public synchronized void stop()
	{
		running = false;
	}

	public boolean isRunning()
	{
		return running;
	}

	public void next()
	{
		performance.next();
	}

	public Performance getPerformance()
	{
		return performance;
	}

	public Crew getCrew()
	{
		return performance.getCrew();
	}

	public Stage getStage()
	{
		return getCrew().getStage();
	}
}
