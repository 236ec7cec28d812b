package com.apple.mrj.macos.toolbox;

/**
 * A scrolling pane driven by scroll bar controls through ActionUPP: its view rect, the rect of
 * its whole content, the line sizes for the arrow parts, and the scroll itself.
 */
public interface ScrollPaneComponent
{
    public Rect getViewRect();
    public Rect getDestRect();
    public int getHLine(short partCode);
    public int getVLine(short partCode);
    public void pinScroll(short dh, short dv);
}
