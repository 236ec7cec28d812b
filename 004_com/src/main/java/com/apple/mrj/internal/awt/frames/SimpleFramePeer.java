package com.apple.mrj.internal.awt.frames;

public abstract class SimpleFramePeer extends SimpleContainerPeer {
}
