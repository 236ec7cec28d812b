package com.apple.mrj.internal.awt.guirenderer;

/**
 * A peer whose look is drawn by the GUI renderer.
 */
interface GUIRendererHost {
}
