package com.apple.mrj.internal.awt.events;

public class MouseWheelEvent {
}
