package com.apple.mrj.swing;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Menu delegate that MacMenuPainter calls back to paint the background behind an item.
 */
interface MacMenuPainterClient {

    void paintBackground(Graphics g, JComponent c, int width, int height);
}
