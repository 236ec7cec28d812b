package com.apple.mrj.internal.awt.publicpeers;

public final class VToolkit {
}
