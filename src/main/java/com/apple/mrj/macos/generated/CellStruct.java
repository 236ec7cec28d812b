package com.apple.mrj.macos.generated;

/**
 * A list cell is addressed like a point: v (the row) at 0 and h (the column) at 2.
 */
public class CellStruct extends PointStruct {
  public CellStruct() {
    super();
  }
}
