/*
 * An empty interface: implementing it adds no constants or methods.
 */
package com.apple.mrj.macos.generated;

public interface IconConstants {
}
