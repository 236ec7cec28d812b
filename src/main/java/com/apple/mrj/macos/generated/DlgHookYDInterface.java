package com.apple.mrj.macos.generated;

/**
 * Java version of the C routine pointer DlgHookYDProcPtr.
 *
 * @see DlgHookYDClosureUPP
 */
public interface DlgHookYDInterface
{
  public short DlgHookYD(short item, int theDialog, int yourDataPtr);
}
