package drasanor.iPasToolkit;

import java.util.EventListener;

/**
 * Told each time a WaveFilePlayer starts or stops playing.
 */
public interface WavePlayerListener extends EventListener
{
	public void stateChanged(WavePlayerEvent e);
}
