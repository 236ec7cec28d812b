package com.apple.mrj.internal.awt.cursors;

public final class CursorManager {
}
