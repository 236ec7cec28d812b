/*
 * Builds a changeable region on the same peers as Region. Each operation replaces fPeer with the
 * peer the operation returns, then returns this buffer so calls can be chained.
 */
package com.apple.mrj.internal.awt.region;

import java.awt.Rectangle;

/**
 * A Region that can change. A buffer built from another region shares that region's peer until
 * its first change.
 */
public class RegionBuffer extends Region
{
  public RegionBuffer()
  {
    super(new MacRegionPeer());
    // The Region constructor marks every peer shared. A fresh peer held by this buffer alone is
    // unmarked, so operations change it in place.
    fPeer.fShared = false;
  }

  public RegionBuffer(int x, int y, int width, int height)
  {
    super(new MacRegionPeer(x, y, width, height));
    fPeer.fShared = false;
  }

  public RegionBuffer(Rectangle r)
  {
    this(r.x, r.y, r.width, r.height);
  }

  public RegionBuffer(Region r)
  {
    // Holds r's peer, which stays marked shared, so the first operation yields a new peer and r is
    // left as it was.
    super(r.fPeer);
  }

  public static Region intersect(Region a, Region b)
  {
    RegionBuffer result = new RegionBuffer(a);
    result.intersect(b);
    return result;
  }

  public RegionBuffer intersect(Region r)
  {
    // Keep the returned peer: a shared peer is left alone and a new one holds the result.
    fPeer = fPeer.intersect(r.fPeer);
    return this;
  }

  public RegionBuffer union(Region r)
  {
    fPeer = fPeer.union(r.fPeer);
    return this;
  }

  public RegionBuffer subtract(Region r)
  {
    fPeer = fPeer.subtract(r.fPeer);
    return this;
  }

  public RegionBuffer translate(int deltaX, int deltaY)
  {
    fPeer = fPeer.translate(deltaX, deltaY);
    return this;
  }
}
