package com.apple.mrj.internal.bindery;

/**
 * A setting stored in an application's bindery, written as its bytes.
 */
interface BinderyInfo {

	byte[] toBytes();
}
