/*
 * Draws for one component host through OpenGL, keeping one GL context per pen and switching the
 * shared current context only when another pen drew last. The drawing calls take the global lock
 * sGLLOCK and call beginDraw, which gets a context from the host when an update is pending and
 * syncs the graphics state to the calling client; then they issue native GL calls. Images go
 * through a pooled texture upload for writable images, a texture cached on the image's
 * configuration, or a direct pixel copy, with a vertically flipped scratch copy as the last
 * resort. Shapes, non-basic fills and glyph vectors are first rasterised with Java2D into an
 * offscreen image that is then drawn as an image. After most calls the host is told through
 * drawnIn when fFlushSelf is set, which the constructor turns off.
 */
package com.apple.mrj.internal.awt;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.MacDirectColorModel;
import java.awt.image.MacGWorldDataBuffer;
import java.security.AccessController;

import sun.security.action.LoadLibraryAction;

/**
 * One GL context per instance is held in fGLContext; the static sActiveGLContext records which
 * context was made current last, so a switch only happens when another pen drew in between.
 */
public final class GLPen extends BasicPen implements Pen, StateSettablePen {

    // the native awt library has to be loaded before any native member is used
    static {
        AccessController.doPrivileged(new LoadLibraryAction("awt"));
    }

    /**
     * Shared by every GLPen; guards the native GL calls and sActiveGLContext, since the current
     * context set by GLSetCurrentContext is common to all pens.
     */
    static final Object sGLLOCK = new Object();
    /**
     * -1 means no context has been made current yet.
     */
    static int sActiveGLContext=-1;
    /**
     * Stays -1 until beginDraw gets a context from the host; flush skips the native Flush and
     * beginDraw returns false while it is -1.
     */
    int fGLContext=-1;
    int fDeviceCTM;
    /**
     * Passed to the native CopyArea and ClipRectXYWH; refreshed in beginDraw on an update, while
     * the top offset is only read in the constructor.
     */
    int fHostHeight;
    int fHostTopOffset;
    /**
     * Native glyph cache handle for the current font, set by setFont and used by drawChars and
     * drawString.
     */
    int fFontGlyphCache;
    GraphicsHostingView fComponentGraphicsHost;
    GraphicsConfiguration fGraphicsConfiguration;
    /**
     * 32-bit pixels with alpha in the top byte, then red, green and blue; used for the blank
     * images that seed the pooled textures.
     */
    static final ColorModel kNativeBitMapColorModel = new MacDirectColorModel(false, 32, 0x00FF0000,0x0000FF00,0x000000FF,0xFF000000);
    static final int kResusableTextureID=-2;
    static final int kJavaPixelImage=-2;
    /**
     * Selects whether masterDrawImage must go through the flipped scratch copy (kFlip) or may use
     * the direct glDrawImageC path when sizes allow (kDontFlip).
     */
    static final boolean kFlip=true;
    static final boolean kDontFlip=false;
    static final boolean kUseThemeBrush=true;
    /**
     * Mode values for drawOrFillBackOff.
     */
    static final int kFill=0;
    static final int kDraw=1;
    /**
     * Offscreen image reused across shape fills and draws; it only grows, and its Graphics is kept
     * with it so it is not recreated on each call.
     */
    BufferedImage fCachedFillImage=null;
    PenGraphics fCachedImageGraphics=null;
    /**
     * Per-image textures are only made for images strictly smaller than these in both dimensions.
     */
    static final int kMaxTextureWidth=1024;
    static final int kMaxTextureHeight=1024;
    static final boolean kDebugSimpleBigTexture=false;

    final native boolean glDrawNativeImageOneShotTextureUpload(int tid,Object pixels,int baseAddr,int stride,
                                    int dx1,int dy1,int dx2,int dy2,int sx1,int sy1,int sx2,int sy2,int bitsPerPixel);

    final native int glGetTextureFromImage(BufferedImage bufferedimage, Object pixels,
                                              int i, int j,int w,int h,int bitsPerPixel);

    final native boolean glDrawImage(BufferedImage bufferedimage, Object pixels,
                               int i, int j,int w,int h,int bitsPerPixel);
    final native boolean glDrawImageC(BufferedImage bufferedimage, Object pixels,
                                int w,int h,
                               int dx1,int dy1,int dx2,int dy2,int sx1,int sy1,int sx2,int sy2,int bitsPerPixel);

	final native boolean glDrawTexture(int tid,
                                 int dx1,int dy1,int dx2,int dy2,int sx1,int sy1,int sx2,int sy2,int bitsPerPixel);

    static final native void GLDrawLine(boolean drawOrDumbFix,int i, int j, int k, int l);
	static final native void GLFillRect(int i, int j, int k, int l);
	static final native void GLSetColor(int rgb);
    static final native void GLSetCurrentContext(int newContext);
	static final native void DrawGlyphs(int cache,int x,int y,short glyphs[],int numGlyphs);
	static final native void DrawStyledGlyphs(boolean bold,boolean italic, int cache,int x,int y,short glyphs[],int numGlyphs);
	static final native void Flush(int glContext);


    static final native void CopyArea(int x,int y,int w,int h,int dx,int dy,int hostHeight,int hostTopOffset,int xOffset,int yOffset);
    static final native void DrawRect(int x, int y, int w, int h);
	static final native void ClipRectXYWH(int x,int y,int w,int h,int hostHeight,int hostTopOffset);

	static final native void SetPaintMode(int updateSrcOverColor);
	static final native void SetXORMode(int primaryColor, int xorColor);
	//CTM
    static final native void TranslateCTM(int dX,int dY);
    static final native void PushMatrix();
    static final native void PopMatrix();
    static final native void SetCTM(float m00,float m10,float m01,float m11,float m02,float m12);
	static final native void SetDeviceCTM();
	//for glyphs
	static final native int NewFontGlyphCache(int fontid,float fontSize);
    static final native int GetTextureForImage(int tid,int bitsPerPixel);
    public static final native int GLContextFromPort(int port,int newGL,int dx1,int dy1,int dx2,int dy2,int depth,int w,int h,
     int prevRefcon,int sx1,int sy1);
    public static final native int ResizeGLContextAndSurface(int hostRef,int port,int w,int h,int clipX,int clipY);



    /**
     * The host must be a VComponentPeer, since it is cast to one; its height, top offset and
     * configuration are read once here.
     */
    public GLPen(GraphicsHost graphicshost)
    {
	fGraphicsHost = graphicshost;
	fComponentGraphicsHost=(VComponentPeer)graphicshost;
	fGraphicsState = new PenGraphicsState(this);
	fHostHeight=(graphicshost).getHeight();
	fHostTopOffset=((VComponentPeer)graphicshost).getTopOffset();
	fGraphicsConfiguration=graphicshost.getConfiguration();
	//gl cant be sync
	setFlushSelf(false);

    }

    /**
     * Runs under the lock and does nothing until a context has been obtained.
     */
    public final void flush() {
		synchronized(sGLLOCK){
	    if(fGLContext!=-1)
				Flush(fGLContext);
		}
    }

    @Override
    public String toString(){
	return "GLPen("+fID+"), host = "+fComponentGraphicsHost;
    }

    /**
     * Asks the host for a context covering r; beginDraw instead uses getGLContext with -1.
     */
    int getContext(Rectangle r){
	return fComponentGraphicsHost.getContext(0,r.x,r.y,r.width,r.height);
    }

    /**
     * Non-text form of beginDraw, used by clientBeginDraw.
     */
    final boolean beginDraw(ClientGraphicsState clientgraphicsstate)
    {
		return beginDraw(clientgraphicsstate,false);
    }
    /**
     * Must be called with sGLLOCK held, as all callers here do. A pending update fetches a new
     * context for the client's maximum clip and resets the state, clearing fCurrentClient so the
     * next step always reinitialises for the client. A change of client resets the state for the
     * new one. syncTo then pushes the client's state, with isText telling it whether text is
     * drawn. A false result means no context, and callers skip drawing.
     */
    final boolean beginDraw(ClientGraphicsState newClient,boolean isText)
    {
		if(fNeedsUpdate){
			setNeedsUpdate(false);
			fHostHeight = fComponentGraphicsHost.getHeight();
			// The seed is read before the context is requested and stored only after the state
			// reset below.
			int seedOfUpdate = fComponentGraphicsHost.getGeometrySeed();

			Rectangle maxClip=newClient.getMaxClip();
			if(maxClip==null)
				maxClip=newClient.getMaxClip();
			int x=maxClip.x;
			int y=maxClip.y;
			int width=maxClip.width;
			int height=maxClip.height;
			fGLContext=fComponentGraphicsHost.getGLContext(-1,x,y,width,height);
			setActiveGLContext();
			if(fGLContext==-1)
					return false;
			fGraphicsState.resetToSystemDefaults();
			fGeometrySeed=seedOfUpdate;
			// Forgets the device transform and the client, so the client check below always runs
			// after a new context.
			fDeviceCTM=-1;
			fCurrentClient=null;
		}
		if(fCurrentClient != newClient)
		{
		Rectangle clientMaxClip=newClient.getMaxClip();
		setActiveGLContext();

	    if(clientMaxClip.y!=0)
		System.err.println("in beginDraw, translating by y="+(-clientMaxClip.y));
	    fCurrentClient = newClient;
	    fGraphicsState.resetForNewClient(fCurrentClient);
			}

	fGraphicsState.syncTo(fCurrentClient,isText);
	return true;

    }
	/**
	 * Avoids the native switch when this pen's context is already current; two draws in a row on
	 * the same pen switch at most once.
	 */
	private final void setActiveGLContext(){
		if(sActiveGLContext!=fGLContext){
			GLSetCurrentContext(fGLContext);
			sActiveGLContext=fGLContext;
		}
	}

	/**
	 * The pattern used by every draw call here: lock, beginDraw, native call, then drawnIn outside
	 * the lock when fFlushSelf is set.
	 */
	public void drawLine(ClientGraphicsState clientgraphicsstate,int x1, int y1, int x2, int y2) {
		synchronized(sGLLOCK){
	    if(beginDraw(clientgraphicsstate,false)){
				GLDrawLine(1==1,x1,y1,x2,y2);
			}
		}
	    if(fFlushSelf)
				fComponentGraphicsHost.drawnIn();
	}

  public void copyRectFromHost(ClientGraphicsState clientgraphicsstate, Rectangle rectangle, GraphicsHost graphicshost)
    {
	System.out.println("GLPen.copyRectFromHost not implemented yet");
    }

    /**
     * The host height, top offset and the state's current translation go to the native code so it
     * can map client coordinates onto the surface.
     */
    public void copyArea(ClientGraphicsState clientgraphicsstate, int x, int y, int width, int height, int dx, int dy) {
		synchronized(sGLLOCK){
	    if(beginDraw(clientgraphicsstate,false)){
			CopyArea(x,y,width,height,dx,dy,fHostHeight,fHostTopOffset,fGraphicsState.getXOffset(),fGraphicsState.getYOffset());
			}
		}
	    if(fFlushSelf)
				fComponentGraphicsHost.drawnIn();
    }


	/**
	 * Scales the whole image into w by h; the image must be a BufferedImage because of the cast.
	 * For a 100x50 image at x=10, y=20, w=200, h=100, the destination is (10,20)-(210,120) and the
	 * source (0,0)-(100,50).
	 */
	public boolean drawImage(ClientGraphicsState clientgraphicsstate, Image image, int x, int y, int w, int h,  ImageObserver observer) {
		boolean ans=false;
		synchronized(sGLLOCK){
			if(beginDraw(clientgraphicsstate,false)){
				BufferedImage bufferedimage = (BufferedImage)image;
				int mW = bufferedimage.getWidth();
				int mH = bufferedimage.getHeight();
				ans=masterDrawImage( clientgraphicsstate,image,x,y,x+w,y+h,0,0,mW,mH,observer);
			}
		}
		 if(fFlushSelf){
	    fComponentGraphicsHost.drawnIn();
		}
	 return ans;
    }

	/**
	 * Draws the whole image at its natural size with its top-left at (dx1,dy1).
	 */
	private final boolean masterDrawImage(ClientGraphicsState clientgraphicsstate,
	    Image paramImage, int dx1, int dy1, ImageObserver observer) {
	BufferedImage bufferedimage = (BufferedImage) paramImage;
	int w = bufferedimage.getWidth();
	  int h = bufferedimage.getHeight();
	return masterDrawImage(clientgraphicsstate,paramImage,dx1,dy1,dx1+w,dy1+h,0,0,w,h,observer);
    }


    /**
     * Uses kFlip, so the direct glDrawImageC path is never taken from here.
     */
    private final boolean masterDrawImage(ClientGraphicsState clientgraphicsstate, Image paramImage,
		int dx1,int dy1,int dx2,int dy2, int sx1,int sy1,
		int sx2,int sy2,ImageObserver observer) {
		return masterDrawImage(clientgraphicsstate,paramImage,dx1,dy1,dx2,dy2, sx1,sy1,
		sx2,sy2,observer,kFlip);
    }

    /**
     * An empty or inverted destination returns true without drawing. Writable images go through
     * the pooled one-shot upload; other images use their cached texture. If neither draws, the
     * pixels are copied directly or through a flipped scratch image. The result is true on every
     * path.
     */
    private final boolean masterDrawImage(ClientGraphicsState clientgraphicsstate, Image paramImage,
		int dx1,int dy1,int dx2,int dy2,
		int sx1,int sy1,
		int sx2,int sy2,
		ImageObserver observer,boolean doVertFlip){
	BufferedImage bufferedimage = (BufferedImage)paramImage;
	int w = dx2-dx1;
	int h = dy2-dy1;
	if(w<=0||h<=0){
	    return true;
	}

	int mW = bufferedimage.getWidth();
	int mH = bufferedimage.getHeight();
    boolean didDrawImage=false;
	int textureID=-1;

	boolean isVRAMImage=((VBIGraphicsConfiguration)MacDirectColorModel.GetImageConfiguration(bufferedimage)).getWritable();

	if(isVRAMImage){
		didDrawImage=drawImageUsingOneShotTextureUpload(bufferedimage,dx1,dy1,dx2,dy2,sx1,sy1,sx2,sy2);
	}else{

		// Gives -1 when the image is too large or has no pixel array, which leads to the fallback
		// below.
		textureID=getTextureForImage(bufferedimage,mW,mH);

		if(textureID!=-1){
			glDrawTexture(textureID,
					dx1,dy1,dx2,dy2,sx1,sy1,sx2,sy2,
					getBitsPerPixel(bufferedimage));
			didDrawImage=true;
		}
	}
	if(!didDrawImage){

		Object arr = BasicPen.getPixels(bufferedimage.getType(),bufferedimage.getRaster().getDataBuffer());
		// The direct copy needs no flip, a pixel array, the image width equal to both the source
		// and destination widths, and the image height equal to the destination height, i.e. an
		// unscaled full-image copy.
		if(!doVertFlip&&arr!=null&&mW==sx2-sx1&&mH==dy2-dy1&&mW==dx2-dx1&&mH==dy2-dy1){
			//everything is kosher
			glDrawImageC(bufferedimage,arr,mW,mH,dx1,dy1,dx2,dy2,sx1,sy1,sx2,sy2,getBitsPerPixel(bufferedimage));
			didDrawImage=true;
		}
		if(!didDrawImage){
			// copy the source region into a vertically flipped scratch image
			BufferedImage dest=getImage(bufferedimage,w,h);
			Graphics jg=dest.getGraphics();
			Graphics2D dgg=(Graphics2D)jg;
			// With translate(0,h) and scale(1,-1), a point at y lands at h-y, so the source's top
			// row becomes the scratch's bottom row; the source region is also scaled to w by h
			// here.
			dgg.translate(0,h);
			dgg.scale(1,-1);

			jg.drawImage(bufferedimage,0,0,w,h,sx1,sy1,sx2,sy2,null);
			Object arr2 = BasicPen.getPixels(dest.getType(),dest.getRaster().getDataBuffer());
			// The scratch already has the destination size, so all of it is drawn with source
			// (0,0)-(w,h).
			glDrawImageC(dest,arr2,w,h,dx1,dy1,dx2,dy2,0,0,w,h,getBitsPerPixel(dest));
		}

	}

	return true;
    }

    /**
     * The background colour is not used; the call goes to the observer-only form.
     */
    public boolean drawImage(ClientGraphicsState clientgraphicsstate,Image image, int x, int y, int w, int h, Color color, ImageObserver observer) {
	return drawImage(clientgraphicsstate,image,x,y,w,h,observer);
    }


    public boolean drawImage(ClientGraphicsState clientgraphicsstate, Image paramImage, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color color, ImageObserver observer) {
	return drawImage(clientgraphicsstate,paramImage,dx1,dy1,dx2,dy2,sx1,sy1,sx2,sy2,observer);
    }

    public boolean drawImage(ClientGraphicsState clientgraphicsstate, Image paramImage, int dx1,int dy1,int dx2,int dy2, int sx1,int sy1,int sx2,int sy2,ImageObserver observer) {
	boolean ans=false;
	synchronized(sGLLOCK){

	    if(beginDraw(clientgraphicsstate,false)){
			ans=(masterDrawImage(clientgraphicsstate,paramImage,dx1,dy1,dx2,dy2,sx1,sy1,sx2,sy2, observer ));
	    }
	}
	    if(fFlushSelf){
	    fComponentGraphicsHost.drawnIn();
	}
	return ans;
    }

    /**
     * A non-null transform is loaded into the GL matrix through setCTMTransform before the image
     * is drawn at the origin.
     */
    public boolean drawImage(ClientGraphicsState clientgraphicsstate, Image image, AffineTransform affinetransform, ImageObserver observer) {
	boolean ans=false;
	synchronized(sGLLOCK){
	    if(beginDraw(clientgraphicsstate,false)){
		if(affinetransform!=null)
		    setCTMTransform(affinetransform);
		    ans=(masterDrawImage(clientgraphicsstate,image,0,0,observer));
	    }
	}
	    if(fFlushSelf){
	    fComponentGraphicsHost.drawnIn();
	}
	return ans;
    }

  /**
   * An AffineTransformOp is applied as the GL matrix rather than by filtering; any other op
   * filters into a new image first. The draw result is dropped.
   */
  public void drawImage(ClientGraphicsState state, BufferedImage image, BufferedImageOp op, int x, int y)
  {


	  synchronized(sGLLOCK){
	    if(beginDraw(state,false)){

		if(op!=null)
		    if(op instanceof AffineTransformOp){
			setCTMTransform(((AffineTransformOp)op).getTransform());
		    }
		    else
			image=op.filter(image,null);
		masterDrawImage(state,image, x, y,null);
	    }
	}

	  if(fFlushSelf){
	    fComponentGraphicsHost.drawnIn();
	}

    }

  /**
   * The colour is not used.
   */
  public boolean drawImage(ClientGraphicsState state, Image image, int x, int y, Color color, ImageObserver imageobserver)
  {
		return drawImage(state,image,x,y,imageobserver);
}

  /**
   * Takes the lock but not beginDraw, so the caller must already have the right context and state
   * active, for instance through clientBeginDraw.
   */
  public boolean internalDrawImage(ClientGraphicsState state,BufferedImage image, Rectangle r){
		synchronized(sGLLOCK){
			glDrawImage(image,
				(BasicPen.getPixels(image.getType(),image.getRaster().getDataBuffer())),
				r.width, r.height, r.x, r.y,getBitsPerPixel(image));
		}
		return true;
	}

    public boolean drawImage(ClientGraphicsState clientgraphicsstate, Image image, int x, int y, ImageObserver observer) {
	boolean ans=false;
	synchronized(sGLLOCK){
	    if(beginDraw(clientgraphicsstate,false)){
		ans=(masterDrawImage(clientgraphicsstate,image, x, y,observer));
	    }
	}
	    if(fFlushSelf){
	    fComponentGraphicsHost.drawnIn();
	}
	return ans;
    }

	/**
	 * When a theme brush is active, the state's paint is a ThemeBrush and its TexturePaint is
	 * returned in its place.
	 */
	Paint getPaint(){
		Paint foreGround=fGraphicsState.getPaint();
		if(fGraphicsState.getThemeBrushActive())
				return ((ThemeBrush)foreGround).getTexturePaint();
	return foreGround;
	}

	//paint may be ref actual paint or theme brush
	boolean getPaintIsBasic(){
		return fGraphicsState.getPaintIsBasic()&&(!fGraphicsState.getThemeBrushActive());
	}

		/**
		 * True when the stroke and composite are basic, which lets drawRect use the native
		 * DrawRect.
		 */
		boolean getSimpleDraw(){
			return (fGraphicsState.getStrokeIsBasic()&&
							fGraphicsState.getCompositeBasic());
		}
		/**
		 * True when the paint is basic without a theme brush and the composite is basic or XOR,
		 * which lets the native fill be used.
		 */
		boolean getSimpleFill(){
			return getPaintIsBasic()&&(fGraphicsState.getCompositeBasic()||
							fGraphicsState.getCompositeXOR());
		}


    public void fill(ClientGraphicsState clientgraphicsstate,Shape shape) {
	drawOrFillBackOff(clientgraphicsstate,shape,kFill);
    }

    public void draw(ClientGraphicsState clientgraphicsstate,Shape shape) {
	drawOrFillBackOff(clientgraphicsstate, shape, kDraw);
    }
    /**
     * Rasterises the shape with Java2D into the cached image, offset so the bounds' origin falls
     * at (0,0), then draws that region at the bounds' position. Empty bounds draw nothing.
     */
    public void drawOrFillBackOff(ClientGraphicsState clientgraphicsstate,Shape shape,int mode){

	synchronized(sGLLOCK){
	    if(beginDraw(clientgraphicsstate,false)){
		// render the shape into a cached image, then draw that image
		Rectangle bounds=shape.getBounds();
                if(bounds.getWidth()>0.0&&bounds.getHeight()>0.0){
		    BufferedImage shapeImage=null;

		    // The cache is replaced when too small, rounded up to powers of two with a minimum of
		    // 16, so 100x40 bounds give a 128x64 image; otherwise only the region about to be used
		    // is cleared.
		    if(fCachedFillImage==null||
		       fCachedFillImage.getWidth()<bounds.width||
		       fCachedFillImage.getHeight()<bounds.height){
			int w=GetGoodTextureHeight(bounds.width);
			int h=GetGoodTextureHeight(bounds.height);
			fCachedFillImage= getImage(w,h);
			fCachedImageGraphics= ((PenGraphics)fCachedFillImage.getGraphics());
    		    }
		    else{
			fCachedImageGraphics.clearRect(0,0,bounds.width,bounds.height);
		    }

		    shapeImage = fCachedFillImage;

		    // A child Graphics keeps the composite, paint, stroke and translation below off the
		    // cached Graphics.
		    PenGraphics penG2D = (PenGraphics)fCachedImageGraphics.create();

		AlphaComposite ac;
		ac = AlphaComposite.getInstance(AlphaComposite.SRC, 1.0f);

			    // Clears to transparent and draws with SRC, so shape pixels replace what is there
			    // rather than blending.
			    penG2D.alphaClearRect(0,0,bounds.width,bounds.height);
			penG2D.setComposite(ac);
			penG2D.setColor(clientgraphicsstate.getColor());
			penG2D.setPaint(getPaint());
			penG2D.setStroke(clientgraphicsstate.getStroke());

		penG2D.translate(-bounds.x, -bounds.y);

		switch(mode){
		case kFill:
		    penG2D.fill(shape);
		    break;
		case kDraw:
		    penG2D.draw(shape);
		    break;
		}

		    // kDontFlip allows the direct path, but only when the cached image's width equals the
		    // bounds width, e.g. 128-wide bounds in a 128-wide cache.
		    masterDrawImage(clientgraphicsstate,shapeImage,bounds.x,bounds.y,
				    bounds.x+bounds.width,bounds.y+bounds.height,
				    0,0,
				    bounds.width,bounds.height,
				    null,kDontFlip);
		}
	    }
    }
    if(fFlushSelf)
	fComponentGraphicsHost.drawnIn();
    }

    public void alphaClearRect(ClientGraphicsState clientgraphicsstate, int x, int y, int width, int height) {
	System.out.println("alphaClearRect not supported for gl yet- easy just dont think ill use it");
    }



    /**
     * With a simple fill, the native fill uses the background colour and then the foreground
     * colour is restored. Otherwise the foreground is swapped for the background around fill,
     * which takes sGLLOCK again; Java monitors are reentrant, so that nested lock does not block.
     */
    public void clearRect(ClientGraphicsState clientgraphicsstate, int x, int y, int width, int height) {
	synchronized(sGLLOCK){
	    if(getSimpleFill()){
		if(beginDraw(clientgraphicsstate,false)){
				GLSetColor(fGraphicsState.getBackground().getRGB());
		GLFillRect(x,y,width,height);
		    GLSetColor(fGraphicsState.getColor().getRGB());
		}
	    }
	    else{
	    Color current=fGraphicsState.getColor(); //remember temporarly
	    fGraphicsState.fForeground=fGraphicsState.getBackground();
	    fill(clientgraphicsstate,(new Rectangle(x,y,width,height)));
	    fGraphicsState.fForeground=current;
	}
	}
	if(fFlushSelf)
	    fComponentGraphicsHost.drawnIn();



    }

    /**
     * Three paths: native fill for simple fills, tiling for a theme brush, and the rasterised
     * shape for anything else.
     */
    public void fillRect(ClientGraphicsState clientgraphicsstate,int x, int y, int width, int height) {
	synchronized(sGLLOCK){
	    if(beginDraw(clientgraphicsstate,false))
		if(getSimpleFill())
		    GLFillRect(x,y,width,height);
		else
		    if(fGraphicsState.getThemeBrushActive())
			tileFillWithImage(clientgraphicsstate,x,y,width,height,(TexturePaint)getPaint());
		    else
  fill(clientgraphicsstate,(new Rectangle(x,y,width,height)));
    }
	if(fFlushSelf)
	fComponentGraphicsHost.drawnIn();
    }

	/**
	 * Tiles the texture from (x,y) in image-sized steps until the end is passed and lets a clip
	 * narrowed to the rectangle trim the overhang; the client clip is restored afterwards. A
	 * 100-wide fill with a 32-wide image gives columns at x, x+32, x+64 and x+96. Nothing is drawn
	 * when no texture can be made.
	 */
	private void tileFillWithImage(ClientGraphicsState clientgraphicsstate, int x, int y, int width, int height, TexturePaint tp){
  BufferedImage img=tp.getImage();
		//make sure its a good texture size!! this may not be cool to do, but it will fix some things
	  int imageWidth=img.getWidth();
	  int imageHeight=img.getHeight();
	  int endX=x+width;
	  int endY=y+height;
				  int y2;
				int texID=-1;
				boolean checkGoodSize=true;
				int bpp=getBitsPerPixel(img);
				if(checkGoodSize){
					//make texture
					texID=getTextureForImage(img,imageWidth,imageHeight);
					if(texID!=-1){
							Rectangle activeReg=fGraphicsState.setClipFocusToRect(clientgraphicsstate,new Rectangle(x,y,width,height));
										while(x<endX)
											{
												y2=y;
												while(y2<endY)
													{
														if(activeReg.intersects(new Rectangle(x,y2,x+imageWidth,y2+imageHeight)))
															glDrawTexture(texID,x,y2,x+imageWidth,y2+imageHeight,0,0,imageWidth,imageHeight,bpp);
														y2+=imageHeight;
													}
												x+=imageWidth;
											}
											fGraphicsState.setClip(clientgraphicsstate);
					}
		}
	}

  /**
   * Simple strokes use the native DrawRect; others go through draw as a Rectangle shape.
   */
  public void drawRect(ClientGraphicsState clientgraphicsstate,int x, int y, int width, int height) {
	synchronized(sGLLOCK){
	    if(getSimpleDraw()){
		if(beginDraw(clientgraphicsstate,false))
		DrawRect(x,y,width,height);
	    }
	    else draw(clientgraphicsstate,(new Rectangle(x,y,width,height)));
	}
	if(fFlushSelf)
	    fComponentGraphicsHost.drawnIn();
    }

    /**
     * The float values are truncated to int and the flag is not used.
     */
    public void setRectangleClip(float x, float y, float width, float height, boolean ignore)
    {
	synchronized(sGLLOCK){
	    ClipRectXYWH((int)x,(int)y,(int)width,(int)height,fHostHeight,fHostTopOffset);
	}

    }

    public void setShapeClip(Shape shape,boolean refreshClip)
    {
	System.out.println("GLPen.setShapeClip called");

    }

    public void setPaintMode(Color colorPaintMode)
    {
	SetPaintMode(colorPaintMode.getRGB());
    }

    /**
     * Uses the graphics state's current and XOR colours rather than the arguments, so the state
     * must already hold them.
     */
    public void setXORMode(Color xorColor,Color color)
    {
		System.out.println("setXORMode "+fGraphicsState.getColor().getRGB()+", "+fGraphicsState.getXORColor().getRGB());
		SetXORMode(fGraphicsState.getColor().getRGB(),fGraphicsState.getXORColor().getRGB());
    }

    public void setComposite(Composite c)
    {

    }

  /**
   * Pushes the GL matrix and always returns -1; each call must be matched by one setCTM, which
   * pops it and ignores its argument.
   */
  public int getCTM(int windowID)
    {
	int ans = -1 ;
		PushMatrix();
	return ans;
    }

    public void setCTM(int ctmID)
    {
		PopMatrix();
    }

    /**
     * The host top offset is subtracted from ty: ty=30 with an offset of 22 translates by 8.
     */
    public void setTranslateOnlyTransform(int tx, int ty)
    {
			synchronized(sGLLOCK){
				TranslateCTM(tx,ty-fHostTopOffset);
			}
    }

  /**
   * getMatrix fills m00, m10, m01, m11, m02, m12 in that order, which SetCTM receives unchanged.
   */
  public void setCTMTransform(AffineTransform affinetransform)
    {
	double[] mat=new double[6];
	affinetransform.getMatrix(mat);
	SetCTM((float)mat[0],(float)mat[1],(float)mat[2],(float)mat[3],(float)mat[4],(float)mat[5]);
    }


    /**
     * Reads fCurrentClient, so it needs a client set by beginDraw first. The glyph cache is kept
     * per font peer and size; when the peer holds 0, a new one is made natively and stored back so
     * later calls reuse it.
     */
    public void setFont(Font f){
	 FontRenderContext frc=fCurrentClient.getMotherGraphics().getFontRenderContext();
	 fFontPeer= VFontPeer.getPeer(f);
 	 fQuartzFontID=fFontPeer.getQuartzFont(frc.isAntiAliased(),frc.usesFractionalMetrics());
	fFontSize=f.getSize2D();
	 fFontIsPlain=f.isPlain();
	fFontIsBold=f.isBold();
	fFontIsItalic=f.isItalic();

	fFontGlyphCache=(VFontPeer.getPeer(f)).getGlyphCache(fFontSize);
	if(fFontGlyphCache==0){
	    fFontGlyphCache=getGlyphCache(fQuartzFontID,fFontSize);
	    (VFontPeer.getPeer(f)).setGlyphCache(fFontSize,fFontGlyphCache);
	}

    }
	/**
	 * Draws nPoints-1 joined segments between consecutive points.
	 */
	public void drawPolyline(ClientGraphicsState clientgraphicsstate,int xPoints[], int yPoints[], int nPoints)
	    {
		synchronized(sGLLOCK){
		if(beginDraw(clientgraphicsstate,false)){
		    // Draws nPoints-1 segments, so fewer than two points draw nothing.
		    for(int j = 0; j < nPoints-1; j++){
			GLDrawLine(1==1,xPoints[j],yPoints[j],xPoints[j+1],yPoints[j+1]);
	    }
		}
	    }
		if(fFlushSelf)
		    fComponentGraphicsHost.drawnIn();

    }

    /**
     * Rasterises the glyphs into a new image sized to their visual bounds, then draws it at the
     * bounds' position through the default flipped path.
     */
    public void drawGlyphVector(ClientGraphicsState clientgraphicsstate, GlyphVector glyphvector, float x, float y)
    {
	synchronized(sGLLOCK){
	    if(beginDraw(clientgraphicsstate,true))
		{
			Rectangle r=glyphvector.getVisualBounds().getBounds();
			if(r.getWidth()>0.0&&r.getHeight()>0.0){

			BufferedImage glyphImage=getImage(r.width,r.height);
			PenGraphics penG2D = (PenGraphics)glyphImage.getGraphics();

			int intX=(int)x;
			int intY=(int)y;
			AlphaComposite ac;
			ac = AlphaComposite.getInstance(AlphaComposite.SRC, 1.0f);
			penG2D.alphaClearRect(0,0,r.width,r.height);
			penG2D.setComposite(ac);

			penG2D.setColor(clientgraphicsstate.getColor());
			penG2D.setPaint(getPaint());
	    // Keeps the fractional part of the position when drawing into the image; for x=3.75 the
	    // glyphs are offset by 0.75.
	    penG2D.drawGlyphVector(glyphvector,x-intX,y-intY);
	    masterDrawImage(clientgraphicsstate,glyphImage,r.x,r.y,
						  r.x+r.width,r.y+r.height,
			    0,0,
			    r.width,r.height,
					    null);
			}
		}
	}

	    if(fFlushSelf)
	    fComponentGraphicsHost.drawnIn();
    }
	public void setDeviceCTM()
	{
		SetDeviceCTM();
	}
	public synchronized void setPrimitiveAntiAliasing(boolean isEnabled)
	{

	}
	//-black hole methods-
    public void setColor(Color c){
	GLSetColor(c.getRGB());
    }

    /**
     * Reusable buffer for drawString, grown on demand.
     */
    char[] fDrawStringCharsCache;

    /**
     * Grows to at least 25 chars: a first call with len 10 allocates 25, and a later len 40
     * allocates 40. Slots past len keep old contents.
     */
    private final char[] getStringChars(String s,int len){
		if(fDrawStringCharsCache==null||fDrawStringCharsCache.length<len)
	    fDrawStringCharsCache=new char[Math.max(25,len)];
		s.getChars(0,len,fDrawStringCharsCache,0);
	return fDrawStringCharsCache;
    }

    private final int getGlyphCache(int fontID,float fontsize){
	return NewFontGlyphCache(fontID,fontsize);
    }


     /**
      * fGlyphs is enlarged when shorter than length; bold or italic fonts use the styled native
      * call, others the plain one.
      */
     public void drawChars(ClientGraphicsState clientgraphicsstate, char chars[], int offset, int length, int x, int y) {
	synchronized(sGLLOCK){
	    if(beginDraw(clientgraphicsstate,true)){
	   if(fGlyphs.length<length)
		    fGlyphs=new short[length];

		    if(fFontIsBold||fFontIsItalic)
			    DrawStyledGlyphs(fFontIsBold,fFontIsItalic,fFontGlyphCache,x,y,
			    fFontPeer.getGlyphsFromUnicodes(chars, fGlyphs, offset,length),length);
		    else
			    DrawGlyphs(fFontGlyphCache,x,y,
			    fFontPeer.getGlyphsFromUnicodes(chars, fGlyphs, offset,length),length);

	    }
	}
	    if(fFlushSelf)
	    fComponentGraphicsHost.drawnIn();
    }

     /**
      * The position is truncated toward zero, so x=3.75 draws at 3.
      */
     public void drawString(ClientGraphicsState clientgraphicsstate, String s, float x, float y) {
	synchronized(sGLLOCK){
	    if(beginDraw(clientgraphicsstate,true)){
		final int len=s.length();
		char[] chars=getStringChars(s,len);
		if(fGlyphs.length<len)
		    fGlyphs=new short[len];
		    if(fFontIsBold||fFontIsItalic)
			    DrawStyledGlyphs(fFontIsBold,fFontIsItalic,fFontGlyphCache,(int)x,(int)y,
			    fFontPeer.getGlyphsFromUnicodes(chars, fGlyphs, len),len);
		    else
			    DrawGlyphs(fFontGlyphCache,(int)x,(int)y,
			    fFontPeer.getGlyphsFromUnicodes(chars, fGlyphs, len),len);
	    }
	}

	    if(fFlushSelf)
	    fComponentGraphicsHost.drawnIn();
    }

    public void setLineProperties(float width, int joinRule, int capRule){
	}
    //-blackhole
    public void setLineDash(float dashPhase, float dashArray[], int length){
	}

	/**
	 * The lock is held only for beginDraw; clientEndDraw then notifies the host whatever
	 * fFlushSelf says.
	 */
	public boolean clientBeginDraw(ClientGraphicsState clientgraphicsstate)
	{
	    synchronized(sGLLOCK){
		return beginDraw(clientgraphicsstate);
	    }
	}

    public void clientEndDraw(ClientGraphicsState clientgraphicsstate)
	{
	    fComponentGraphicsHost.drawnIn();
		}

  /**
   * Smallest power of two not below w, with a floor of 16: w=100 gives 128, and w=5 or 0 gives 16.
   */
  static final int GetGoodTextureWidth(int w){
    int x=2;
    while(x<w)
	x*=2;
		if(x<16){
			x=16;
		}
    return x;
  }

  /**
   * Same rounding as GetGoodTextureWidth, applied to heights.
   */
  static final int GetGoodTextureHeight(int h){
    int x=2;
    while(x<h)
	x*=2;
		if(x<16){
			x=16;
		}
    return x;
  }

    /**
     * The same writable test masterDrawImage uses to pick the one-shot upload.
     */
    boolean getImageIsWritable(BufferedImage image){

	return ((VBIGraphicsConfiguration)MacDirectColorModel.GetImageConfiguration(image)).getWritable();
    }

    /**
     * Native base address of the pixels for a GWorld-backed buffer, otherwise -1.
     */
    int getGWorldBaseAddress(BufferedImage image){
	if(image.getRaster().getDataBuffer() instanceof MacGWorldDataBuffer)
	    return ((MacGWorldDataBuffer)(image.getRaster().getDataBuffer())).getPixelBaseAddr();
	else return -1;
    }
		/**
		 * For a GWorld buffer the scanline stride in bytes is divided by 4 bytes per pixel, so a
		 * stride of 4096 gives 1024; otherwise the image width.
		 */
		int getImageRowPixelWidth(BufferedImage image){
			if(image.getRaster().getDataBuffer() instanceof MacGWorldDataBuffer)
						return ((MacGWorldDataBuffer)(image.getRaster().getDataBuffer())).getScanlineStride()/4;
			else
				return image.getWidth();
		}

		/**
		 * Sizes that have a pooled texture; a rounded size missing here, such as 256x128 for a
		 * 200x100 region, gets no pooled texture.
		 */
		static final int[][] kTextureSizes={
			{16,16},{16,32},{16,64},{16,128},{16,256},{16,512},{16,1024},
			{32,16},{32,32},{32,64},{32,128},{32,256},{32,512},{32,1024},
			{64,16},{64,32},{64,64},{64,128},{64,256},{64,512},
			{128,16},{128,32},{128,64},{128,128},{128,256},{128,512},{128,1024},
			{512,32},{512,64},{512,128},{512,256},{512,512},{512,1024},
			{1024,32},{1024,64},{1024,128},{1024,256},{1024,512},{1024,1024}};

		/**
		 * Index of the last entry, which is why the search loop uses <=; that entry also sets the
		 * largest pooled size.
		 */
		static final int kNumberOfReusedTextures=kTextureSizes.length-1;

		static final int kMaxWidth=kTextureSizes[kNumberOfReusedTextures][0];
		static final int kMaxHeight=kTextureSizes[kNumberOfReusedTextures][1];
		/**
		 * Rounds both sides up as textures are sized, then searches the table linearly; -1 means
		 * no entry.
		 */
		int getIndexFromSize(int rW, int rH){
			boolean found=false;
			int i=0;
			int findW=GetGoodTextureWidth(rW);
			int findH=GetGoodTextureHeight(rH);
			while(i<=kNumberOfReusedTextures&&(!found)){
					int tw=kTextureSizes[i][0];
					int th=kTextureSizes[i][1];
					if(findW==tw&&findH==th)
						found=true;
					else
						i++;
			}
			if(found)
				return i;
			else
				return -1;
		}
	/**
	 * One texture handle per table entry, 0 until created; static, so every pen shares the pool.
	 */
	static int[] sResuableTextures= new int[kNumberOfReusedTextures+1];

	/**
	 * Gives -1 above the largest size or when there is no table entry; otherwise the entry's
	 * texture, created on first use from a blank native-format image of that size.
	 */
	int getCorrectTextureForSize(int rW,int rH){

			if(rW>kMaxWidth||rH>kMaxHeight)
				return -1;
			else{
				int i=-1;
				i=getIndexFromSize(rW,rH);
				int texID=-1;
				if(i>=0){
					if(sResuableTextures[i]==0){
				BufferedImage blankImage=null;
				int w=kTextureSizes[i][0];
				int h=kTextureSizes[i][1];
				boolean isRasterPremultiplied=false;

				blankImage = new BufferedImage(kNativeBitMapColorModel,
			kNativeBitMapColorModel.createCompatibleWritableRaster(w,h),isRasterPremultiplied,null);
			texID=GetTextureForImage(((VBIGraphicsConfiguration)MacDirectColorModel.GetImageConfiguration(blankImage)).getCGSImage(),getBitsPerPixel(blankImage));

					sResuableTextures[i]=texID;
				}else{
				texID=sResuableTextures[i];

				}

		}
				return texID;
		}
	}

		/**
		 * Uploads the source region into the pooled texture matching its size and draws it; an id
		 * of 0 or -1 gives false, and masterDrawImage falls back.
		 */
		private final boolean drawImageUsingOneShotTextureUpload(BufferedImage bufferedimage,int dx1,int dy1,int dx2,int dy2,int sx1,int sy1,int sx2,int sy2){
			boolean ans=false;
			int w=sx2-sx1;
			int h=sy2-sy1;
			int tid=getCorrectTextureForSize(w,h);

			if(tid>0)
				ans=glDrawNativeImageOneShotTextureUpload(tid,
					BasicPen.getPixels(bufferedimage.getType(),bufferedimage.getRaster().getDataBuffer()),
					getGWorldBaseAddress(bufferedimage),getImageRowPixelWidth(bufferedimage),
					dx1,dy1,dx2,dy2,sx1,sy1,sx2,sy2,getBitsPerPixel(bufferedimage));
			return ans;
		}

		/**
		 * The texture id is cached on the image's configuration, so each image uploads once. Only
		 * images under 1024 pixels a side with a pixel array get one. Other sizes are copied
		 * unscaled with SRC into the top-left of a power-of-two ARGB image, so 100x60 goes into
		 * 128x64.
		 */
		private final int getTextureForImage(BufferedImage bufferedimage,int w,int h){
		 VBIGraphicsConfiguration cf;
		 cf =(VBIGraphicsConfiguration)MacDirectColorModel.GetImageConfiguration(bufferedimage);


		int texID=cf.getTextureID();
		if(texID==-1){
			cf.getWritable();
				Object arr =null;
				if(w<kMaxTextureWidth&&h<kMaxTextureHeight&&w>0&&h>0){
						arr = BasicPen.getPixels(bufferedimage.getType(),bufferedimage.getRaster().getDataBuffer());
						if(arr!=null){
								int texW=GetGoodTextureWidth(w);
								int texH=GetGoodTextureHeight(h);

								boolean needsScaling= !(texW==w&&texH==h);
								BufferedImage origBI=bufferedimage;
								BufferedImage scaledBI=null;
								if(needsScaling){
										// copy into a texture sized image
										scaledBI=getImage(texW,texH);
										Graphics jg=scaledBI.getGraphics();

										Graphics2D dgg=(Graphics2D)jg;
										AlphaComposite ac;
										ac = AlphaComposite.getInstance(AlphaComposite.SRC, 1.0f);
										dgg.setComposite(ac);
										jg.drawImage(bufferedimage,0,0,null);
										origBI=scaledBI;
								}
								texID=glGetTextureFromImage(origBI,BasicPen.getPixels(origBI.getType(),origBI.getRaster().getDataBuffer()),
																			  texW, texH, 0, kJavaPixelImage,getBitsPerPixel(origBI));
								cf.setTextureID(texID);

						}
				}
		}
		return texID;
	}




    /**
     * RGB when the pattern has no pixel array, ARGB otherwise.
     */
    private final BufferedImage getImage(BufferedImage imgPattern, int w, int h){

	BufferedImage ans=null;
	if(BasicPen.getPixels(imgPattern.getType(),imgPattern.getRaster().getDataBuffer())==null)
	    {

		ans=new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);

  }else
	    {

	ans= new BufferedImage(w,h,
	BufferedImage.TYPE_INT_ARGB);
	    }
	return ans;

    }

    /**
     * Always a new ARGB image; nothing is cached here.
     */
    private final BufferedImage getImage(int w, int h){
	return new BufferedImage(w,h,
	BufferedImage.TYPE_INT_ARGB);

    }

}
