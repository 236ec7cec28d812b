package com.apple.mrj.internal.awt.region;

import com.apple.mrj.internal.awt.CGSGraphics;
import com.apple.mrj.internal.jdirect.ArrayCopy;
import com.apple.mrj.internal.libraries.libsubports;
import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.RegionToRectsClosureUPP;
import com.apple.mrj.macos.generated.RegionToRectsInterface;
import com.apple.mrj.macos.generated.RgnHandleOpaque;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds either a rectangle (fBounds) or a QuickDraw region (fMacRgn), or both once one is derived
 * from the other. A shared peer (fShared) is never mutated; operations on it return a new peer.
 * Every QuickDraw call is made while holding CarbonLock.
 */
class MacRegionPeer extends RegionPeer
{
  private static final boolean DEBUG          = false;

  private MyRgnHandle fMacRgn;  // May be null, if fBounds is !null and fRectangular is true.
  // Never null when fRectangular is false.

  private Rectangle fBounds;    // May be null, if fMacRgn is !null. It is set as soon as this region
  // is found to be rectangular.

  private boolean fRectangular; // This is true if and only if the region is rectangular.

  public MacRegionPeer()
  {
    this(0, 0, 0, 0);
  }

  public MacRegionPeer(int x, int y, int width, int height)
  {
    fBounds = new Rectangle(x, y, width, height);
    fRectangular = true;
  }

  /**
   * Takes ownership of macRgn: if QuickDraw reports it rectangular, checkRectangular disposes it
   * at once, so the caller must not use or free the handle afterwards.
   */
  public MacRegionPeer(MyRgnHandle macRgn)
  {
    fMacRgn = macRgn;
    checkRectangular();
  }

  MacRegionPeer(int rgnHandle)
  {
    this(new MyRgnHandle(rgnHandle));
  }

  // Returns a Region whose underlying peer is constructed from the supplied rgnHandle.
  private static Region nativeToJavaRegion(int rgnHandle)
  {
    return new Region(new MacRegionPeer(rgnHandle));
  }

  public synchronized int copyPlatformRegion(String system)
  {
    // The strings are compared by reference, so only the Region constants themselves match, not
    // equal strings built elsewhere.
    if (system == Region.kGraphicsSystemQuickDraw) {
      try {
        CarbonLock.acquire();
        int retResult = MyRgnHandle.acquireRgn();

        // If this region is "virtual", create the underlying region.
        if (fMacRgn == null) {
          // Coordinates are cast to short, so values outside -32768..32767 wrap; for example, x =
          // 40000 becomes -25536. The caller owns the returned handle.
          QuickdrawFunctions.SetRectRgn(retResult, (short) fBounds.x, (short) fBounds.y, (short) (fBounds.x + fBounds.width), (short) (fBounds.y + fBounds.height));
        } else {
          // Return a copy of fMacRgn.
          QuickdrawFunctions.CopyRgn(fMacRgn.getPointer(), retResult);
          throwQDError();
        }

        return retResult;
      } finally {
        CarbonLock.release();
      }

    } else if (system == Region.kGraphicsSystemQuartz) {
      try {
        CarbonLock.acquire();

        // If this region is "virtual", create the underlying (quickdraw) region.
        if (fMacRgn == null) {
          int tempRgn = MyRgnHandle.acquireRgn();
          QuickdrawFunctions.SetRectRgn(tempRgn, (short) fBounds.x, (short) fBounds.y, (short) (fBounds.x + fBounds.width), (short) (fBounds.y + fBounds.height));

          // The Quartz region is built from tempRgn, so tempRgn may be freed only after this call.
          int retResult = CGSGraphics.AWT2QuartzNewRegionWithQDRgn(tempRgn);

          MyRgnHandle.freeRgn(tempRgn);
          return retResult;
        }

        return CGSGraphics.AWT2QuartzNewRegionWithQDRgn(fMacRgn.getPointer());
      } finally {
        CarbonLock.release();
      }

    } else {
      return super.copyPlatformRegion(system);
    }
  }

  public synchronized void release()
  {
    releaseRgn();
    // After release, both representations are null, so no method that reads either one may be
    // called again.
    fBounds = null;
  }

  // Dispose of fMacRgn, if it is non-null. Its okay if fMacRgn is null.
  private void releaseRgn()
  {
    if (fMacRgn != null) {
      try {
        CarbonLock.acquire();
        fMacRgn.dispose();
        fMacRgn = null;
      } finally {
        CarbonLock.release();
      }
    }
  }

  public void finalize() throws Throwable
  {
    release();
    super.finalize();
  }

  protected static final boolean DEBUG_COUNT = false;
  private static int sInstCount = 0;
  private static int sMaxInstCount = 0;
  private static long sLastCountDump = 0;

  static private void bumpInstCount()
  {
  }

  /**
   * Lazily caches the bounds with double-checked locking. The returned Rectangle is the live
   * field, so setRectangle and translate change it in place.
   */
  public Rectangle getBounds()
  {
    if (fBounds == null) {
      synchronized (this) {
        if (fBounds == null) {
          RectStruct bbox = new RectStruct();
          try {
            CarbonLock.acquire();
            QuickdrawFunctions.GetRegionBounds(fMacRgn, bbox);
          } finally {
            CarbonLock.release();
          }

          int l = bbox.getLeft();
          int t = bbox.getTop();
          // Example: left 10, top 20, right 110, bottom 70 gives Rectangle(10, 20, 100, 50).
          fBounds = new Rectangle(l, t, bbox.getRight() - l, bbox.getBottom() - t);
        }
      }
    }

    return fBounds;
  }

  /**
   * Lazily builds a QuickDraw region from fBounds; after this call, both fields may be non-null
   * while fRectangular stays true.
   */
  private MyRgnHandle getMacRgn()
  {
    if (fMacRgn == null) {
      synchronized (this) {
        if (fMacRgn == null) {
          try {
            CarbonLock.acquire();
            fMacRgn = MyRgnHandle.create(fBounds);
          } finally {
            CarbonLock.release();
          }
        }
      }
    }

    return fMacRgn;
  }

  /**
   * getBounds must run before releaseRgn, because the bounds of a rectangular region are read from
   * fMacRgn; in the reverse order getBounds would dereference a null fMacRgn.
   */
  private void checkRectangular()
  {
    if ((fMacRgn == null) || fMacRgn.isRectangular()) {
      // The region is either represented as a rectangle or
      // quickdraw only considers it rectangular.
      getBounds(); // Force fBounds to be initialized.
      releaseRgn(); // Releases fMacRgn, if it is non-null.
      fRectangular = true;
    } else {
      // Can't optimize this region.
      fBounds = null; // Allow fBounds to be freed.
      fRectangular = false;
    }
  }

  public synchronized boolean isEmpty()
  {
    if (fBounds != null) {
      return fBounds.isEmpty();
    } else {
      try {
        CarbonLock.acquire();
        return QuickdrawFunctions.EmptyRgn(fMacRgn);
      } finally {
        CarbonLock.release();
      }
    }
  }

  public synchronized boolean isRectangular()
  {
    if (fMacRgn != null) {
      // We need to let quickdraw tell us if we might be rectangular.
      return fMacRgn.isRectangular();
    } else {
      // fMacRgn is null, so we must be rectangular. See doc for fMacRgn.
      return true;
    }
  }

  public synchronized boolean inside(int x, int y)
  {
    if (fRectangular) {
      return fBounds.inside(x, y);
    } else {
      try
      {
        CarbonLock.acquire();
        // The point is packed with y in the high and x in the low 16 bits.
        return QuickdrawFunctions.PtInRgn(y << 16 | x & 0xFFFF, fMacRgn.getPointer());
      } finally {
        CarbonLock.release();
      }
    }
  }

  public synchronized boolean intersects(Rectangle r)
  {
    if (fRectangular) {
      return fBounds.intersects(r);
    } else {
      MyRect ar = new MyRect(r);
      try
      {
        CarbonLock.acquire();
        return QuickdrawFunctions.RectInRgn(ar, fMacRgn);
      } finally {
        CarbonLock.release();
      }
    }
  }

  public synchronized boolean intersects(RegionPeer anotherRegionPeer)
  {
    MacRegionPeer anotherRegion = (MacRegionPeer) anotherRegionPeer;

    // This is a cheap bounding-box test done before any QuickDraw work.
    boolean mightIntersect = getBounds().intersects(anotherRegion.getBounds());

    if (fRectangular && anotherRegion.fRectangular) {
      // My bounding box and another's bounding
      // box are either disjoint or they intersect,
      // so my answer is as good as it will get.
      return mightIntersect;
    }

    if (!mightIntersect) {
      // My bounding box and another's bounding
      // box are disjoint, no need to do calculation.
      return false;
    }

    // My bounds and another's bounds must intersect,
    // so I need to do the calculation.

    try {
      CarbonLock.acquire();

      MyRgnHandle scratch = MyRgnHandle.create();
      QuickdrawFunctions.SectRgn(getMacRgn(), anotherRegion.getMacRgn(), scratch);
      if (QuickdrawFunctions.QDError() != 0) {
        throwQDError();
      }

      // if the rgn is not empty true
      mightIntersect = !QuickdrawFunctions.EmptyRgn(scratch);
      scratch.dispose();
    } finally {
      CarbonLock.release();
    }

    return mightIntersect;
  }

  public synchronized boolean equals(RegionPeer anotherRegionPeer)
  {
    MacRegionPeer anotherRegion = (MacRegionPeer) anotherRegionPeer;

    if (fRectangular && anotherRegion.fRectangular) {
      // Both regions have no MacRgn, just compare the bounds.
      return fBounds.equals(anotherRegion.fBounds);
    }

    // Otherwise compare the MacRgns, creating one from the bounds if needed.
    try {
      CarbonLock.acquire();
      return QuickdrawFunctions.EqualRgn(getMacRgn(), anotherRegion.getMacRgn());
    } finally {
      CarbonLock.release();
    }
  }

  // Enumerate the MacRgn.
  public synchronized Enumeration rectangles()
  {
    // Collect all the rectangular rectangles that represent this region.
    Vector rects = new Vector(fRectangular ? 1 : 3); // A vector that is large enough for the common case.
    if (!isEmpty()) {
      if (isRectangular()) {
        // This region is rectangular
        rects.addElement(new Rectangle(getBounds())); // The bounds, copied so it will be immutable.
      } else {
        // The region has no useful rectangular representation.
        try
        {
          CarbonLock.acquire();
          fMacRgn.rectangles(rects);
        } finally {
          CarbonLock.release();
        }
      }
    }

    // Return an enumeration of the vector.
    // compact the vector
    rects.trimToSize();
    return rects.elements();
  }

  public synchronized RegionPeer setRectangle(int x, int y, int width, int height)
  {
    if (fShared) {
      // Return a new region. This one is shared.
      return new MacRegionPeer(x, y, width, height);
    } else {
      // This region is not shared and
      // non-optimizable regions will need
      // a new MacRgn.
      releaseRgn(); // Free up MacRgn if we have one.
      // The existing Rectangle is reused, so any caller still holding the object from getBounds
      // sees the new values.
      if (fBounds != null) {
        fBounds.x = x;
        fBounds.y = y;
        fBounds.width = width;
        fBounds.height = height;
      } else {
        fBounds = new Rectangle(x, y, width, height);
      }

      fRectangular = true;
      return this;
    }
  }

  public synchronized RegionPeer setRectangle(Rectangle rect)
  {
    return setRectangle(rect.x, rect.y, rect.width, rect.height);
  }

  public synchronized RegionPeer translate(int deltaX, int deltaY)
  {
    if (fShared) {
      if (fRectangular) {
        // Return a new rectangular region, offset from fBounds.
        return new MacRegionPeer((fBounds.x + deltaX), (fBounds.y + deltaY), fBounds.width, fBounds.height);
      } else {
        // Return a new region, offset from our fMacRgn
        MyRgnHandle newRgn;
        try
        {
          CarbonLock.acquire();

          newRgn = MyRgnHandle.create();
          QuickdrawFunctions.CopyRgn(fMacRgn, newRgn);
          if (QuickdrawFunctions.QDError() != 0) {
            throwQDError();
          }
          QuickdrawFunctions.OffsetRgn(newRgn, (short) deltaX, (short) deltaY);
        } finally {
          CarbonLock.release();
        }

        return new MacRegionPeer(newRgn);
      }
    } else {
      // Mutate this region.
      if (fMacRgn != null) {
        try
        {
          CarbonLock.acquire();
          QuickdrawFunctions.OffsetRgn(fMacRgn, (short) deltaX, (short) deltaY);
        } finally {
          CarbonLock.release();
        }
      }

      // Both representations are moved, so whichever ones exist stay consistent with each other.
      if (fBounds != null) {
        fBounds.translate(deltaX, deltaY);
      }

      return this;
    }
  }

  public synchronized RegionPeer grow(int deltaX, int deltaY)
  {
    if (fRectangular) {
      // Growing extends each side by delta. Example: width 10 with deltaX 3 gives x - 3 and width
      // 16; deltaX -8 would give -6, which is clamped to 0.
      int newWidth = Math.max(0, fBounds.width + 2 * deltaX);
      int newHeight = Math.max(0, fBounds.height + 2 * deltaY);

      if (fShared) {
        // Return a new region, grown from fBounds.
        return new MacRegionPeer((fBounds.x - deltaX), (fBounds.y - deltaY), newWidth, newHeight);
      } else {
        fBounds.setBounds((fBounds.x - deltaX), (fBounds.y - deltaY), newWidth, newHeight);
        releaseRgn(); // Release fMacRgn.
        return this;
      }
    } else {
      // Non-rectangular region: work on the MacRgn.
      if (fShared) {
        // Return a new region, grown from our fMacRgn.
        MyRgnHandle newRgn;
        try
        {
          CarbonLock.acquire();

          newRgn = MyRgnHandle.create();
          QuickdrawFunctions.CopyRgn(fMacRgn, newRgn);
          if (QuickdrawFunctions.QDError() != 0) {
            throwQDError();
          }
          // InsetRgn shrinks for positive insets, so the deltas are negated to grow.
          QuickdrawFunctions.InsetRgn(newRgn, (short) -deltaX, (short) -deltaY);
          if (QuickdrawFunctions.QDError() != 0) {
            throwQDError();
          }
        } finally {
          CarbonLock.release();
        }
        return new MacRegionPeer(newRgn);
      } else {
        // Mutate this region.
        try {
          CarbonLock.acquire();
          // Growing is an inset by the negated deltas.
          QuickdrawFunctions.InsetRgn(fMacRgn, (short) -deltaX, (short) -deltaY);
          if (QuickdrawFunctions.QDError() != 0) {
            throwQDError();
          }
        } finally {
          CarbonLock.release();
        }

        // The bounds are now stale, so they are cleared and recomputed by getBounds from fMacRgn.
        fBounds = null;

        return this;
      }
    }
  }

  /**
   * Takes ownership of newPart. It is either wrapped in the returned peer (shared case, where the
   * union is written into newPart) or disposed after being merged into fMacRgn.
   */
  private synchronized MacRegionPeer add(MyRgnHandle newPart)
  {
    if (fShared) {
      // This peer is shared, don't mutate it
      // union me with new part to new part
      QuickdrawFunctions.UnionRgn(getMacRgn(), newPart, newPart);
      if (QuickdrawFunctions.QDError() != 0) {
        throwQDError();
      }
      return new MacRegionPeer(newPart);
    } else {
      // Mutate this region, if we have to. fMacRgn may be null.
      // union me with new part to me
      getMacRgn(); // Forces creation of fMacRgn, if needed.
      // getMacRgn is called above only for its side effect, because a rectangular region may have
      // no fMacRgn yet; fMacRgn is used directly from here on.
      QuickdrawFunctions.UnionRgn(fMacRgn, newPart, fMacRgn);
      if (QuickdrawFunctions.QDError() != 0) {
        throwQDError();
      }

      newPart.dispose();
      // fBounds is cleared first so that checkRectangular recomputes the bounds of the union from
      // fMacRgn instead of keeping the bounds from before the add.
      fBounds = null;
      checkRectangular();

      return this;
    }
  }

  /**
   * The handle is created before OpenRgn; every drawing call until closeAndAdd is recorded into
   * the open region, so callers hold the Carbon lock across the whole sequence.
   */
  private static MyRgnHandle open()
  {
    MyRgnHandle newRgn = MyRgnHandle.create();
    QuickdrawFunctions.OpenRgn();
    if (QuickdrawFunctions.QDError() != 0) {
      throwQDError();
    }
    return newRgn;
  }

  private MacRegionPeer closeAndAdd(MyRgnHandle newRgn)
  {
    // QDError is read before CloseRgn, and CloseRgn is still called when an error is pending so
    // that recording into the region always ends.
    short qderr = QuickdrawFunctions.QDError();
    QuickdrawFunctions.CloseRgn(newRgn);

    // An error pending before CloseRgn is reported first.
    if (qderr != 0) {
      throwQDError(qderr);
    }

    if (QuickdrawFunctions.QDError() != 0) {
      throwQDError();
    }

    return add(newRgn);
  }

  // Returns 0 to leave this region unchanged, 1 or 2 to become the
  // given rectangle, and 3 for the general case.
  private int checkAdd(int x, int y, int width, int height)
  {
    if ((width <= 0) || (height <= 0)) {
      // Add an empty rectangle. Do nothing, the rect is outside all regions.
      return 0;
    }
    if (fBounds == null) {
      // Non-rectangular region, use the general case.
      return 3;
    }
    // A rectangular region with zero or negative size is empty, so the result is just the added
    // rectangle.
    if ((fBounds.width <= 0) || (fBounds.height <= 0)) {
      // Real empty region. Become the rectangle.
      return 1;
    }
    if (fRectangular) {
      int thisRight = fBounds.x + fBounds.width;
      int thisBottom = fBounds.y + fBounds.height;
      int otherRight = x + width;
      int otherBottom = y + height;

      // Test if rectangle is a subset of this rectangular region.
      if ((fBounds.x <= x) && (thisRight >= otherRight) && (fBounds.y <= y) && (thisBottom >= otherBottom)) {
        // This rectangle is a subset of this rect region. Do nothing.
        return 0;
      }

      if ((x <= fBounds.x) && (otherRight >= thisRight) && (y <= fBounds.y) && (otherBottom >= thisBottom)) {
        // This region is a subset of the rectangle. Become the rectangle.
        return 2;
      }
    }

    // Use general case. We may have a non-empty rectangular region,
    // or a MacRgn.
    return 3;
  }

  public synchronized RegionPeer addRectangle(int x, int y, int width, int height)
  {
    switch (checkAdd(x, y, width, height)) {
      case 0:
        // Nothing to add.
        return this;
      case 1:
      case 2:
        return setRectangle(x, y, width, height);
      case 3:
      default:
        try {
          CarbonLock.acquire();
          MyRgnHandle newPart = MyRgnHandle.create();
          QuickdrawFunctions.SetRectRgn(newPart, (short) x, (short) y, (short) (x + width), (short) (y + height));

          return add(newPart);
        } finally {
          CarbonLock.release();
        }
    }
  }

  public RegionPeer addRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
  {
    try {
      CarbonLock.acquire();
      // Only the "nothing to add" result is used here; results 1 and 2 still go through the
      // general region path, because the shape does not fill its bounding rectangle.
      switch (checkAdd(x, y, width, height)) {
        case 0:
          return this;
      }
      MyRect r = new MyRect(x, y, width, height);
      MyRgnHandle newRgn = open();
      QuickdrawFunctions.FrameRoundRect(r, (short) arcWidth, (short) arcHeight);
      return closeAndAdd(newRgn);
    } finally {
      CarbonLock.release();
    }
  }

  public RegionPeer addOval(int x, int y, int width, int height)
  {
    try {
      CarbonLock.acquire();
      switch (checkAdd(x, y, width, height)) {
        case 0:
          return this;
      }

      MyRect r = new MyRect(x, y, width, height);
      MyRgnHandle newRgn = open();
      QuickdrawFunctions.FrameOval(r);
      return closeAndAdd(newRgn);
    } finally {
      CarbonLock.release();
    }
  }

  public RegionPeer addArc(int x, int y, int width, int height, int startAngle, int arcAngle)
  {
    try {
      CarbonLock.acquire();
      switch (checkAdd(x, y, width, height)) {
        case 0:
          return this;
      }

      MyRect r = new MyRect(x, y, width, height);
      MyRgnHandle newRgn = open();
      // Java measures angles counter-clockwise from 3 o'clock, while QuickDraw measures them
      // clockwise from 12 o'clock. Example: startAngle 0, arcAngle 90 becomes start 90, arc -90.
      QuickdrawFunctions.PaintArc(r, (short) (90 - startAngle), (short) -arcAngle);
      return closeAndAdd(newRgn);
    } finally {
      CarbonLock.release();
    }
  }

  public RegionPeer addPolygon(int[] xPoints, int[] yPoints, int nPoints)
  {
    try {
      CarbonLock.acquire();

      MyRgnHandle newRgn = open();
      // Drawing starts at the last point so that the loop closes the outline back to it. nPoints
      // must be at least 1, or the array index here is -1 and throws.
      QuickdrawFunctions.MoveTo((short) xPoints[nPoints - 1], (short) yPoints[nPoints - 1]);
      for (int idx = 0; idx < nPoints; idx++) {
        QuickdrawFunctions.LineTo((short) xPoints[idx], (short) yPoints[idx]);
      }

      return closeAndAdd(newRgn);
    } finally {
      CarbonLock.release();
    }
  }

  public RegionPeer addImage(Image image, int threshold, int alphaTolerance, Color fillColor, Color borderColor)
  {
    // Not supported.
    throw new InternalError("Region.addImage unimplemented");
  }

  public synchronized RegionPeer intersect(RegionPeer anotherRegionPeer)
  {
    MacRegionPeer anotherRegion = (MacRegionPeer) anotherRegionPeer;

    Rectangle intersection = getBounds().intersection(anotherRegion.getBounds());
    // An empty intersection or two rectangles yields a rectangle; setRectangle mutates this peer
    // unless it is shared. The general path always returns a new peer.
    if (intersection.isEmpty() || (fRectangular && anotherRegion.fRectangular)) {
      //
      // The result is the intersection rectangle (possibly empty),
      // so just change this Region into it.
      //
      return setRectangle(intersection);
    } else {
      // At least one of the regions is not rectangular:
      // create a new intersection region
      try
      {
        CarbonLock.acquire();
        MyRgnHandle newRgn = MyRgnHandle.create();
        // Calculate region intersection.
        QuickdrawFunctions.SectRgn(getMacRgn(), anotherRegion.getMacRgn(), newRgn);
        if (QuickdrawFunctions.QDError() != 0) {
          throwQDError();
        }
        return new MacRegionPeer(newRgn);
      } finally {
        CarbonLock.release();
      }
    }
  }

  public synchronized RegionPeer union(RegionPeer anotherRegionPeer)
  {
    MacRegionPeer anotherRegion = (MacRegionPeer) anotherRegionPeer;

    if (fRectangular && anotherRegion.fRectangular) {
      // Both this region and the argument region are rectangular;
      // addRectangle finds the trivial cases and optimizes them.
      Rectangle bounds = anotherRegion.fBounds;
      return addRectangle(bounds.x, bounds.y, bounds.width, bounds.height);
    } else {
      // getMacRgn creates a MacRgn for rectangular regions if needed.
      // Return new region. Need to go to the Mac.
      try
      {
        CarbonLock.acquire();
        MyRgnHandle newRgn = MyRgnHandle.create();
        QuickdrawFunctions.UnionRgn(getMacRgn(), anotherRegion.getMacRgn(), newRgn);
        if (QuickdrawFunctions.QDError() != 0) {
          throwQDError();
        }

        return new MacRegionPeer(newRgn);
      } finally {
        CarbonLock.release();
      }
    }
  }

  public synchronized RegionPeer subtract(RegionPeer anotherRegionPeer)
  {
    MacRegionPeer anotherRegion = (MacRegionPeer) anotherRegionPeer;

    if (fRectangular && anotherRegion.fRectangular) {
      // Check if fast difference is possible.
      // There are two easy special cases involving
      // rectangular regions THIS and ANOTHER:
      //    (1) Result has no area (|THIS - ANOTHER| == 0)
      //    (2) Result is THIS (|THIS int= ANOTHER| == 0)
      Rectangle bounds = getBounds();
      Rectangle intersection = bounds.intersection(anotherRegion.getBounds());
      // No overlap leaves this region unchanged, so the peer itself can be returned even when
      // shared.
      if (intersection.isEmpty()) {
        // Special case (2)...
        return this;
      } else if (intersection.equals(fBounds)) {
        // Special case (1)...
        return setRectangle(0, 0, 0, 0);
      }
    }

    try
    {
      CarbonLock.acquire();
      MyRgnHandle newRgn = MyRgnHandle.create();
      QuickdrawFunctions.DiffRgn(getMacRgn(), anotherRegion.getMacRgn(), newRgn);
      if (QuickdrawFunctions.QDError() != 0) {
        throwQDError();
      }

      return new MacRegionPeer(newRgn);
    } finally {
      CarbonLock.release();
    }
  }

  public synchronized RegionPeer xor(RegionPeer anotherRegionPeer)
  {
    MacRegionPeer anotherRegion = (MacRegionPeer) anotherRegionPeer;

    try
    {
      CarbonLock.acquire();
      MyRgnHandle newRgn = MyRgnHandle.create();
      QuickdrawFunctions.XorRgn(getMacRgn(), anotherRegion.getMacRgn(), newRgn);
      if (QuickdrawFunctions.QDError() != 0) {
        throwQDError();
      }

      return new MacRegionPeer(newRgn);
    } finally {
      CarbonLock.release();
    }
  }

  protected static void throwQDError()
  {
    throwQDError(QuickdrawFunctions.QDError());
  }

  // -108 is QuickDraw's out-of-memory error.
  protected static void throwQDError(short qderr)
  {
    // Zero returns normally, so callers may call this without checking QDError first.
    switch (qderr) {
      case -108:
        throw new OutOfMemoryError();
      case 0:
        return;
      default:
        throw new InternalError("QuickDraw error " + qderr);
    }
  }

  static class SubPortsFunctions extends Linker implements libsubports
  {
    static Object linkage = new SubPortsFunctions();

    static native int SPAcquireRgn();

    static native int SPCopyRgn(int srcRgn);

    static native void SPFreeRgn(int rgnHandle);
  }

  static class MyRect extends RectStruct
  {
    public MyRect()
    {
      super();
    }

    public MyRect(int x, int y, int width, int height)
    {
      this();
      set(x, y, width, height);
    }

    public MyRect(Rectangle aRectangle)
    {
      this();
      set(aRectangle);
    }

    public void set(int x, int y, int width, int height)
    {
      // Each edge is truncated to short; right and bottom are x + width and y + height before the
      // cast.
      setLeft((short) x);
      setTop((short) y);
      setRight((short) (x + width));
      setBottom((short) (y + height));
    }

    public void set(Rectangle aRectangle)
    {
      setLeft((short) aRectangle.x);
      setTop((short) aRectangle.y);
      setRight((short) (aRectangle.x + aRectangle.width));
      setBottom((short) (aRectangle.y + aRectangle.height));
    }
  }

  static class MyRgnHandle extends RgnHandleOpaque
  {
    private static final int kRecyclerSize = 50;

    private static int sInstCount = 0;
    private static int sMaxInstCount = 0;
    private static long sLastCountDump = 0;

    public static MyRgnHandle create()
    {
      MyRgnHandle newHandle = null;
      if (newHandle == null) {
        newHandle = new MyRgnHandle(acquireRgn());
      }

      return newHandle;
    }

    public static MyRgnHandle create(Rectangle bounds)
    {
      MyRgnHandle newHandle = create();
      QuickdrawFunctions.SetRectRgn(newHandle, (short) bounds.x, (short) bounds.y, (short) (bounds.x + bounds.width), (short) (bounds.y + bounds.height));
      return newHandle;
    }

    // Wraps an existing native region handle.
    public MyRgnHandle(int rgnHandle)
    {
      super(rgnHandle);
    }

    public static int acquireRgn()
    {
      short[] unused = new short[1];

      // A zero handle means no region was available. Collecting garbage and running finalization
      // lets unreachable peers release their handles through finalize before the single retry.
      int resultRegion = SubPortsFunctions.SPAcquireRgn();
      if (resultRegion == 0) {
        // No region available; collect garbage and try once more.
        System.gc();
        System.runFinalization();

        resultRegion = SubPortsFunctions.SPAcquireRgn();

        if (resultRegion == 0) {
          // Reported as OutOfMemoryError.
          throwQDError((short) -108);
        }
      }

      return resultRegion;
    }

    public static void freeRgn(int rgnHandle)
    {
      SubPortsFunctions.SPFreeRgn(rgnHandle);
    }

    private static void bumpInstCount()
    {
    }

    /**
     * Hands the native handle to the caller and zeroes it here, so a later dispose does not free
     * it a second time.
     */
    public int extractHandle()
    {
      int resultHandle = opaquePointer;
      opaquePointer = 0;
      return resultHandle;
    }

    public synchronized void dispose()
    {
      // Release a single MyRgnHandle.
      freeRgn(opaquePointer);
      // The pointer is zeroed so that the freed handle is never passed to QuickDraw again through
      // this object.
      opaquePointer = 0; // Mark this handle as disposed.
    }

    public boolean isRectangular()
    {
      try {
        CarbonLock.acquire();
        return QuickdrawFunctions.IsRegionRectangular(opaquePointer);
      } finally {
        CarbonLock.release();
      }
    }

    public void rectangles(Vector rects)
    {
      final Vector fRects = rects; // "final" needed for trampoline.
      RegionToRectsClosureUPP theTrampoline = new RegionToRectsClosureUPP(new RegionToRectsInterface()
      {
        public int RegionToRects(short rgnMessage, int rgn, int rectPtr, int callBackPtr)
        {
          if (rgnMessage == 2) { // kQDRegionToRectsMsgParse
            RectStruct r = new RectStruct();
            // Copies the native Rect that the callback points to into a Java struct before reading
            // its fields.
            ArrayCopy.copyPointerToArray(rectPtr, 0, r.getArray(), 0, r.getSize());
            int l = r.getLeft();
            int t = r.getTop();
            int w = r.getRight() - l;
            int h = r.getBottom() - t;
            Rectangle rect = new Rectangle(l, t, w, h);
            fRects.addElement(rect);
          }
          return 0;
        }
      });
      QuickdrawFunctions.QDRegionToRects(this, 1, theTrampoline, 0); // 1: parse from the top
      // The callback runs only during QDRegionToRects, so all rectangles are already in rects when
      // the trampoline is disposed.
      theTrampoline.dispose();
    }
  }
}
