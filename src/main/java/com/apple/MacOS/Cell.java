package com.apple.MacOS;

/**
 * A List Manager cell: its column is h and its row is v.
 */
public class Cell extends Point {
}
