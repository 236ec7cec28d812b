package com.apple.mrj.internal.awt.guirenderer;

public class NativePixelsDataBuffer extends java.awt.image.DataBuffer {
}
