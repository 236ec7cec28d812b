package drasanor.iPasToolkit;

import java.util.EventObject;

/**
 * The state a WaveFilePlayer has just entered: WaveFilePlayer.PLAYING or WaveFilePlayer.STOPPED.
 */
public class WavePlayerEvent extends EventObject
{
	private int state;

	public WavePlayerEvent(WaveFilePlayer source, int state)
	{
		super(source);
		this.state = state;
	}

	public int getState()
	{
		return state;
	}
}
