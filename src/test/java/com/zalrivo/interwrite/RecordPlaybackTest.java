/*
 * Runs the recorder end to end in one process. The main window is started once, before all tests,
 * with user.home pointed at a fresh temp directory. The tests then share that window in a fixed
 * order and depend on one another: the recent-files test opens an entry left by the recordings of
 * tests 2 and 3, and the exit test must come last because it closes the window and the service on
 * port 30001. Each action that opens a modal dialog is queued with invokeLater, and the dialog is
 * then awaited through UiSupport.
 */
package com.zalrivo.interwrite;

import static org.junit.jupiter.api.Assertions.*;

import com.zalrivo.screenrecorder.GlobalStorage;

import java.awt.Component;
import java.io.File;
import java.net.ConnectException;
import java.net.Socket;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Player;
import javax.media.bean.playerbean.MediaPlayer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The recorder's jobs, started from the window that RecordPlayback opens, in one running
 * instance (exit last).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RecordPlaybackTest {

    static File home;
    static RecorderWindow frame;
    /**
     * The real home is captured when the class loads, so it can be restored after all tests.
     */
    static String userHome = System.getProperty("user.home");

    @BeforeAll
    static void start() throws Exception {
        home = Files.createTempDirectory("rphome").toFile();
        // Set before main runs, so the application starts against an empty home directory.
        System.setProperty("user.home", home.getPath());
        RecordPlayback.main(new String[0]);
        frame = RecordPlayback.recordFrame;
    }

    @AfterAll
    static void restoreHome() {
        System.setProperty("user.home", userHome);
    }

    static String res(String key) {
        return RP_Constants.getRes().getString(key);
    }

    /** Records about three seconds (full screen), stops and saves under the default name. */
    static File recordAndSave(boolean sound) {
        // Capture type and audio state are set before record() so the recording uses them.
        RP_Constants.prefsFileRef.putInt("CAPTURETYPE", 1);
        RP_Constants.currentAudioState = sound ? RP_Constants.AUDIO : RP_Constants.NO_AUDIO;
        UiSupport.onEdt(() -> frame.record());
        UiSupport.waitUntil(() -> frame.recordTimer.getCount() >= 3);
        // stop is queued with invokeLater rather than run through onEdt because it opens a modal
        // file chooser, which would block the calling thread until the chooser closes.
        SwingUtilities.invokeLater(() -> frame.stop(false));
        JFileChooser chooser = UiSupport.waitFor(JFileChooser.class, null);
        // The path is built from the chooser's directory and proposed name before approving,
        // because that is the file the save will write.
        File saved = new File(chooser.getCurrentDirectory(), chooser.getSelectedFile().getName());
        SwingUtilities.invokeLater(chooser::approveSelection);
        // Waits until the Record button is enabled again and the file exists.
        UiSupport.waitUntil(() -> frame.buttonRecord.isEnabled() && saved.exists());
        return saved;
    }

    /** Waits until the player window shows the movie running, then closes it. */
    static void closeWhenPlaying() {
        MediaPlayer bean = UiSupport.find(frame.iwMediaPlayer, MediaPlayer.class, null);
        // The movie counts as running once its media time passes half a second and its visual
        // component is showing.
        UiSupport.waitUntil(() -> bean.getMediaTime().getSeconds() > 0.5 && bean.getVisualComponent().isShowing());
        UiSupport.onEdt(() -> frame.iwMediaPlayer.dispose());
    }

    @Test
    @Order(1)
    void startOpensTheWindowAndASecondStartStops() throws Exception {
        assertTrue(frame.isShowing());
        assertTrue(new File(RP_Constants.userDir, "RecordPlayback.properties").exists());
        // Connecting works only while the running instance listens on local port 30001; the socket
        // is closed at once.
        new Socket("127.0.0.1", 30001).close();

        // A second JVM with the same home and classpath must end within 60 seconds with status 0,
        // instead of opening another window.
        Process second = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + home,
                "-cp", System.getProperty("java.class.path"), RecordPlayback.class.getName()).inheritIO().start();
        assertTrue(second.waitFor(60, TimeUnit.SECONDS), "the second start keeps running");
        assertEquals(0, second.exitValue());
    }

    @Test
    @Order(2)
    void recordPauseStopSaveWithSoundAndPlay() throws Exception {
        RP_Constants.prefsFileRef.putInt("CAPTURETYPE", 1);
        RP_Constants.currentAudioState = RP_Constants.AUDIO;
        UiSupport.onEdt(() -> frame.record());
        UiSupport.waitUntil(() -> frame.recordTimer.getCount() >= 2);
        // Waits for at least one more frame after the timer reaches 2, so the pause happens while
        // frames are being captured.
        int before = frame.jrecorder.getFrameCount();
        UiSupport.waitUntil(() -> frame.jrecorder.getFrameCount() > before);
        Thread.sleep(150); // pause while the recorder waits between frames, not inside a capture
        UiSupport.onEdt(() -> frame.pause());
        assertEquals(res("PAUSED"), frame.getTitle());
        int frames = frame.jrecorder.getFrameCount();
        // Over 1.5 seconds of pause the frame count must not change.
        Thread.sleep(1500);
        assertEquals(frames, frame.jrecorder.getFrameCount());
        UiSupport.onEdt(() -> frame.pause());
        assertEquals(res("RECORDING"), frame.getTitle());
        // After resuming, more than two new frames must arrive before stopping.
        UiSupport.waitUntil(() -> frame.jrecorder.getFrameCount() > frames + 2);

        SwingUtilities.invokeLater(() -> frame.stop(false));
        JFileChooser chooser = UiSupport.waitFor(JFileChooser.class, null);
        File saved = new File(chooser.getCurrentDirectory(), chooser.getSelectedFile().getName());
        SwingUtilities.invokeLater(chooser::approveSelection);
        UiSupport.waitUntil(() -> frame.buttonPlay.isEnabled());
        // The saved file becomes the first entry of the recent list.
        assertEquals(saved.getPath(), RP_Constants.getRecentMOVFile(1));

        Player player = Manager.createRealizedPlayer(new MediaLocator(saved.toURI().toURL()));
        assertNotNull(player.getVisualComponent());
        // A gain control shows the movie has an audio track; test 3 expects none when recording
        // without sound.
        assertNotNull(player.getGainControl(), "no sound track");
        assertTrue(player.getDuration().getSeconds() > 2);
        player.close();

        UiSupport.onEdt(() -> frame.play());
        assertTrue(frame.iwMediaPlayer.isShowing());
        closeWhenPlaying();
    }

    @Test
    @Order(3)
    void recordWithoutSound() throws Exception {
        File saved = recordAndSave(false);
        Player player = Manager.createRealizedPlayer(new MediaLocator(saved.toURI().toURL()));
        assertNotNull(player.getVisualComponent());
        assertNull(player.getGainControl());
        player.close();
    }

    @Test
    @Order(4)
    void cancelAsksThenDeletesTheTempFiles() {
        RP_Constants.currentAudioState = RP_Constants.NO_AUDIO;
        UiSupport.onEdt(() -> frame.record());
        UiSupport.waitUntil(() -> frame.recordTimer.getCount() >= 2);
        // The list of captured frame files is taken before stopping, so their paths can still be
        // checked after the cancel.
        ArrayList frames = frame.jrecorder.getCaptureImgList();
        SwingUtilities.invokeLater(() -> frame.stop(false));
        JFileChooser chooser = UiSupport.waitFor(JFileChooser.class, null);
        // The answering thread is started before the cancel, so the confirmation that follows the
        // cancel gets YES. The test then waits for that thread to finish and for every frame file
        // to be gone.
        Thread answered = UiSupport.answer(Integer.valueOf(JOptionPane.YES_OPTION));
        SwingUtilities.invokeLater(chooser::cancelSelection);
        UiSupport.waitUntil(() -> !answered.isAlive() && frame.buttonRecord.isEnabled());
        UiSupport.waitUntil(() -> frames.stream().noneMatch(f -> new File((String) f).exists()));
    }

    @Test
    @Order(5)
    void recentFilesAndOpen() {
        // The second recent entry, left by the recordings of tests 2 and 3.
        File first = new File(RP_Constants.getRecentMOVFile(2));
        // Selecting the menu builds its recent items; each item's label is the file name indented
        // by six spaces.
        UiSupport.onEdt(() -> frame.getMenuFile().setSelected(true));
        JMenuItem item = UiSupport.find(frame.getMenuFile().getPopupMenu(), JMenuItem.class, "      " + first.getName());
        UiSupport.onEdt(() -> frame.getMenuFile().setSelected(false));
        assertNotNull(item);

        // Item 0 of the File menu opens a movie through a file chooser.
        SwingUtilities.invokeLater(() -> frame.getMenuFile().getItem(0).doClick());
        JFileChooser chooser = UiSupport.waitFor(JFileChooser.class, null);
        SwingUtilities.invokeLater(() -> {
            chooser.setSelectedFile(first);
            chooser.approveSelection();
        });
        UiSupport.waitUntil(() -> frame.iwMediaPlayer != null && frame.iwMediaPlayer.isShowing()
                && frame.iwMediaPlayer.getTitle().endsWith(first.getName()));
        closeWhenPlaying();
    }

    @Test
    @Order(6)
    void preferencesAreWritten() throws Exception {
        // Item 1 of the File menu opens the preferences dialog.
        SwingUtilities.invokeLater(() -> frame.getMenuFile().getItem(1).doClick());
        JRadioButton partial = UiSupport.waitFor(JRadioButton.class, res("ALWAYS_CAPTURE_PARTIAL"));
        UiSupport.onEdt(() -> {
            partial.doClick();
            UiSupport.showing(JCheckBox.class, res("NO_AUDIO")).doClick();
            UiSupport.showing(JButton.class, res("OK")).doClick();
        });
        String prefs = new String(Files.readAllBytes(new File(RP_Constants.userDir, "RecordPlayback.properties").toPath()));
        // Choosing partial capture and no audio must write CAPTURETYPE=2 and AudioState=1 to the
        // properties file as soon as OK is clicked.
        assertTrue(prefs.contains("CAPTURETYPE=2"), prefs);
        assertTrue(prefs.contains("AudioState=1"), prefs);
    }

    @Test
    @Order(7)
    void about() {
        // The About item's label is the resource text with "..." appended.
        SwingUtilities.invokeLater(() -> UiSupport.find(frame, JMenuItem.class, res("ABOUT_RECORDER") + "...").doClick());
        // The dialog is reached through the window ancestor of its OK button.
        JDialog about = (JDialog) SwingUtilities.getWindowAncestor(UiSupport.waitFor(JButton.class, res("OK")));
        assertEquals(res("ABOUT_INTERWRITE_RECORDER"), about.getTitle());
        // the US address shows its street line once, not again in place of its third line
        ArrayList<String> lines = new ArrayList<>();
        for (Component c : about.getContentPane().getComponents())
            if (c instanceof JLabel)
                lines.add(((JLabel) c).getText());
        assertEquals(1, lines.stream().filter(l -> l.contains(res("RECORDER_ABOUT_SCOTTSDALE_LINE_TWO"))).count(), lines.toString());
        UiSupport.onEdt(() -> UiSupport.find(about, JButton.class, res("OK")).doClick());
        assertFalse(about.isShowing());
    }

    @Test
    @Order(8)
    void exitOffersToSaveThenClosesTheService() throws Exception {
        RP_Constants.currentAudioState = RP_Constants.NO_AUDIO;
        RP_Constants.prefsFileRef.putInt("CAPTURETYPE", 1);
        UiSupport.onEdt(() -> frame.record());
        UiSupport.waitUntil(() -> frame.recordTimer.getCount() >= 2);
        // This security manager turns System.exit into a SecurityException, which keeps the test
        // JVM alive while the application exits. Allowing every other permission lets the rest of
        // the shutdown proceed.
        System.setSecurityManager(new SecurityManager() {
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            public void checkPermission(Permission perm) {
            }
        });
        try {
            // Exiting during a recording must first offer the save chooser.
            SwingUtilities.invokeLater(() -> frame.exit());
            JFileChooser chooser = UiSupport.waitFor(JFileChooser.class, null);
            File saved = new File(chooser.getCurrentDirectory(), chooser.getSelectedFile().getName());
            SwingUtilities.invokeLater(chooser::approveSelection);
            // recordFrame returning to null marks that the window has shut down.
            UiSupport.waitUntil(() -> RecordPlayback.recordFrame == null);
            assertTrue(saved.exists());
            assertFalse(GlobalStorage.isRecodring());
            // The closed port is released once the listener thread has left its accept.
            for (Thread t : Thread.getAllStackTraces().keySet())
                if (t.getName().equals("SecondInstanceService"))
                    t.join(5000);
            // Once the service is closed, connecting to port 30001 must be refused.
            assertThrows(ConnectException.class, () -> new Socket("127.0.0.1", 30001));
        } finally {
            // Removed in finally so that later code in this JVM can exit normally.
            System.setSecurityManager(null);
        }
    }
}
