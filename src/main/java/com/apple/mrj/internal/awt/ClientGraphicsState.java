/*
 * Holds the mutable drawing state behind a PenGraphics (colors, paint, font, stroke, composite,
 * rendering hints, transform and clip) and keeps derived fields in step with it: integer offsets,
 * clip and transform states, cached clip bounds and font metrics. The setters change the primary
 * value, recompute derived state through invalidateTransform or invalidateClip, and set the
 * matching seed field to -2. User clips are kept in device space: setClip and clip map the shape
 * through the transform and cut it to the maximum clip, and getClip maps it back. Font metrics
 * come from a small static cache shared by every instance.
 */
package com.apple.mrj.internal.awt;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.util.Map;

import sun.awt.SunHints;
import sun.font.FontDesignMetrics;

final class ClientGraphicsState extends GraphicsState {

    /**
     * Black, assigned as the XOR color whenever setPaintMode leaves XOR mode.
     */
    protected static final Color nullXORColor = new Color(0, 0, 0);
  
    /**
     * Metrics of fFont under the current text hints. getFontMetrics fills it lazily, and it is set
     * to null when the font, text antialiasing or fractional metrics change so that the next call
     * rebuilds it.
     */
    protected FontMetrics fFontMetrics;
    /**
     * The hint fields hold SunHints index values, except fInterpolationHint. That field holds 1
     * for nearest neighbor, 2 for bilinear or bicubic, and -1 when no interpolation hint has been
     * set.
     */
    int fRenderHint;
    int fAntialiasHint;
    int fTextAntialiasHint;
    int fFractionalMetricsHint;
    int fInterpolationHint;
    int fStrokeHint;
        
    /**
     * True while fFont is a ThemeFont. Text antialiasing is then forced on, and the hint the user
     * asked for is parked in fUserTextAntialiasHint until a non-theme font is set.
     */
    boolean fIsThemeFont;
    int fUserTextAntialiasHint;
    
    /**
     * Extra device offset. setTransform prepends a translation by these values, getTransform
     * strips it again, and hit shifts the test rectangle by them.
     */
    int constrainX;
    int constrainY;
    

    /**
     * Cached result of getCompBounds; invalidateClip clears it so that it is recomputed after a
     * clip change.
     */
    protected Rectangle compBounds;
    /**
     * Reused by clipRect instead of allocating a rectangle per call. It never becomes the stored
     * clip, because clip maps it through transformShape, which returns a new shape.
     */
    protected Rectangle fClipRectCACHERect;

    /**
     * True when fTransform holds more than a translation. Shapes are then mapped through the full
     * matrix instead of the integer offsets.
     */
    boolean complexTransform;
    
    /**
     * This is the PenGraphics that this state was created under.
     */
    PenGraphics fMother;

    /**
     * Transform type bits under which an axis-aligned rectangle stops being axis-aligned. Scales,
     * flips and quarter-turn rotations fall outside the mask.
     */
    static final int NON_RECTILINEAR_TRANSFORM_MASK =
      (AffineTransform.TYPE_GENERAL_ROTATION |
       AffineTransform.TYPE_GENERAL_TRANSFORM);
    
    /**
     * Starts from default hints: antialiasing and text antialiasing follow the static sAntiAliased
     * settings, rendering is default and fractional metrics are off. The stroke is the default one
     * with width 1, and paint and stroke states are 0 (solid color, BasicStroke).
     */
    public ClientGraphicsState(PenGraphics graphics) {
        reset();
        
        fMother = graphics;
        
        fRenderHint = SunHints.INTVAL_RENDER_DEFAULT;
        
        fAntialiasHint = sAntiAliasedGraphicsOn ? SunHints.INTVAL_ANTIALIAS_ON : SunHints.INTVAL_ANTIALIAS_OFF;
        
        if (sAntiAliasedTextOnIsSet)
            fTextAntialiasHint = sAntiAliasedTextOn ? SunHints.INTVAL_TEXT_ANTIALIAS_ON : SunHints.INTVAL_TEXT_ANTIALIAS_OFF;
        else
            fTextAntialiasHint = SunHints.INTVAL_TEXT_ANTIALIAS_DEFAULT;
            
        fFractionalMetricsHint = SunHints.INTVAL_FRACTIONALMETRICS_OFF;
        
        // -1: no interpolation hint set
        fInterpolationHint = -1;
        
        fStrokeState = 0;
        
        fLineWidth = 1;
        fStroke = kDefaultStroke;
        
        fPaintState = 0;
        
        fIsThemeFont = false;
        // Both text hints start equal, so leaving a theme font later restores the same value.
        fUserTextAntialiasHint = fTextAntialiasHint;
    }

    PenGraphics getMotherGraphics()
    {
        return fMother;
    }

  
    /**
     * Copies another state, using that state's own maximum clip as the limit.
     */
    public void initialize(ClientGraphicsState copyfrom) {
        initialize(copyfrom, copyfrom.fMaxClip);
    }
    
    
    /**
     * Copies another state's clip, transform, colors, font, hints and composite, with clientLimit
     * as the new maximum clip. The user clip and transform are duplicated, so later changes to
     * either state do not reach the other. Font, color, paint and composite objects are shared by
     * reference.
     */
    public void initialize(ClientGraphicsState copyfrom, Rectangle clientLimit) {
        if (copyfrom.fUserClip != null) {
            // A rectangular clip (state 1) is cloned as a Rectangle2D; any other shape is copied
            // into a GeneralPath and marked state 2.
            if (copyfrom.fClipState == 1) {
                fClipState = 1;
                fUserClip = (Rectangle2D)((Rectangle2D)copyfrom.fUserClip).clone();
            }
            else {
                fUserClip = new GeneralPath(copyfrom.fUserClip);
                fClipState = 2;
            }
        }
        else {
            fUserClip = null;
        }
        
        // The client limit becomes the maximum clip of this state.
        fMaxClip = new Rectangle(clientLimit.x, clientLimit.y, clientLimit.width, clientLimit.height);

        fFont = copyfrom.fFont;
        
        fXOffset = copyfrom.fXOffset;
        fYOffset = copyfrom.fYOffset;

        // fTransformState is set to 1 here whatever type the copied transform has.
        fTransformState = 1;
        fTransform = (AffineTransform)copyfrom.fTransform.clone();

        fForeground = copyfrom.fForeground;
        fBackground = copyfrom.fBackground;
        
        fPaint = copyfrom.fPaint;

        // NB: fStroke is not copied.
        
        fRenderHint = copyfrom.fRenderHint;
        
        fAntialiasHint = copyfrom.fAntialiasHint;
        
        fTextAntialiasHint = copyfrom.fTextAntialiasHint;
            
        fFractionalMetricsHint = copyfrom.fFractionalMetricsHint;
        
        fInterpolationHint = copyfrom.fInterpolationHint;
        
        fStrokeHint = copyfrom.fStrokeHint;
        
        fIsThemeFont = copyfrom.fIsThemeFont;
        
        fUserTextAntialiasHint = copyfrom.fUserTextAntialiasHint;
        
        fComposite = copyfrom.fComposite;

        startAsMother();
    }
    
    /**
     * Foreground and paint take the given color and background comes from the host. The origin
     * becomes the integer offset beside an identity fTransform. maxClip is kept by reference, not
     * copied.
     */
    public void initialize(GraphicsHost pgraphics, int originX, int originY, Rectangle maxClip, Color color, Font font) {        
        fForeground = color;
        fPaint = color;
        fBackground = pgraphics.getBackground();

        fFont = font;
        fTransform = new AffineTransform();
        fXOffset = originX;
        fYOffset = originY;
        fMaxClip = maxClip;
        
        fTransformState = 1;
        
        startAsMother();
    }
    
    /**
     * Printer defaults: black on white, a plain 10-point "Application" font and an empty hint map,
     * with both the maximum clip and the user clip taken from the host's bounds.
     */
    public void initializeFromPrinterHost(GraphicsHost hostGraphics) {
        fForeground = Color.black;
        fBackground = Color.white;
        fPaint = Color.black;
        fFont = new Font("Application", Font.PLAIN, 10);
        fTransform = new AffineTransform();
        fHints = new RenderingHints(null);
        fMaxClip = hostGraphics.getBounds();
        fUserClip = hostGraphics.getBounds();
        
        startAsMother();
    }
    
    /**
     * Validates the value first. For the six SunHints keys handled below, it updates the matching
     * int field and also records the pair in fHints. Any other key, SunHints or not, is only
     * stored in fHints. In every case that returns normally, fHintsSeed becomes -2.
     */
    public void setRenderingHint(RenderingHints.Key hintKey, Object hintVal) {
        if (!hintKey.isCompatibleValue(hintVal))
            throw new IllegalArgumentException(hintVal + " is not compatible with " + hintKey);
            
        boolean hintChanged, known = false;
        
        // Supported hints are unpacked into fields; the key/value pair is
        // still stored in fHints.
        
        if (hintKey instanceof SunHints.Key) {
            known = true;
            SunHints.Key key = (SunHints.Key) hintKey;
            int newval = ((SunHints.Value)hintVal).getIndex();
            
            switch (key.getIndex()) {
            case SunHints.INTKEY_RENDERING:
                hintChanged = (fRenderHint != newval);
                fRenderHint = newval;
                break;
            case SunHints.INTKEY_ANTIALIASING:
                hintChanged = (fAntialiasHint != newval);
                fAntialiasHint = newval;
                break;
            case SunHints.INTKEY_TEXT_ANTIALIASING:
                // Under a theme font, text antialiasing stays forced on; the new value is only
                // remembered for when the font changes back.
                if (fIsThemeFont) {
                    fUserTextAntialiasHint = newval;
                    hintChanged = false;
                } else {
                    hintChanged = (fTextAntialiasHint != newval);
                    // Metrics depend on text antialiasing, so the cached ones are dropped when it
                    // changes.
                    if (hintChanged) fFontMetrics = null;
                    fTextAntialiasHint = newval;
                }
                break;
            case SunHints.INTKEY_FRACTIONALMETRICS:
                hintChanged = (fFractionalMetricsHint != newval);
                if (hintChanged) fFontMetrics = null;
                fFractionalMetricsHint = newval;
                break;
            case SunHints.INTKEY_INTERPOLATION:
                // Stored as 1 for nearest neighbor and 2 for bilinear;
                // bicubic is treated as bilinear.
                int val;
                switch (newval) {
                case SunHints.INTVAL_INTERPOLATION_BILINEAR:
                case SunHints.INTVAL_INTERPOLATION_BICUBIC:
                    val = 2;
                    break;
                // Nearest neighbor and any other index land in 1.
                default:
                    val = 1;
                    break;
                }
                hintChanged = (fInterpolationHint != val);
                fInterpolationHint = val;
                break;
            case SunHints.INTKEY_STROKE_CONTROL:
                hintChanged = (fStrokeHint != newval);
                fStrokeHint = newval;
                break;
            default:
                known = false;
                hintChanged = false;
                break;
            }
            
            if (known) {
                if (fHints == null) {
                    fHints = makeHints(null);
                }
                // The put only happens if makeHints produced a map.
                if (fHints != null) {
                    fHints.put(hintKey, hintVal);
                }
                fHintsSeed = -2;
                return;
            }
        }

        // Other hints are only stored in fHints.
            
        if (fHints == null) {
            fHints = makeHints(null);
        }

        fHints.put(hintKey, hintVal);

        fHintsSeed = -2;
    }

    /**
     * When fHints exists it is the only source, so a key never stored there reads as null.
     * Otherwise the six known keys are rebuilt from the int fields.
     */
    public Object getRenderingHint(RenderingHints.Key hintKey) {
        if (fHints != null) {
            return fHints.get(hintKey);
        }

        if (!(hintKey instanceof SunHints.Key)) {
            return null;
        }

        SunHints.Key key = (SunHints.Key)hintKey;

        switch (key.getIndex()) {
        case SunHints.INTKEY_RENDERING:
            return SunHints.Value.get(SunHints.INTKEY_RENDERING, fRenderHint);
        case SunHints.INTKEY_ANTIALIASING:
            return SunHints.Value.get(SunHints.INTKEY_ANTIALIASING, fAntialiasHint);
        case SunHints.INTKEY_TEXT_ANTIALIASING:
            return SunHints.Value.get(SunHints.INTKEY_TEXT_ANTIALIASING, fTextAntialiasHint);
        case SunHints.INTKEY_FRACTIONALMETRICS:
            return SunHints.Value.get(SunHints.INTKEY_FRACTIONALMETRICS, fFractionalMetricsHint);
        case SunHints.INTKEY_INTERPOLATION:
            switch (fInterpolationHint) {
            case 1:
                return SunHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
            case 2:
                return SunHints.VALUE_INTERPOLATION_BILINEAR;
            }
            // -1, meaning no hint was set, falls through to null.
            return null;
        case SunHints.INTKEY_STROKE_CONTROL:
            return SunHints.Value.get(SunHints.INTKEY_STROKE_CONTROL, fStrokeHint);
        }

        return null;
    }

    /**
     * Replaces all hints. Every field goes back to its default and stroke control to
     * INTVAL_STROKE_DEFAULT, and fHints and the cached metrics are cleared. Then the six known
     * keys, matched by identity, go through setRenderingHint, which recreates fHints. An empty map
     * leaves only the defaults, with fHints null.
     */
    public void setRenderingHints(Map hints) {
        boolean unknown = false;
        
        fHints = null;
        
        fRenderHint = SunHints.INTVAL_RENDER_DEFAULT;
    
        fAntialiasHint = sAntiAliasedGraphicsOn ? SunHints.INTVAL_ANTIALIAS_ON : SunHints.INTVAL_ANTIALIAS_OFF;
    
        if (sAntiAliasedTextOnIsSet)
            fTextAntialiasHint = sAntiAliasedTextOn ? SunHints.INTVAL_TEXT_ANTIALIAS_ON : SunHints.INTVAL_TEXT_ANTIALIAS_OFF;
        else
            fTextAntialiasHint = SunHints.INTVAL_TEXT_ANTIALIAS_DEFAULT;
    
        fFractionalMetricsHint = SunHints.INTVAL_FRACTIONALMETRICS_OFF;
        
        fInterpolationHint = -1;
        
        fStrokeHint = SunHints.INTVAL_STROKE_DEFAULT;
        
        fFontMetrics = null;

        for (Object key : hints.keySet()) {
            if (key == SunHints.KEY_RENDERING ||
                key == SunHints.KEY_ANTIALIASING ||
                key == SunHints.KEY_TEXT_ANTIALIASING ||
                key == SunHints.KEY_FRACTIONALMETRICS ||
                key == SunHints.KEY_STROKE_CONTROL ||
                key == SunHints.KEY_INTERPOLATION)
            {
                setRenderingHint((RenderingHints.Key)key, hints.get(key));
            }
            else {
                unknown = true;
            }
        }
        
        // If any other key was present, makeHints rebuilds fHints from the whole map, replacing
        // the map the loop built.
        if (unknown)
            fHints = makeHints(hints);
            
        fHintsSeed = -2;
    }

    /**
     * The six known keys go through setRenderingHint. If the map holds any other key, the whole
     * map is merged into fHints or used to create it, so the known keys are put again along the
     * way.
     */
    public void addRenderingHints(Map hints) {
        boolean unknown = false;
        
        for (Object key : hints.keySet()) {
            if (key == SunHints.KEY_RENDERING ||
                key == SunHints.KEY_ANTIALIASING ||
                key == SunHints.KEY_TEXT_ANTIALIASING ||
                key == SunHints.KEY_FRACTIONALMETRICS ||
                key == SunHints.KEY_STROKE_CONTROL ||
                key == SunHints.KEY_INTERPOLATION)
            {
                setRenderingHint((RenderingHints.Key)key, hints.get(key));
            }
            else {
                unknown = true;
            }
        }
        if (unknown) {
            if (fHints == null) {
                fHints = makeHints(hints);
            }
            else {
                fHints.putAll(hints);
            }
        }
        fHintsSeed = -2;
    }

    /**
     * Tests whether shape s, drawn with this state, touches rect given in device space. The shape
     * is optionally replaced by its stroked outline, then mapped through the transform. rect is
     * copied before the constrain shift, so the caller's rectangle stays unchanged.
     */
    public synchronized boolean hit(Rectangle rect, Shape s, boolean onOutlineOnly) {
        if (onOutlineOnly) {
            s = fStroke.createStrokedShape(s);
        }

        s = transformShape(s);

        if ((constrainX | constrainY) != 0) {
            rect = new Rectangle(rect);
            rect.translate(constrainX, constrainY);
        }

        return s.intersects(rect);
    }

    public Font getFont() {
        return fFont;
    }

    /**
     * Maps a user-space shape to device space, using the full matrix only when complexTransform is
     * set and the integer offsets otherwise; null yields null.
     */
    public Shape transformShape(Shape s) {
        if (s == null) return null;

        if (complexTransform)
            return transformShape(fTransform, s);
        else
            return transformShape(fXOffset, fYOffset, s);
    }

    /**
     * Copies any shape into a GeneralPath, so the result never aliases the caller's object.
     */
    protected static Shape cloneShape(Shape s) {
        return new GeneralPath(s);
    }

    /**
     * Translates by integer offsets and keeps rectangles as rectangles; each branch returns a new
     * object. For example, Rectangle(10,10,5,5) with offsets (3,4) becomes Rectangle(13,14,5,5).
     * getBounds supplies a fresh Rectangle, so the argument is not modified.
     */
    protected static Shape transformShape(int tx, int ty, Shape s) {
        if (s == null) return null;

        if (s instanceof Rectangle) {
            Rectangle rect = s.getBounds();
            rect.translate(tx, ty);
            return rect;
        }
        else if (s instanceof Rectangle2D) {
            Rectangle2D r2d = (Rectangle2D) s;
            return new Rectangle2D.Double(r2d.getX() + tx, r2d.getY() + ty,
                                          r2d.getWidth(), r2d.getHeight());
        }
        else if (tx == 0 && ty == 0) {
            return cloneShape(s);
        }
        else {
            return AffineTransform.getTranslateInstance(tx, ty).
              createTransformedShape(s);
        }
    }

    /**
     * Applies a general transform. An axis-aligned rectangle under a rectilinear transform stays a
     * Rectangle2D instead of becoming a path.
     */
    protected static Shape transformShape(AffineTransform at, Shape s) {
        if (s == null) return null;

        if (s instanceof Rectangle2D &&
            ((at.getType() & NON_RECTILINEAR_TRANSFORM_MASK) == 0))
        {
            // A rectilinear transform keeps a rectangle a rectangle, so
            // only the two corners are transformed.
            Rectangle2D r2d = (Rectangle2D) s;
            double[] pts = new double[4];

            pts[0] = r2d.getX();
            pts[1] = r2d.getY();
            pts[2] = pts[0] + r2d.getWidth();
            pts[3] = pts[1] + r2d.getHeight();
            // For example, (1,2,3,4) scaled by 2 has corners (1,2) and (4,6), which become (2,4)
            // and (8,12). setFrameFromDiagonal orders the corners, so flips and quarter turns also
            // give a positive width and height.
            at.transform(pts, 0, pts, 0, 2);

            RectangularShape r2dTransformed = new Rectangle2D.Float();
            r2dTransformed.setFrameFromDiagonal(pts[0], pts[1], pts[2], pts[3]);
            return r2dTransformed;
        }
        else if (at.isIdentity()) {
            // An identity transform still returns a copy, keeping the result separate from the
            // input.
            return cloneShape(s);
        }
        else {
            return at.createTransformedShape(s);
        }
    }
  
    /**
     * Returns the cached intersection of the maximum clip and the user clip.
     * Complex clips are not handled.
     */
    public Rectangle getCompBounds() {
        Rectangle bounds;
    
        if ((bounds = this.compBounds) == null) {
            switch (fClipState) {
            case 0:
              bounds = fMaxClip;
              break;
            case 1:
              if (fUserClip instanceof Rectangle) {
                bounds = fMaxClip.intersection((Rectangle) fUserClip);
              }
              else {
                // A Rectangle2D user clip is widened to its enclosing integer bounds before the
                // intersection.
                bounds = fMaxClip.intersection(fUserClip.getBounds());
              }
              break;
            // In state 2 bounds stays null. Null is then cached and returned, so the switch runs
            // again on the next call.
            case 2:
              System.out.println("Unimplemented");
              break;
            }
    
            compBounds = bounds;
        }
        return bounds;
    }

    /**
     * Derives fClipState from the user clip's type (0 for none, 1 for any Rectangle2D, 2 for other
     * shapes) and drops the cached bounds.
     */
    protected void invalidateClip() {
        // Reset cached values
        compBounds = null;
    
        if (fUserClip == null) {
            fClipState = 0;
        }
        else if (fUserClip instanceof Rectangle2D) {
            fClipState = 1;
        }
        else {
            fClipState = 2;
        }
    
        fClipSeed = -2;
    }

    /**
     * Stores t itself rather than a copy, and stores the clip as given, without mapping it or
     * cutting it to the maximum clip. Only the seeds change for the transform: fTransformState,
     * the offsets and complexTransform keep their previous values.
     */
    void setTransformAndClip(AffineTransform t, Shape clip) {
        fTransform = t;

        fUserClip = clip;
        invalidateClip();

        fClipSeed = fTransformSeed = -2;
    }

    
    public void setComposite(Composite comp) {
        fComposite = comp;
        fCompositeSeed = -2;
    }

    /**
     * setColor and setPaint change the paint seed even when a null argument leaves the paint as it
     * was.
     */
    public void setColor(Color c) {
        internalSetColor(c);
        fPaintSeed = -2;
    }
    
    public void setPaint(Paint p) {
        // A Color goes through the solid-color path, so fForeground and paint state 0 stay in
        // step.
        if (p instanceof Color)
            internalSetColor((Color)p);
        else
            internalSetPaint(p);
        fPaintSeed = -2;
    }
    
    /**
     * fForeground keeps the last solid color that was set, even while a
     * non-color Paint is in use.
     */
    final void internalSetColor(Color c) {
        if (c != null) {
            fPaintState = 0;
            fForeground = c;
            fPaint = fForeground;
        }
    }

    /**
     * Marks paint state 1 for non-color paints; null is ignored.
     */
    void internalSetPaint(Paint p) {
        if (p != null) {
            fPaint = p;
            fPaintState = 1;
        }
    }

    public void setBackground(Color c) {
        fBackground = c;
        fBackgroundSeed = -2;
    }

    /**
     * A different font object drops the cached metrics; the same object, or null, is ignored.
     * Crossing between theme and non-theme fonts swaps text antialiasing. For example, with the
     * hint off, setting a ThemeFont saves off and forces it on, and setting a plain font
     * afterwards restores off.
     */
    public void setFont(Font font) {
        if (font != null && font != fFont) {
            fFont = font;
            fFontMetrics = null; // font changed, must regen.
            fFontSeed = -2;
            boolean ttf = font instanceof ThemeFont;
            if (ttf != fIsThemeFont) {
                if (ttf) {
                    fUserTextAntialiasHint = fTextAntialiasHint;
                    fTextAntialiasHint = SunHints.INTVAL_TEXT_ANTIALIAS_ON;
                } else {
                    fTextAntialiasHint = fUserTextAntialiasHint;
                }
                fHintsSeed = -2;
                fIsThemeFont = ttf;
            }
        }
    }

    public void setClip(int x, int y, int width, int height) {
        setClip(new Rectangle(x, y, width, height));
    }

    /**
     * Null removes the user clip, after which getClip reports the maximum clip. Otherwise the
     * shape is mapped to device space and cut to the maximum clip. The result replaces any
     * previous user clip rather than intersecting with it.
     */
    public void setClip(Shape clip) {
        if (clip != null) {
          // The clip is copied since the caller may still modify it.
          clip = transformShape(clip);

          if (fMaxClip != null) {
            clip = intersectShapes(fMaxClip, clip, true, true);
          }
        }
        
        fUserClip = clip;
    
        fInitClip = true;
        invalidateClip();
        fClipSeed = -2;
    }

    public void clipRect(int x, int y, int width, int height) {
        if (fClipRectCACHERect == null) {
            fClipRectCACHERect = new Rectangle(x, y, width, height);
            clip(fClipRectCACHERect);
        }
        else {
            fClipRectCACHERect.setBounds(x, y, width, height);
            clip(fClipRectCACHERect);
        }
    }

    /**
     * Narrows the clip: the device-space shape is intersected with the current user clip or, when
     * there is none, with the maximum clip. Both copy flags are true, so neither the old clip nor
     * the argument is modified.
     */
    public void clip(Shape clip) {
        clip = transformShape(clip);
        if (fUserClip != null) {
            clip = intersectShapes(fUserClip, clip, true, true);
        }
        else if (clip != null && fMaxClip != null) {
            clip = intersectShapes(fMaxClip, clip, true, true);
        }
    
        fUserClip = clip;
    
        invalidateClip();
    }

    /**
     * The user clip is mapped back through the inverse transform, which gives null if that
     * transform cannot be inverted. The maximum-clip copy is returned without any mapping.
     */
    public Shape getClip() {
        if (fUserClip != null)
            return untransformShape(fUserClip);
        else    // Without a user clip, the maximum clip is returned.
            return new Rectangle(fMaxClip.x, fMaxClip.y, fMaxClip.width, fMaxClip.height);
    }

    /**
     * Both bounds methods round the getClip shape outward to integer bounds.
     */
    public Rectangle getClipRect() {
        return getClip().getBounds();
    }

    public Rectangle getClipBounds() {
        return getClip().getBounds();
    }

    /**
     * Picks the cheapest intersection. Two Rectangles use integer intersection, and a Rectangle2D
     * on either side goes to intersectRectShape, with the copy flags swapped along with the
     * operands. Anything else falls back to Area.
     */
    Shape intersectShapes(final Shape s1, final Shape s2,
                          boolean copy1, boolean copy2) {
        if (s1 instanceof Rectangle && s2 instanceof Rectangle) {
            return ((Rectangle) s1).intersection((Rectangle) s2);
        }
        else if (s1 instanceof Rectangle2D) {
            return intersectRectShape((Rectangle2D) s1, s2, copy1, copy2);
        }
        else if (s2 instanceof Rectangle2D) {
            return intersectRectShape((Rectangle2D) s2, s1, copy2, copy1);
        }
        else {
            return intersectByArea(s1, s2, copy1, copy2);
        }
    }

    /**
     * The copy flags say whether r1 and s2 must stay untouched. r3 reuses r1 when r1 may be
     * overwritten, else r2, else a new Rectangle2D.Float. For example, (0,0,10,10) and (5,5,10,10)
     * give x from 5 to 10 and y from 5 to 10, so (5,5,5,5).
     */
    Shape intersectRectShape(Rectangle2D r1, Shape s2,
                             boolean copy1, boolean copy2)
    {
        if (s2 instanceof Rectangle2D) {
            Rectangle2D r2 = (Rectangle2D) s2;
            Rectangle2D r3 = !copy1 ? r1 : (!copy2 ? r2 : new Rectangle2D.Float());
            double x1 = Math.max(r1.getX(), r2.getX());
            double x2 = Math.min(r1.getX() + r1.getWidth(),
                                 r2.getX() + r2.getWidth());
            double y1 = Math.max(r1.getY(), r2.getY());
            double y2 = Math.min(r1.getY() + r1.getHeight(),
                                 r2.getY() + r2.getHeight());
            // Rectangles that only touch give a zero-size rectangle at the shared edge, because
            // the test is strictly negative.
            if (x2 - x1 < 0 || y2 - y1 < 0) {
                // rectangles don't intersect, return zeroed out rectangle
                r3.setFrameFromDiagonal(0, 0, 0, 0);
            }
            else {
                r3.setFrameFromDiagonal(x1, y1, x2, y2);
            }
            return r3;
        }
        else {
            if (r1.contains(s2.getBounds2D())) {
                // The path's bounding box is contained within the rect,
                // so no need to intersect
                if (copy2) s2 = cloneShape(s2);
                return s2;
            } else {
                return intersectByArea(r1, s2, copy1, copy2);
            }
        }
    }

    /**
     * Modifies an operand in place only if it is already an Area whose copy flag is false;
     * otherwise a new Area is built from s1. A rectangular result comes back as its integer
     * bounding Rectangle, which lets later calls use the rectangle branches of intersectShapes.
     */
    Shape intersectByArea(final Shape s1, final Shape s2,
                          boolean copy1, boolean copy2) {
        Area a1;
        Object a2;
        if (!copy1 && s1 instanceof Area)
        {
            a1 = (Area) s1;
            a2 = s2;
        }
        else if (!copy2 && s2 instanceof Area)
        {
            a1 = (Area) s2;
            a2 = s1;
        }
        else
        {
            a1 = new Area(s1);
            a2 = s2;
        }

        if (a2 instanceof Area)
        {
            a1.intersect((Area) a2);
        }
        else
        {
            a1.intersect(new Area((Shape) a2));
        }
    
        if (a1.isRectangular()) {
            return a1.getBounds();
        } else {
            return a1;
        }
    }

    /**
     * Only strokes in state 1 (not BasicStroke) are turned into outlines here; with a BasicStroke
     * the shape passes through unchanged.
     */
    public Shape preprocessShape(Shape s) {
        if (fStrokeState == 0) {
            return s;
        }
    
        if (fStroke != null) {
            return fStroke.createStrokedShape(s);
        }
    
        return s;
    }
    
    /**
     * Inverse of transformShape: the inverse matrix when complexTransform is set, the negated
     * offsets otherwise. A singular matrix, such as a scale by 0, gives null.
     */
    protected Shape untransformShape(Shape s) {
        if (s == null) return null;

        if (complexTransform) {
            try {
                return transformShape(fTransform.createInverse(), s);
            }
            catch (NoninvertibleTransformException e) {
                return null;
            }
        }
        else {
            return transformShape(-fXOffset, -fYOffset, s);
        }
    }

    // Small cache that avoids creating many FontMetrics objects.
    public static CachedMetrics metricscache[] = new CachedMetrics[5];
    /**
     * One cache entry. matches compares the font by identity, so an equal but distinct Font object
     * misses.
     */
    private static class CachedMetrics {
        public Font font;
        public boolean isAA;
        public boolean isFract;
        public FontMetrics fm;
        public CachedMetrics(Font f, boolean aa, boolean fract, FontMetrics metrics) {
            font = f;
            isAA = aa;
            isFract = fract;
            fm = metrics;
        }
        public final boolean matches(Font f, boolean aa, boolean fract) {
            return ((font == f) && (isAA == aa) && (isFract == fract));
        }
    }

    /**
     * Looks up metrics by font identity plus frc's antialiasing and fractional-metrics flags; it
     * is synchronized on the class because the array is static. A hit at index 2 or later moves to
     * the front, while hits at 0 or 1 stay in place. A miss fills the first empty slot, or when
     * all five are used drops the last entry and stores at index 0.
     */
    public synchronized static FontMetrics makeFontMetrics(Font font, FontRenderContext frc) {
        boolean aa = frc.isAntiAliased();
        boolean fract = frc.usesFractionalMetrics();
        CachedMetrics met;
        int i = 0;
        for (; i < metricscache.length; i++) {
            met = metricscache[i];
            if (met == null) break;
            if (met.matches(font, aa, fract)) {
                // For a hit at index 3, arraycopy moves entries 0 to 2 into 1 to 3, and the hit is
                // written to 0.
                if (i > 1) {
                    // move early
                    System.arraycopy(metricscache, 0, metricscache, 1, i);
                    metricscache[0] = met;
                }
                return met.fm;
            }
        }
        FontMetrics fm = FontDesignMetrics.getMetrics(font, frc);
        if (i == metricscache.length) {
            // cache full: drop the last entry and insert at the front
            System.arraycopy(metricscache, 0, metricscache, 1, i-1);
            i = 0;
        }
        metricscache[i] = new CachedMetrics(font, aa, fract, fm);
        return fm;
    }

    /**
     * Returns the FontMetrics object for the current font.
     */
    public FontMetrics getFontMetrics() { return getFontMetrics(fFont); }
    
    /**
     * Only metrics for the current font are kept in the state; other fonts still use the static
     * cache but are not stored in fFontMetrics. fMother must be set, because the render context
     * comes from it.
     */
    public FontMetrics getFontMetrics(Font f) {
        if ((fFontMetrics != null) && (fFont == f)) {
            return fFontMetrics;
        }
        FontMetrics fm = makeFontMetrics(f, fMother.getFontRenderContext());
        if (fFont == f) {
            fFontMetrics = fm;
        }
        return fm;
    }
    
    /**
     * Leaves XOR mode: mode 0, black XOR color and the SrcOver composite.
     */
    public void setPaintMode() {
        modeState = 0;
        fXORColor = nullXORColor;
        setComposite(AlphaComposite.SrcOver);
        fModeSeed = -2;
    }
    
    /**
     * XOR mode clears the composite to null; setPaintMode installs SrcOver again.
     */
    public void setXORMode(Color c) {
        if (c == null)
            throw new IllegalArgumentException("null XORColor");
            
        modeState = 1;
        fXORColor = c;
        setComposite(null);
        fModeSeed = -2;
    }
    
    public boolean getStrokeIsBasic() {
        return fStrokeState == 0;
    }

    /**
     * Null is ignored. Stroke state 0 for a BasicStroke lets preprocessShape skip outlining and is
     * what getStrokeIsBasic reports.
     */
    public void setStroke(Stroke s) {
        if (s != null) {
            fStroke = s;
            fStrokeSeed = -2;
            if (s instanceof BasicStroke) {
                fStrokeState = 0;
            } else {
                fStrokeState = 1;
            }
        }
    }

    /**
     * The double-based transform methods change fTransform and then recompute the offsets and
     * state through invalidateTransform.
     */
    public void translate(double tx, double ty) {
        fTransform.translate(tx, ty);
        invalidateTransform();
    }

    public void rotate(double theta) {
        fTransform.rotate(theta);
        invalidateTransform();
    }

    public void rotate(double theta, double x, double y) {
        fTransform.rotate(theta, x, y);
        invalidateTransform();
    }

    public void scale(double sx, double sy) {
        fTransform.scale(sx, sy);
        invalidateTransform();
    }

    public void shear(double shx, double shy) {
        fTransform.shear(shx, shy);
        invalidateTransform();
    }

    public void transform(AffineTransform Tx) {
        fTransform.concatenate(Tx);
        invalidateTransform();
    }

    /**
     * While the transform is a plain translation, the offsets are added directly, and the state
     * becomes 0 when they cancel: offsets (5,5) plus (-5,-5) give 0. Otherwise the full
     * recomputation runs.
     */
    public void translate(int x, int y) {
        fTransform.translate(x, y);
        if (!complexTransform) {
            fXOffset += x;
            fYOffset += y;
            fTransformState = (fXOffset == 0 && fYOffset == 0) ?
              0 : 1;
            fTransformSeed = -2;
        }
        else {
            invalidateTransform();
        }
    }

    /**
     * With constrain offsets set, the stored transform is the translation by them followed by Tx,
     * so all output is shifted; getTransform removes that shift.
     */
    public void setTransform(AffineTransform Tx) {
        if ((constrainX | constrainY) == 0) {
            fTransform.setTransform(Tx);
        }
        else {
            fTransform.setToTranslation(constrainX, constrainY);
            fTransform.concatenate(Tx);
        }

        invalidateTransform();
    }

    /**
     * Identity gives state 0 with zero offsets. A pure translation gives state 1 with offsets
     * truncated to int, so 2.7 becomes 2. Any other type gives state 2, zero offsets and
     * complexTransform true.
     */
    protected void invalidateTransform() {
        int type = fTransform.getType();

        if (type == AffineTransform.TYPE_IDENTITY) {
            fTransformState = 0;
            fXOffset = fYOffset = 0;
            complexTransform = false;
        }
        else if (type == AffineTransform.TYPE_TRANSLATION) {
            fTransformState = 1;
            fXOffset = (int)fTransform.getTranslateX();
            fYOffset = (int)fTransform.getTranslateY();
        }
        else {
            fTransformState = 2;
            fXOffset = fYOffset = 0;
            complexTransform = true;
        }

        fTransformSeed = -2;
    }
    
    public boolean getTransformGeneric() {
        return (fTransformState == 2);
    }


    /**
     * Returns a copy of the transform with the constrain translation
     * removed again.
     */
    public AffineTransform getTransform() {
        AffineTransform at;
        if ((constrainX | constrainY) == 0) {
            at = new AffineTransform(fTransform);
        }
        else {
            // For example, with constrainX 10, setTransform(identity) stores a translation by 10;
            // prepending a translation by -10 yields the identity again.
            at = AffineTransform.getTranslateInstance(-constrainX, -constrainY);
            at.concatenate(fTransform);
        }
        return at;
    }

    /**
     * Unlike getTransform, the copy keeps the constrain translation.
     */
    public AffineTransform cloneTransform() {
        return new AffineTransform(fTransform);
    }
}
