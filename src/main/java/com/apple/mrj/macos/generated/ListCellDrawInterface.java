package com.apple.mrj.macos.generated;

/**
 * Called back by the AWT list definition (LDEF) to draw one cell.
 *
 * @see ListCellDrawClosureUPP
 */
public interface ListCellDrawInterface
{
  public void ListCellDraw(short message, boolean selected, int rectPtr, int dataHandle, int dataOffset, short dataLen, int listHandle);
}
