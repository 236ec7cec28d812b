/*
 * Describes a speech voice. Natives from SpeechLib count voices, fill this object by index and
 * fetch a voice description. Every public wrapper passes the native status to
 * MacOSError.CheckResult, which is declared to throw MacOSError.
 */
package com.apple.MacOS;

import com.apple.memory.StructObject;

public class VoiceSpec extends StructObject {

  private int creator;
  private int id;

  public VoiceSpec() {
  }

  public VoiceSpec(short voiceIndex) throws MacOSError { GetIndVoice(voiceIndex); }

  private native static short CountVoices(short [] voiceIndex); // return OSerr
  public static short CountVoices() throws MacOSError {
    // The count comes back through voiceCount[0], which is returned after CheckResult accepts the
    // status.
    short[] voiceCount = { 0 };
    MacOSError.CheckResult(CountVoices(voiceCount));
    return voiceCount[0];
  }

  private native static short GetIndVoice(short voiceIndex, VoiceSpec voice);
  public void GetIndVoice(short voiceIndex) throws MacOSError {
    MacOSError.CheckResult(GetIndVoice(voiceIndex, this));
  }

  private native static short GetVoiceDescription(VoiceSpec voice, byte[] description, int size);
  public void GetDescription(VoiceDescription description) throws MacOSError {
    MacOSError.CheckResult(GetVoiceDescription(this, description.getBytes(), description.getSize()));
  }

  private static String[] kNativeLibraryNames = { "SpeechLib" };

}
