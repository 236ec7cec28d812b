package com.apple.mrj.macos.generated;

/**
 * The bounds of a list's cells, in cells rather than pixels, laid out as a Rect.
 */
public class ListBoundsStruct extends RectStruct {
  public ListBoundsStruct() {
    super();
  }
}
