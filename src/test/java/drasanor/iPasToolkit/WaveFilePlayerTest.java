/*
 * Writes short silent WAV files into a temporary directory and plays them through WaveFilePlayer,
 * while a listener records each state the player reports. The states arrive from the player's own
 * thread, so they go into a thread-safe list, and the tests poll that list up to 100 times, 50 ms
 * apart. The cases are a normal play to the end of the file, two start calls made while the test
 * holds the player's monitor, and a file that does not exist.
 */
package drasanor.iPasToolkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WaveFilePlayerTest
{
	@TempDir
	Path dir;

	/** A mono 16-bit 8 kHz WAV file of silence, frames long. */
	private File silence(String name, int frames) throws Exception
	{
		// 8000 Hz, 16-bit, one channel, signed, little-endian, so each frame takes two bytes.
		AudioFormat format = new AudioFormat(8000f, 16, 1, true, false);
		File wav = dir.resolve(name).toFile();
		// A zero-filled buffer of 2 × frames bytes; for example, 800 frames gives 1600 bytes and
		// 0.1 s of audio.
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[2 * frames]), format, frames), AudioFileFormat.Type.WAVE, wav);
		return wav;
	}

	/** A player of the file that adds each state it reports to states. */
	private WaveFilePlayer player(File file, final List<Integer> states)
	{
		WaveFilePlayer player = new WaveFilePlayer();
		// The listener may run on the player's thread, which is why callers pass a
		// CopyOnWriteArrayList.
		player.addListener(new WavePlayerListener() { public void stateChanged(WavePlayerEvent e) { states.add(e.getState()); } });
		player.setFileName(file.getPath());
		return player;
	}

	@Test
	void playsAFileToItsEndAndReportsPlayingThenStopped() throws Exception
	{
		List<Integer> states = new CopyOnWriteArrayList<Integer>();
		WaveFilePlayer player = player(silence("take.wav", 800), states);
		player.start();
		// The volume is set after start, while playback may already be under way.
		player.setVolume(50);

		// Waits up to about 5 s for the two expected states.
		for (int i = 0; i < 100 && states.size() < 2; i++)
			Thread.sleep(50);
		assertEquals(Arrays.asList(WaveFilePlayer.PLAYING, WaveFilePlayer.STOPPED), states);
	}

	@Test
	void aSecondStartBeforeTheFirstThreadRunsPlaysItsFileToTheEnd() throws Exception
	{
		List<Integer> states = new CopyOnWriteArrayList<Integer>();
		WaveFilePlayer player = player(silence("long.wav", 8000), states);
		long begun = System.currentTimeMillis();
		synchronized (player)
		{
			// the first playing thread can't take its line before the second start is done
			player.start();
			player.start();
		}

		for (int i = 0; i < 100 && states.size() < 3; i++)
			Thread.sleep(50);
		// Two PLAYING reports, one for each start, but only a single STOPPED.
		assertEquals(Arrays.asList(WaveFilePlayer.PLAYING, WaveFilePlayer.PLAYING, WaveFilePlayer.STOPPED), states);
		// 8000 frames at 8000 Hz is one second of audio; the 900 ms threshold leaves slack for
		// timing while still showing that the second file was not cut short.
		assertTrue(System.currentTimeMillis() - begun >= 900, "the second file played to its end");
	}

	@Test
	void aMissingFileThrowsAndReportsNothing() throws Exception
	{
		List<Integer> states = new CopyOnWriteArrayList<Integer>();
		WaveFilePlayer player = player(dir.resolve("none.wav").toFile(), states);

		// The missing file makes start itself throw, before any thread reports a state.
		assertThrows(FileNotFoundException.class, player::start);
		// stop on a player that never began playing must neither throw nor report a state.
		player.stop();
		assertEquals(0, states.size());
	}
}
