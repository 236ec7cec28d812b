package com.apple.mrj.internal.awt.frames;

public abstract class VFramePeer extends SimpleFramePeer {
}
