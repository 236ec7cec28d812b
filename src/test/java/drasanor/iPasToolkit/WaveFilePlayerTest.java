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

	@Test
	void playsAFileToItsEndAndReportsPlayingThenStopped() throws Exception
	{
		AudioFormat format = new AudioFormat(8000f, 16, 1, true, false);
		byte[] tenthOfASecond = new byte[1600];
		File wav = dir.resolve("take.wav").toFile();
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(tenthOfASecond), format, 800), AudioFileFormat.Type.WAVE, wav);

		final List<Integer> states = new CopyOnWriteArrayList<Integer>();
		WaveFilePlayer player = new WaveFilePlayer();
		player.addListener(new WavePlayerListener() { public void stateChanged(WavePlayerEvent e) { states.add(e.getState()); } });
		player.setFileName(wav.getPath());
		player.start();
		player.setVolume(50);

		for (int i = 0; i < 100 && states.size() < 2; i++)
			Thread.sleep(50);
		assertEquals(Arrays.asList(WaveFilePlayer.PLAYING, WaveFilePlayer.STOPPED), states);
	}

	@Test
	void aSecondStartBeforeTheFirstThreadRunsPlaysItsFileToTheEnd() throws Exception
	{
		AudioFormat format = new AudioFormat(8000f, 16, 1, true, false);
		byte[] oneSecond = new byte[16000];
		File wav = dir.resolve("long.wav").toFile();
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(oneSecond), format, 8000), AudioFileFormat.Type.WAVE, wav);

		final List<Integer> states = new CopyOnWriteArrayList<Integer>();
		WaveFilePlayer player = new WaveFilePlayer();
		player.addListener(new WavePlayerListener() { public void stateChanged(WavePlayerEvent e) { states.add(e.getState()); } });
		player.setFileName(wav.getPath());
		long begun = System.currentTimeMillis();
		synchronized (player)
		{
			// the first playing thread can't take its line before the second start is done
			player.start();
			player.start();
		}

		for (int i = 0; i < 100 && states.size() < 3; i++)
			Thread.sleep(50);
		assertEquals(Arrays.asList(WaveFilePlayer.PLAYING, WaveFilePlayer.PLAYING, WaveFilePlayer.STOPPED), states);
		assertTrue(System.currentTimeMillis() - begun >= 900, "the second file played to its end");
	}

	@Test
	void aMissingFileThrowsAndReportsNothing() throws Exception
	{
		final List<Integer> states = new CopyOnWriteArrayList<Integer>();
		WaveFilePlayer player = new WaveFilePlayer();
		player.addListener(new WavePlayerListener() { public void stateChanged(WavePlayerEvent e) { states.add(e.getState()); } });
		player.setFileName(dir.resolve("none.wav").toString());

		assertThrows(FileNotFoundException.class, player::start);
		player.stop();
		assertEquals(0, states.size());
	}
}
