package com.apple.mrj.internal.awt.publicpeers;

class ScrollableTextArea {
}
