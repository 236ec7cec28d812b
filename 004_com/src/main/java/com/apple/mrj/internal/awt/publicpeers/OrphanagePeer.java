package com.apple.mrj.internal.awt.publicpeers;

abstract class OrphanagePeer extends com.apple.mrj.internal.awt.basepeers.VComponentPeer {
}
