package com.apple.mrj.internal.awt.region;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Enumeration;

/**
 * An area of the screen: a rectangle or a QuickDraw region, kept by a RegionPeer. A Region never
 * changes; RegionBuffer is the Region that can. Regions share their peers, which are therefore
 * marked shared and copied before any change.
 */
public class Region implements Shape
{
  public static final String kGraphicsSystemQuickDraw = "QuickDraw";
  public static final String kGraphicsSystemQuartz = "Quartz";

  /**
   * The right to wrap a native region handle in a Region; handed out once, to the toolkit.
   */
  public static final class Permission
  {
    private Permission()
    {
    }
  }

  private static Permission sPermission = new Permission();

  public static synchronized Permission getPermission()
  {
    Permission result = sPermission;
    if (result == null)
      throw new SecurityException("Region permission already granted");
    sPermission = null;
    return result;
  }

  RegionPeer fPeer;

  public Region()
  {
    this(new MacRegionPeer());
  }

  public Region(int x, int y, int width, int height)
  {
    this(new MacRegionPeer(x, y, width, height));
  }

  public Region(Rectangle r)
  {
    this(r.x, r.y, r.width, r.height);
  }

  /** Takes ownership of the QuickDraw region handle hRgn. */
  public Region(int hRgn, Permission permission)
  {
    this(checked(hRgn, permission));
  }

  Region(RegionPeer peer)
  {
    fPeer = peer;
    peer.fShared = true;
  }

  private static RegionPeer checked(int hRgn, Permission permission)
  {
    if (permission == null)
      throw new SecurityException("No permission to wrap a native region");
    return new MacRegionPeer(hRgn);
  }

  /** A copy of this region as a handle of the named graphics system, owned by the caller. */
  public int copyPlatformRegion(String system)
  {
    return fPeer.copyPlatformRegion(system);
  }

  public RegionBuffer toRegionBuffer()
  {
    return new RegionBuffer(this);
  }

  public boolean isEmpty()
  {
    return fPeer.isEmpty();
  }

  public boolean inside(int x, int y)
  {
    return fPeer.inside(x, y);
  }

  public Enumeration rectangles()
  {
    return fPeer.rectangles();
  }

  public boolean equals(Object o)
  {
    return (o instanceof Region) && fPeer.equals(((Region) o).fPeer);
  }

  public int hashCode()
  {
    return getBounds().hashCode();
  }

  public Rectangle getBounds()
  {
    return new Rectangle(fPeer.getBounds());
  }

  public Rectangle2D getBounds2D()
  {
    return getBounds();
  }

  public boolean contains(double x, double y)
  {
    return fPeer.inside((int) Math.floor(x), (int) Math.floor(y));
  }

  public boolean contains(Point2D p)
  {
    return contains(p.getX(), p.getY());
  }

  public boolean intersects(double x, double y, double w, double h)
  {
    return fPeer.intersects(new Rectangle2D.Double(x, y, w, h).getBounds());
  }

  public boolean intersects(Rectangle2D r)
  {
    return intersects(r.getX(), r.getY(), r.getWidth(), r.getHeight());
  }

  public boolean contains(double x, double y, double w, double h)
  {
    RegionBuffer outside = new RegionBuffer(new Rectangle2D.Double(x, y, w, h).getBounds());
    outside.subtract(this);
    return outside.isEmpty();
  }

  public boolean contains(Rectangle2D r)
  {
    return contains(r.getX(), r.getY(), r.getWidth(), r.getHeight());
  }

  public PathIterator getPathIterator(AffineTransform at)
  {
    Area area = new Area();
    for (Enumeration e = rectangles(); e.hasMoreElements();)
      area.add(new Area((Rectangle) e.nextElement()));
    return area.getPathIterator(at);
  }

  public PathIterator getPathIterator(AffineTransform at, double flatness)
  {
    return getPathIterator(at);
  }
}
