/*
 * Declares native theme sound calls. Each sound call that takes a control also has an overload
 * that accepts a ControlRecordStruct and passes its handle instead.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.macos.libraries.AppearanceLib;

public class AppearancePrivFunctions implements AppearanceLib {
  private AppearancePrivFunctions() {}

  public native static void RecordAnimationTimeout();

  /**
   * Unwraps the control with getHandle and forwards the call, so control must not be null.
   */
  public static int PlayThemeControlSound(int sound, com.apple.mrj.macos.generated.ControlRecordStruct control) {
    return PlayThemeControlSound(sound, control.getHandle());
  }

  public native static int PlayThemeControlSound(int sound, int control);

  public static int BeginThemeDragIndicatorSound(int sound, com.apple.mrj.macos.generated.ControlRecordStruct control) {
    return BeginThemeDragIndicatorSound(sound, control.getHandle());
  }

  public native static int BeginThemeDragIndicatorSound(int sound, int control);
}
