package drasanor.toolkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CopyFilesTest
{
	@TempDir
	Path dir;

	private void write(String path) throws Exception
	{
		File file = dir.resolve(path).toFile();
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), path.getBytes());
	}

	/** Omitted files (wildcard, any case) and directories (path suffix) stay out; empty folders are not made. */
	@Test
	void copiesTheTreeLeavingOutWhatTheOmitRulesName() throws Exception
	{
		write("src/a.txt");
		write("src/LOG1.TXT");
		write("src/logfile");
		write("src/sub/b.txt");
		write("src/sub/old_backup/c.txt");
		dir.resolve("src/empty").toFile().mkdirs();

		final List<String> copied = new CopyOnWriteArrayList<String>();
		final BlockingQueue<CopyFilesEvent> done = new LinkedBlockingQueue<CopyFilesEvent>();
		CopyFiles copy = new CopyFiles();
		copy.addListener(new CopyFilesListener()
		{
			public void copying(CopyFilesEvent e) { copied.add(e.getFilesCopied() + "/" + e.getTotalFiles()); }
			public void copyFilesCompleted(CopyFilesEvent e) { done.add(e); }
		});
		copy.setOmitFile("log*");
		copy.setOmitDirectory("BACKUP");

		copy.start(dir.resolve("src").toString(), dir.resolve("dest") + "/", true);

		CopyFilesEvent end = done.poll(30, TimeUnit.SECONDS);
		assertEquals(CopyFilesEvent.COPY_COMPLETED, end.getStatus());
		assertEquals(2, end.getFilesCopied());
		assertEquals(3, end.getTotalFiles()); // the total still counts files under omitted directories
		assertEquals("src/a.txt", new String(Files.readAllBytes(dir.resolve("dest/a.txt"))));
		assertTrue(dir.resolve("dest/sub/b.txt").toFile().isFile());
		assertFalse(dir.resolve("dest/LOG1.TXT").toFile().exists());
		assertFalse(dir.resolve("dest/logfile").toFile().exists());
		assertFalse(dir.resolve("dest/sub/old_backup").toFile().exists());
		assertFalse(dir.resolve("dest/empty").toFile().exists());
		assertEquals(Arrays.asList("1/3", "2/3"), copied);
		// The copy thread clears its field only after the completed event has been handed out.
		for (int i = 0; i < 100 && copy.isCopying(); i++)
			Thread.sleep(50);
		assertFalse(copy.isCopying());
	}

	/** A plain name set after a wildcard one omits that name only, not every name it begins. */
	@Test
	void aPlainOmitNameAfterAWildcardOneMatchesTheWholeName() throws Exception
	{
		write("src/a.txt");
		write("src/a.txt.bak");
		CopyFiles copy = new CopyFiles();
		copy.setOmitFile("log*");
		copy.setOmitFile("A.TXT");

		assertEquals(1, copy.getTotalFiles(dir.resolve("src").toString(), false));
	}
}
