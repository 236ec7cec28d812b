package com.apple.mrj.internal.awt.publicpeers;

interface Orphan {
}
