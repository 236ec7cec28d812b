package com.apple.mrj.macos.generated;

/**
 * Java version of the C routine pointer PMSheetDoneProcPtr.
 *
 * @see PMSheetDoneClosureUPP
 */
public interface PMSheetDoneInterface
{
  public void PMSheetDone(int printSession, int documentWindow, boolean accepted);
}
