package com.apple.mrj.macos.generated;

/**
 * Java version of the C routine pointer FileFilterYDProcPtr.
 *
 * @see FileFilterYDClosureUPP
 */
public interface FileFilterYDInterface
{
  public boolean FileFilterYD(int pb, int yourDataPtr);
}
