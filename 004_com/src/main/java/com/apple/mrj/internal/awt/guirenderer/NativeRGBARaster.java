package com.apple.mrj.internal.awt.guirenderer;

public class NativeRGBARaster extends java.awt.image.WritableRaster {
}
