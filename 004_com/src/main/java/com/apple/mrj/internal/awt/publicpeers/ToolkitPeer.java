package com.apple.mrj.internal.awt.publicpeers;

public interface ToolkitPeer {
}
