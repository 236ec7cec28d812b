package com.apple.mrj.internal.awt.printing;

class PeekGraphics extends java.awt.Graphics2D {
}
