package com.apple.mrj.internal.awt.framehosts;

public interface FrameHost {
}
