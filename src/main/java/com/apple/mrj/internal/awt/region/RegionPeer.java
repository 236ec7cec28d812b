package com.apple.mrj.internal.awt.region;

import java.awt.Rectangle;
import java.util.Enumeration;

/**
 * The platform representation behind a Region. The operations return the peer that holds the
 * result: this peer, changed in place, or a new one when this peer is shared (fShared) and so may
 * not change.
 */
abstract class RegionPeer
{
  /** Set once more than one Region holds this peer. */
  protected boolean fShared;

  /**
   * A copy of this region as a handle of the named graphics system, owned by the caller. No
   * graphics system is known here.
   */
  public int copyPlatformRegion(String system)
  {
    throw new IllegalArgumentException("Unknown graphics system " + system);
  }

  public abstract Rectangle getBounds();

  public abstract boolean isEmpty();

  public abstract boolean inside(int x, int y);

  public abstract boolean intersects(Rectangle r);

  public abstract boolean equals(RegionPeer anotherRegionPeer);

  public abstract Enumeration rectangles();

  public abstract RegionPeer translate(int deltaX, int deltaY);

  public abstract RegionPeer intersect(RegionPeer anotherRegionPeer);

  public abstract RegionPeer union(RegionPeer anotherRegionPeer);

  public abstract RegionPeer subtract(RegionPeer anotherRegionPeer);
}
