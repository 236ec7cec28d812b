package com.apple.mrj.internal.awt.guirenderer;

interface GUIRendererHost {
}
