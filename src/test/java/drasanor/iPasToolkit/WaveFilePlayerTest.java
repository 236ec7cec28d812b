package drasanor.iPasToolkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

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
