package com.apple.mrj.internal.awt.publicpeers;

class LWScrollPane extends javax.swing.JScrollPane {
}
