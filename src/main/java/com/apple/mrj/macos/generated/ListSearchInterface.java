package com.apple.mrj.macos.generated;

/**
 * Java version of the C routine pointer ListSearchProcPtr.
 *
 * @see ListSearchClosureUPP
 */
public interface ListSearchInterface
{
  public short ListSearch(int aPtr, int bPtr, short aLen, short bLen);
}
