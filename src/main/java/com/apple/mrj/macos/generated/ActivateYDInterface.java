package com.apple.mrj.macos.generated;

/**
 * Java version of the C routine pointer ActivateYDProcPtr.
 *
 * @see ActivateYDClosureUPP
 */
public interface ActivateYDInterface
{
  public void ActivateYD(int theDialog, short itemNo, boolean activating, int yourDataPtr);
}
