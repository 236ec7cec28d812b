package com.apple.mrj.internal.awt.guirenderer;

public final class GUIRenderer {
}
