package com.apple.mrj.internal.awt.events;

public final class MacKeyboard {
}
