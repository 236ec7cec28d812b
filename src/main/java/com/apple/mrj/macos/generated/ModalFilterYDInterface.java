package com.apple.mrj.macos.generated;

/**
 * Java version of the C routine pointer ModalFilterYDProcPtr.
 *
 * @see ModalFilterYDClosureUPP
 */
public interface ModalFilterYDInterface
{
  public boolean ModalFilterYD(int theDialog, int theEvent, int itemHit, int yourDataPtr);
}
