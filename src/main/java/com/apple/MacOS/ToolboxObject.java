package com.apple.MacOS;

/** Implemented by all java wrappers for Apple's Toolbox objects*/

public interface ToolboxObject {

  public void Draw();

  public void Dispose();

  /**
   * Despite the Is prefix, these take the new state as an argument and return nothing.
   */
  public void IsVisible(boolean Visible);

  public void IsHilited(boolean Hilited);

  public void SetBounds(Rect r);

  public Rect GetBounds();

  public Point GetOrigin();

  public WindowRef getWindowRef();

  public boolean HitTest(Point pt);
}
