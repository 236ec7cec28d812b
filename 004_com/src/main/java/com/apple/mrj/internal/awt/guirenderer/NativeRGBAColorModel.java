package com.apple.mrj.internal.awt.guirenderer;

public class NativeRGBAColorModel extends java.awt.image.DirectColorModel {
}
