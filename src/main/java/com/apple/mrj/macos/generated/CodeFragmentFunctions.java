/*
 * Declares two native symbol calls: one counts a connection's symbols and the other fetches a
 * single symbol by index, and each returns a short.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.macos.libraries.InterfaceLib;

public class CodeFragmentFunctions implements InterfaceLib {
  private CodeFragmentFunctions() {}

  public native static short CountSymbols(int connID, int[] symCount);

  public native static short GetIndSymbol(int connID, int symIndex, byte[] symName, int[] symClass, byte[] symAddr);
}
