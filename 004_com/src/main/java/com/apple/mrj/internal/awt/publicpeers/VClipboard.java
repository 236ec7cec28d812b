package com.apple.mrj.internal.awt.publicpeers;

public class VClipboard extends java.awt.datatransfer.Clipboard {
}
