package com.apple.mrj.internal.awt.graphics;

public class MacCompPeerGraphicsDevice extends MacGraphicsDevice {
}
