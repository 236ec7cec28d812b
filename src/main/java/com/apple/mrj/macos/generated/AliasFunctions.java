/*
 * Exposes native alias calls, with one overload that takes struct objects and reduces them to the
 * byte arrays and handle the native method expects.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.macos.libraries.InterfaceLib;

public class AliasFunctions implements InterfaceLib {
  private AliasFunctions() {}

  public native static short NewAlias(byte[] fromFile, byte[] target, int[] alias);

  public native static short NewAliasMinimal(byte[] target, int[] alias);

  /**
   * fromFile may be null and is then passed on as null. target and alias must be non-null because
   * their contents are read directly, and wasChanged goes through NonNullArray.assert_ before the
   * native call.
   */
  public static short ResolveAlias(com.apple.mrj.macos.generated.FSSpecStruct fromFile, com.apple.mrj.macos.generated.AliasRecordStruct alias, com.apple.mrj.macos.generated.FSSpecStruct target, byte[] wasChanged) {
    return ResolveAlias(((fromFile != null) ? ((com.apple.mrj.jdirect.ByteArrayStruct)fromFile).getByteArray() : null), alias.getHandle(), ((com.apple.mrj.jdirect.ByteArrayStruct)target).getByteArray(), com.apple.mrj.jdirect.NonNullArray.assert_(wasChanged));
  }

  public native static short ResolveAlias(byte[] fromFile, int alias, byte[] target, byte[] wasChanged);
}
