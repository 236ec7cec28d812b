/*
 * Checks single rules of the recorder in isolation, without a running instance. The rules cover
 * the capture rectangle from a drag, the minimum recording area, unique default file names and the
 * overwrite prompt, pruning of the recent list, and a player whose output exceeds a pipe buffer.
 * They also cover preferences persistence, frame quality, and sound after a pause. user.home is
 * replaced by a fresh temp directory before the settings are initialised, and restored after all
 * tests.
 */
package com.zalrivo.interwrite;

import static org.junit.jupiter.api.Assertions.*;

import com.zalrivo.interwrite.screencapture.ScreenImagePanel;
import com.zalrivo.screenrecorder.AudioRecorder;
import com.zalrivo.screenrecorder.DesktopScreenRecorder;
import com.zalrivo.screenrecorder.GlobalStorage;
import com.zalrivo.screenrecorder.ScreenRecorderListener;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.TargetDataLine;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules the recorder's jobs rest on. */
class RecorderRulesTest {

    @TempDir
    File dir;
    static String userHome = System.getProperty("user.home");

    @BeforeAll
    static void init() throws Exception {
        System.setProperty("user.home", Files.createTempDirectory("rprules").toString());
        RP_Constants.initOSSpecificSettings();
    }

    @AfterAll
    static void restoreHome() {
        System.setProperty("user.home", userHome);
    }

    @Test
    void captureRectangleLimits() throws Exception {
        // a drag in any direction spans the same rectangle
        Rectangle r = new Rectangle(100, 50, 200, 150);
        // Each call gives the two corners in a different order, and all four must give x 100, y
        // 50, width 200, height 150.
        assertEquals(r, ScreenImagePanel.CalculateRectangle(new Point(100, 50), new Point(300, 200), 0));
        assertEquals(r, ScreenImagePanel.CalculateRectangle(new Point(300, 200), new Point(100, 50), 0));
        assertEquals(r, ScreenImagePanel.CalculateRectangle(new Point(300, 50), new Point(100, 200), 0));
        assertEquals(r, ScreenImagePanel.CalculateRectangle(new Point(100, 200), new Point(300, 50), 0));

        // recording starts only for areas of at least 100 x 20
        RP_Constants.currentAudioState = RP_Constants.NO_AUDIO;
        RecorderWindow window = new RecorderWindow();
        // 99 x 400 and 400 x 19 each fall just under one limit, so beginRecording must leave
        // jrecorder null.
        for (Rectangle small : new Rectangle[] { new Rectangle(0, 0, 99, 400), new Rectangle(0, 0, 400, 19) }) {
            window.cd.setRecordArea(small);
            window.beginRecording();
            assertNull(window.jrecorder, small.toString());
        }
        // Exactly 100 x 20 is enough to start.
        window.cd.setRecordArea(new Rectangle(0, 0, 100, 20));
        window.beginRecording();
        assertNotNull(window.jrecorder);
        // The started recording is stopped by hand, in this order: timer, global flag, then the
        // recorder, and only then is the window disposed.
        window.recordTimer.stopTimer();
        GlobalStorage.setRecording(false);
        window.jrecorder.endRecording();
        window.dispose();
    }

    @Test
    void defaultFileNameAndOverwritePrompt() throws Exception {
        // Numbering starts at 1 and skips names that exist: with Rec_1.mov present, the next name
        // is Rec_2.mov.
        assertEquals("Rec_1.mov", RecorderFileChooser.getUniqueFileName(dir.getPath(), "Rec", ".mov"));
        new File(dir, "Rec_1.mov").createNewFile();
        assertEquals("Rec_2.mov", RecorderFileChooser.getUniqueFileName(dir.getPath(), "Rec", ".mov"));

        RecorderFileChooser rfc = new RecorderFileChooser();
        rfc.setFileName("clip");
        // A name without an extension gets .mov; an extension in another case is kept as typed.
        assertEquals("clip.mov", rfc.getFileName());
        rfc.setFileName("clip.MOV");
        assertEquals("clip.MOV", rfc.getFileName());

        // a name typed without extension that is saved over an existing movie asks first
        JFileChooser chooser = rfc.approveSaveDisplay("mov");
        ArrayList<String> approved = new ArrayList<String>();
        chooser.addActionListener(e -> approved.add(e.getActionCommand()));
        chooser.setCurrentDirectory(dir);
        chooser.setSelectedFile(new File(dir, "Rec_1"));
        // The answering thread replies No to the overwrite question for Rec_1, whose file
        // Rec_1.mov exists, so no approve action is fired.
        Thread answered = UiSupport.answer(RP_Constants.getRes().getString("No"));
        chooser.approveSelection();
        answered.join();
        assertTrue(approved.isEmpty());
        // Rec_2.mov does not exist, so approving fires one action without asking.
        chooser.setSelectedFile(new File(dir, "Rec_2"));
        chooser.approveSelection();
        assertEquals(1, approved.size());
    }

    @Test
    void recentListDropsMissingFiles() throws Exception {
        File a = new File(dir, "a.mov"), b = new File(dir, "b.mov"), c = new File(dir, "c.mov");
        a.createNewFile();
        c.createNewFile();
        RP_Constants.setRecentMOVFile(1, b.getPath());
        // b.mov does not exist at this point, so re-initialising must clear entry 1.
        RP_Constants.initOSSpecificSettings(); // a stored entry whose file is gone is cleared
        assertEquals("", RP_Constants.getRecentMOVFile(1));

        b.createNewFile();
        RP_Constants.setRecentMOVFile(1, a.getPath());
        RP_Constants.setRecentMOVFile(2, b.getPath());
        RP_Constants.setRecentMOVFile(3, c.getPath());
        RecorderWindow window = new RecorderWindow();
        b.delete(); // the File menu drops it when opened
        UiSupport.onEdt(() -> window.getMenuFile().setSelected(true));
        assertEquals(a.getPath(), RP_Constants.getRecentMOVFile(1));
        assertEquals(c.getPath(), RP_Constants.getRecentMOVFile(2));
        assertEquals("", RP_Constants.getRecentMOVFile(3));
        // The count, written as 3 + 2, expects two recent-file items besides three others.
        assertEquals(3 + 2, window.getMenuFile().getItemCount());
        assertNotNull(UiSupport.find(window.getMenuFile().getPopupMenu(), JMenuItem.class, "      c.mov"));
        window.dispose();
    }

    @Test
    void playEndsWhenThePlayerWritesMoreThanAPipeHolds() throws Exception {
        // the stand-in player writes 70000 bytes of console output; it stops itself after 20 s
        File player = new File(dir, "player");
        Files.write(player.toPath(), "#!/bin/sh\nexec timeout 20 sh -c \"head -c 70000 /dev/zero | tr '\\\\0' . >&2\"\n".getBytes());
        player.setExecutable(true);
        IWMPlayer iwPlayer = new IWMPlayer();
        String mplayerPath = iwPlayer.getMplayerPath();
        // The previous player path is kept and restored in finally, so later code sees the
        // original setting.
        iwPlayer.setMplayerPath(player.getPath());
        iwPlayer.setMediaPath(new File(dir, "movie.mov").getPath());
        try {
            // assertTimeoutPreemptively stops waiting after 10 seconds, well before the script's
            // own 20-second limit, so the test passes only if play returns by itself despite the
            // 70000 bytes of output.
            assertTimeoutPreemptively(Duration.ofSeconds(10), iwPlayer::play);
        } finally {
            iwPlayer.setMplayerPath(mplayerPath);
        }
    }

    @Test
    void closingAnAbsentKeyboardTakesTheErrorPath() {
        // No keyboard is running here, so the call must handle the failure without throwing.
        assertDoesNotThrow(ApplicationLauncher::closeOnScreenKeyboard);
    }

    @Test
    void preferencesRoundTrip() {
        RecordPlaybackPreferencesFile prefs = new RecordPlaybackPreferencesFile(dir.getPath());
        prefs.putInt("SliderValue", 7);
        prefs.putString("RecentMovFile1", "/x/y.mov");
        // A second instance on the same directory reads what the first wrote; a key never written
        // returns the default it is given, here 3.
        RecordPlaybackPreferencesFile again = new RecordPlaybackPreferencesFile(dir.getPath());
        assertEquals(7, again.getInt("SliderValue", 5));
        assertEquals("/x/y.mov", again.getString("RecentMovFile1", ""));
        assertEquals(3, again.getInt("CAPTURETYPE", 3));
    }

    @Test
    void framesFollowTheQualityPreference() throws Exception {
        ScreenRecorderListener listener = new ScreenRecorderListener() {
            public void frameRecorded(boolean header) {
            }

            public void recordingStopped() {
            }
        };
        DesktopScreenRecorder recorder = new DesktopScreenRecorder(listener);
        recorder.setRecordArea(new Rectangle(0, 0, 400, 300));
        // Quality 1 and then 10 for two frames of the same 400 x 300 area; the frame recorded at
        // the higher setting must give the larger file.
        RP_Constants.setInt("SliderValue", 1);
        recorder.recordFrame();
        RP_Constants.setInt("SliderValue", 10);
        recorder.recordFrame();
        ArrayList frames = recorder.getImageList();
        assertTrue(new File((String) frames.get(0)).length() < new File((String) frames.get(1)).length());
    }

    @Test
    void soundGoesOnAfterAPauseAndStopFreesTheLine() throws Exception {
        // 44.1 kHz, 16-bit stereo is 4 bytes per frame, so 4 * 44100 bytes is one second of sound.
        AudioFormat format = new AudioFormat(44100f, 16, 2, true, false);
        TargetDataLine line = (TargetDataLine) AudioSystem.getLine(new DataLine.Info(TargetDataLine.class, format));
        File wav = new File(dir, "sound.wav");
        AudioRecorder recorder = new AudioRecorder(line, AudioFileFormat.Type.WAVE, wav);
        recorder.startRecording();
        Thread.sleep(500);
        recorder.pauseRecording();
        Thread.sleep(200);
        recorder.continueRecording();
        Thread.sleep(1000);
        recorder.stopRecording();
        // join waits up to 5 seconds for the recorder thread to finish before the line is checked
        // as closed.
        recorder.join(5000);
        assertFalse(line.isOpen());
        // About 1.5 seconds were recorded around the pause, so more than one second of data shows
        // that recording went on after continueRecording.
        assertTrue(wav.length() > 4 * 44100, "less than a second of sound: " + wav.length());
    }
}
