package com.apple.mrj.macos.generated;

/**
 * Java version of the C routine pointer DragSendDataProcPtr.
 *
 * @see DragSendDataClosureUPP
 */
public interface DragSendDataInterface
{
  public short DragSendData(int theType, int dragSendRefCon, int theItemRef, int theDrag);
}
