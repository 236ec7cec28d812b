/*
 * Implements java.awt.print.PrinterJob on top of the native print session calls. Each job lazily
 * creates one native print session and one print settings object, and the setters, getters,
 * dialogs and printing all reuse them. print() opens a native document using the first page's
 * format, then calls printPage for each page in range. printPage first runs the Printable against
 * a throwaway offscreen PeekGraphics to learn whether the page exists; only then does it open a
 * native page, set up its Core Graphics transform in startPage, render through PenGraphics and
 * call endPage. Nonzero native status codes go through checkStatus, and cancellation is a flag
 * with its own lock.
 */
package com.apple.mrj.internal.awt.printing;

import com.apple.buckyball.util.CFStringRef;
import com.apple.mrj.internal.awt.frames.SimpleFramePeer;
import com.apple.mrj.internal.awt.AWTPrinting;
import com.apple.mrj.internal.awt.CGSGraphics;
import com.apple.mrj.internal.awt.graphics.PenGraphics;
import com.apple.mrj.internal.awt.publicpeers.VToolkit;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.CFStringRefOpaque;
import com.apple.mrj.macos.generated.PMApplicationFunctions;
import com.apple.mrj.macos.generated.PMCoreFunctions;
import com.apple.mrj.macos.generated.PMPageFormatOpaque;
import com.apple.mrj.macos.generated.PMPrintSessionOpaque;
import com.apple.mrj.macos.generated.PMPrintSettingsOpaque;
import com.apple.mrj.macos.generated.PMRectStruct;

import java.awt.AWTError;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterAbortException;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

public class MacPrinterJob extends PrinterJob {

    private static final String kPropPrintToImage = "com.apple.mrj.print-to-image";
    /**
     * True when the print-to-image property is absent or equals "false". In that case printPage
     * lets the Printable draw straight into the printing graphics; otherwise it draws into an
     * offscreen image that is then copied onto the page.
     */
    static boolean kSharedPrintingContext = "false".equals(VToolkit.getSystemProperty(kPropPrintToImage, "false"));
    
    static final boolean kDebug = false;
    
    /**
     * Both bounds use -1 for unset. getFirstPage turns an unset first page into 0, and an unset
     * last page means printing runs until the document has no more pages.
     */
    private int mFirstPage = -1; 
    private int mLastPage = -1; 
    /**
     * An empty Book gives print and getFirstPageFormat a document before setPageable is called.
     * For it, page 0 throws IndexOutOfBoundsException, so getFirstPageFormat falls back to a new
     * MacPageFormat.
     */
    private Pageable mDocument = new Book();
    /**
     * cancel() can set this flag from another thread while print() holds the job's monitor, so it
     * is guarded by mCancelLock rather than by the synchronized methods. startDoc and endDoc clear
     * it.
     */
    private boolean mCancelled = false; 
    private Object mCancelLock = new Object();

    private static final String kPMGraphicsContextCoreGraphics = "com.apple.graphicscontext.coregraphics";

    /**
     * Created on first use by createPMSession and released in finalize. Both null and a zero
     * pointer are treated as having no session.
     */
    public PMPrintSessionOpaque fPrintSession = null;
    public PMPrintSettingsOpaque fPrintSettings = null;
    /**
     * Created in startDoc from the first page's format and released in endDoc. startPage reads its
     * page and paper rectangles for every page of the job.
     */
    private PMPageFormatOpaque fCurFormat = null;

    //int is a proxy for CGContextRef
    int fCGContext = -1;

    /**
     * print() resets this to null and getHost recreates it, so a single host serves every page of
     * one print() call.
     */
    private PrintingGraphicsHost fHost = null;

    /**
     * The key passed to PMSessionGetGraphicsContext to ask the session for a Core Graphics
     * context; it is built once per job.
     */
    CFStringRefOpaque fPMGraphicsContextCoreGraphics = new CFStringRefOpaque(new CFStringRef(kPMGraphicsContextCoreGraphics).getRef());

    
    public String toString() {
        return "MacPrinterJob \n" + "   mDocument = " + mDocument;
    }

    public MacPrinterJob() {
        // Any failure here is swallowed. The session is not lost, because every method that talks
        // to the native side calls createPMSession again first.
        try {
            // this is here to ensure that the Mac AWT is initialized
            Toolkit.getDefaultToolkit();

            // create the session
            createPMSession();
        } catch (Exception e) {
            // nothing to handle here
        }
    }

    /**
     * Releases the native session and settings under the job's monitor. The first nonzero release
     * status is passed to checkStatus, and the exception it throws is discarded.
     */
    protected void finalize() {
        int err = 0;
        synchronized (this) {
            if (fPrintSession != null) {
                if (fPrintSession.getPointer() != 0) {
                    err = PMCoreFunctions.PMRelease(fPrintSession.getPointer());
                }
            }
            fPrintSession = null;

            if (fPrintSettings != null) {
                if (fPrintSettings.getPointer() != 0) {
                    int err2 = PMCoreFunctions.PMRelease(fPrintSettings.getPointer());
                    // A session release error takes priority over a settings release error, so the
                    // reported status is the first failure.
                    if ((err2 != 0) && (err == 0)) {
                        err = err2;
                    }
                }
            }
            fPrintSettings = null;
        }
        try {
            checkStatus(err);
        } catch (Exception e) {
            // nothing to handle here
        }
    }

    /**
     * Needs startDoc to have run, because it uses fCurFormat inside an open document. It begins a
     * native page bounded by the adjusted page rectangle and fetches that page's graphics context.
     * It then moves the origin to the page's left edge and the paper height, and scales by the
     * reciprocal of the page format's scale. This undoes the scale-up printPage applies to the
     * Java graphics: a transform scale of 4 gives a context scale of 0.25.
     */
    private synchronized void startPage(java.awt.print.PageFormat page, Printable painter, int pageIndex) throws PrinterException {
        if ((fPrintSession == null) || (fPrintSession.getPointer() == 0)) {
            throw new NullPointerException("Printing out of order");
        }

        MacPageFormat macPage = getMacPageFormat(page);
        PMRectStruct maxRect = new PMRectStruct();
        checkStatus(PMCoreFunctions.PMGetAdjustedPageRect(fCurFormat, maxRect));
        PMRectStruct aRectStruct = new PMRectStruct();
        checkStatus(PMCoreFunctions.PMGetAdjustedPaperRect(fCurFormat, aRectStruct));
        int err;
        try {
            // The native begin-page call runs under CarbonLock, and the release sits in finally so
            // an exception cannot leave the lock held.
            CarbonLock.acquire();
            err = PMApplicationFunctions.PMSessionBeginPage(fPrintSession, fCurFormat, maxRect);
        } finally {
            CarbonLock.release();
        }
        checkStatus(err);

        int[] context = new int[1];
        checkStatus(PMCoreFunctions.PMSessionGetGraphicsContext(fPrintSession, fPMGraphicsContextCoreGraphics, context));
        fCGContext = context[0];

        float x = (float) maxRect.getLeft();
        // Paper height as bottom minus top; for example, top -18 and bottom 774 give a vertical
        // offset of 792.
        float y = (float) (aRectStruct.getBottom() - aRectStruct.getTop());
        CGSGraphics.CGContextTranslateCTM(fCGContext, x, y);
        
        AffineTransform at = macPage.getTransform();
        // Reciprocal of the page transform's scale: a scale of 2.0 gives 0.5. A zero scale would
        // produce an infinite float here.
        float xscale = (float) (1.0 / at.getScaleX());
        float yscale = (float) (1.0 / at.getScaleY());
        CGSGraphics.CGContextScaleCTM(fCGContext, xscale, yscale);
    }

    /**
     * Closes the page opened by startPage. printPage calls it from a finally block, so it also
     * runs when rendering throws.
     */
    private synchronized void endPage(java.awt.print.PageFormat page, Printable painter, int pageIndex) throws PrinterException {
        if ((fPrintSession == null) || (fPrintSession.getPointer() == 0)) {
            throw new NullPointerException("Printing out of order");
        }
        int err;
        try {
            CarbonLock.acquire();
            err = PMApplicationFunctions.PMSessionEndPage(fPrintSession);
        } finally {
            CarbonLock.release();
        }
        checkStatus(err);
    }
    
    public synchronized void setPrintable(Printable painter) {
        setPageable(new OpenBook(defaultPage(new MacPageFormat()), painter));
    }

    public void setPrintable(Printable painter, PageFormat format) {
        setPageable(new OpenBook(format, painter));
    }

    /**
     * Replaces the whole document. The page range set earlier stays as it was.
     */
    public void setPageable(Pageable document) throws NullPointerException {
        if (document != null) {
            mDocument = document;
        } else {
            throw new NullPointerException();
        }
    }
    
    /**
     * Resolves the range first. The start defaults to page 0, and an unset last page becomes count
     * - 1 when the count is known, so 5 pages with no range print pages 0 to 4. With an unknown
     * count, the loop runs until printPage reports something other than PAGE_EXISTS. Cancellation
     * is checked before each page, and endDoc runs in finally so the native document is always
     * closed.
     */
    public synchronized void print() throws PrinterException {
        mDocument.getNumberOfPages();
        int startPage = getFirstPage();
        int lastPage = getLastPage();

        if ((lastPage == -1) && (mDocument.getNumberOfPages() != -1)) {
            lastPage = mDocument.getNumberOfPages() - 1;
        }

        // Clears the host from an earlier run, so getHost builds a fresh one for this job.
        fHost = null;

        startDoc();
        try {
            if (isCancelled()) {
                throw new PrinterAbortException();
            }
            boolean error = false;
            // Stops at the first page that is not PAGE_EXISTS, for example NO_SUCH_PAGE when the
            // Pageable throws IndexOutOfBoundsException. This is the only exit when the page count
            // is -1.
            for (int i = startPage; ((i <= lastPage) || (lastPage == -1)) && !error; i++) {
                if (isCancelled()) {
                    throw new PrinterAbortException();
                }
                error = printPage(mDocument, i) != Printable.PAGE_EXISTS;
            }
        } finally {
            endDoc();
        }
    }

    /**
     * Works on a clone of the argument, wrapped as a MacPageFormat if needed, and fills it with
     * the session's defaults. Any exception, including a failure to create the session, makes this
     * return null instead of throwing.
     */
    public synchronized PageFormat defaultPage(PageFormat in) {
        PageFormat result = null;

        try {
            createPMSession();
            result = (PageFormat) in.clone();
            MacPageFormat macPageFormat = getMacPageFormat(result);
            macPageFormat.setDefault(fPrintSession);
            result = macPageFormat;
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Uses the same clone-and-wrap pattern as defaultPage but validates the format against the
     * session. It returns null on any failure.
     */
    public synchronized PageFormat validatePage(PageFormat format) {
        PageFormat result = null;
        try {
            createPMSession();
            result = (PageFormat) format.clone();
            MacPageFormat macPageFormat = getMacPageFormat(result);
            macPageFormat.validate(fPrintSession);
            result = macPageFormat;
        } catch (Exception e) {
        }
        
        return result;
    }
    
    /**
     * Stores the count in the native print settings, creating the session and settings first if
     * needed. Failures are ignored.
     */
    public synchronized void setCopies(int copies) {
        try {
            createPMSession();
            createPMPrintSettings();
            checkStatus(PMCoreFunctions.PMSetCopies(fPrintSettings, copies, false));
        } catch (Exception e) {
        }
    }

    /**
     * Reads the count back from the native settings and falls back to 1 on any failure.
     */
    public synchronized int getCopies() {
        int result = 1;

        try {
            createPMSession();
            createPMPrintSettings();
    
            int[] copies = new int[1];
            checkStatus(PMCoreFunctions.PMGetCopies(fPrintSettings, copies));
            result = copies[0];
        } catch (Exception e) {
            result = 1;
        }
        
        return result;
    }

    public String getUserName() {
        return VToolkit.getSystemProperty("user.name", null);
    }

    /**
     * A null name is rejected before any native work. Any later failure leaves the previous job
     * name in place silently.
     */
    public synchronized void setJobName(String jobName) {
        if (jobName == null) {
        	throw new NullPointerException();
        }

        try {
            createPMSession();
            createPMPrintSettings();
            CFStringRef jn = new CFStringRef(jobName);
            CFStringRefOpaque cfjn = new CFStringRefOpaque(jn.getRef());
            checkStatus(PMCoreFunctions.PMSetJobNameCFString(fPrintSettings, cfjn));
        } catch (Exception e) {
        }
    }
    
    /**
     * The native call returns a string reference as an int, which is wrapped in a CFStringRef to
     * read its text. Any failure yields an empty string.
     */
    public synchronized String getJobName() {
        String result = new String();
        try {
            createPMSession();
            createPMPrintSettings();
            int[] jobName = new int[1];
            checkStatus(PMCoreFunctions.PMGetJobNameCFString(fPrintSettings, jobName));

            CFStringRef sr = new CFStringRef(jobName[0]);
            result = sr.asString();
        } catch (Exception e) {
        }
        
        return result;
    }

    /**
     * A negative first page resets both bounds to -1, meaning the whole document. A last page of
     * -1 means no end, so (3, -1) prints from page 3 to the last page. Any other end before the
     * start is raised to the start, so (5, 2) becomes 5 to 5.
     */
    protected void setPageRange(int firstPage, int lastPage) {
        if (firstPage < 0) {
            mFirstPage = -1;
            mLastPage = -1;
        } else {
            mFirstPage = firstPage;
            mLastPage = lastPage;
            if ((mLastPage < mFirstPage) && (mLastPage != -1)) {
                mLastPage = mFirstPage;
            }
        }
    }

    /**
     * An unset first page (-1) means page 0.
     */
    protected int getFirstPage() {
        return ((mFirstPage == -1) ? 0 : mFirstPage);
    }

    protected int getLastPage() {
        return mLastPage;
    }

    /**
     * Opens the native document with a format built from page 0 of the document, or a default one
     * if there is no page 0. It must come before any startPage. It clears the cancel flag after
     * the document begins, so a cancel() made before print() has no effect.
     */
    private synchronized void startDoc() throws PrinterException {
        createPMSession();
        createPMPrintSettings();
        MacPageFormat page = getFirstPageFormat();
        fCurFormat = page.createFormat(fPrintSession);
        
        int err;
        try {
            CarbonLock.acquire();
            err = PMApplicationFunctions.PMSessionBeginDocument(fPrintSession, fPrintSettings, fCurFormat);
        } finally {
            CarbonLock.release();
        }
        checkStatus(err);
        synchronized (mCancelLock) {
            mCancelled = false;
        }
    }

    /**
     * Ends the native document and releases fCurFormat. The status is checked only after this
     * cleanup, so a failing end still frees the format and clears the cancel flag.
     */
    private synchronized void endDoc() throws PrinterException {
        if ((fPrintSession == null) || (fPrintSession.getPointer() == 0)) {
            throw new NullPointerException("Printing out of order");
        }
        int err;
        try {
            CarbonLock.acquire();
            err = PMApplicationFunctions.PMSessionEndDocument(fPrintSession);
        } finally {
            CarbonLock.release();
        }
        getFirstPageFormat().releaseFormat(fCurFormat);
        fCurFormat = null;
        synchronized (mCancelLock) {
            mCancelled = false;
        }
        checkStatus(err);
    }
    
    /*
     * This function sends one page description to the current print service,
     * but it doesn't end the document.
     * @param pageable with document to print
     * @param pageIndex index of page to print
     * @throws PrinterException if printing fails
     * @return the status of printing eg. abort
     */
    protected int printPage(Pageable pageable, int pageIndex) throws PrinterException {
        Printable painter;
        PageFormat pageFormat;
        try {
            // A missing page shows up as IndexOutOfBoundsException and is reported as
            // NO_SUCH_PAGE, which ends the loop in print().
            pageFormat = pageable.getPageFormat(pageIndex);
            painter = pageable.getPrintable(pageIndex);
        } catch (IndexOutOfBoundsException ioob) {
            return Printable.NO_SUCH_PAGE;
        }

        boolean sharedPrintingContext = kSharedPrintingContext;
        pageFormat.getPaper();
		AffineTransform at = getMacPageFormat(pageFormat).getTransform();
        // The imageable area in the page format's scaled units; for example, an imageable X of 72
        // with scale 4 gives 288. It is used both as the host bounds and as the clip for both
        // rendering passes.
        Rectangle2D.Double bandBox = new Rectangle2D.Double(
        		(pageFormat.getImageableX() * at.getScaleX()),
        		(pageFormat.getImageableY() * at.getScaleY()),
        		(pageFormat.getImageableWidth() * at.getScaleX()),
        		(pageFormat.getImageableHeight() * at.getScaleY()));
        PrintingGraphicsHost host = getHost();
        host.setBounds(bandBox);
        
        PeekGraphics pg;
        {
        	// Peek pass: the painter draws into a throwaway ARGB image sized to the page in
        	// points, such as 612 by 792. Only its return value matters; it decides whether a
        	// native page is opened at all.
        	BufferedImage img = new BufferedImage((int) Math.round(pageFormat.getWidth()),
				(int) Math.round(pageFormat.getHeight()), BufferedImage.TYPE_INT_ARGB);
	        Graphics2D peekingGraphics = img.createGraphics();
			pg = createPeekGraphics(peekingGraphics, this, host);
	        // The peek graphics gets the same scale and clip as the real pass, so the painter sees
	        // the same transform both times.
	        pg.scale(at.getScaleX(), at.getScaleY());
	        initPrinterGraphics(pg, bandBox);
			
	        int pageOutput = painter.print(pg, pageFormat, pageIndex);
	        pg.dispose();
	        peekingGraphics = null;
	        pg = null;
	        img = null;

	        // Checked after the peek pass, so a cancel made while it ran stops the job before a
	        // native page opens.
	        if (isCancelled()) {
	            throw new PrinterAbortException();
	        }
	        
	        if (pageOutput == Printable.PAGE_EXISTS) {
	            Graphics2D printingGraphics = null;
	            try {
	                // The page must be started before resetPen and PenGraphics, so the host draws
	                // into the new page's context.
	                startPage(pageFormat, painter, pageIndex);
	                host.resetPen();
	                printingGraphics = new PenGraphics(host);
	                if (printingGraphics == null) {
	                    throw new PrinterAbortException();
	                }
	                initPrinterGraphics(printingGraphics, bandBox);
	                // In shared mode the painter draws straight into the page. Otherwise it draws
	                // into an image of the band size, for example 2448 by 3168 for a 612 by 792
	                // band at scale 4, and that image is drawn at the origin. The second pass's
	                // return value replaces the peek result.
	                if (sharedPrintingContext) {
	                    pageOutput = painter.print(printingGraphics, pageFormat, pageIndex);
	                } else {
	                    // render into an offscreen image and draw it onto the printing graphics
	                    BufferedImage bandImage = host.getConfiguration().createCompatibleImage(
	                                                                    (int) Math.round(bandBox.getWidth()),
	                                                                    (int) Math.round(bandBox.getHeight()));
	                    pageOutput =  painter.print(bandImage.createGraphics(), pageFormat, pageIndex);
	                    printingGraphics.drawImage(bandImage, 0, 0, null);
	                }
	                printingGraphics.dispose();
	                printingGraphics = null;
	            } finally {
	                // Ends the page even when the painter or drawImage throws.
	                endPage(pageFormat, painter, pageIndex);
	            }
	        }
	        return pageOutput;
        }
    }
    
    /**
     * Only sets the flag. It takes effect at the next check in print or printPage, and startDoc
     * and endDoc clear it.
     */
    public void cancel() {
        synchronized (mCancelLock) {
            mCancelled = true;
        }
    }

    public boolean isCancelled() {
        synchronized (mCancelLock) {
            return mCancelled;
        }
    }

    protected Pageable getPageable() {
        return mDocument;
    }

    
    static PeekGraphics createPeekGraphics(Graphics2D delegate, PrinterJob printerJob, PrintingGraphicsHost host) {
        return new PeekGraphics(delegate, printerJob, host);
    }

    /**
     * Both passes start with the clip set to the band and black paint, so the painter sees the
     * same initial state.
     */
    private void initPrinterGraphics(Graphics2D g, Rectangle2D bandBox) {
        // set up the graphics
        g.setClip(bandBox);
        g.setPaint(Color.black);
    }
    
    /**
     * Created lazily and kept until print() resets it, so all pages of a job share one host.
     */
    private synchronized PrintingGraphicsHost getHost() {
        if (fHost == null ) {
           fHost = new PrintingGraphicsHost(this);
        }
        return fHost;
    }
    
    /**
     * Returns the first page format's transform; on a PrinterException it prints the trace and
     * returns null.
     */
    public java.awt.geom.AffineTransform getTransform() {
		AffineTransform result = null;
		try {
		    result = getFirstPageFormat().getTransform();
		  } catch (PrinterException pe) 
		  {
			pe.printStackTrace();
		}
		return result;
    }
    
    /**
     * Builds a native format from the given page and shows the page setup sheet. If the user
     * accepts, the native values are copied back into the MacPageFormat, which also releases them,
     * and a clone is returned. If the user cancels, the native format is released and the argument
     * is returned unchanged. When the page is already a MacPageFormat, that same object is the one
     * updated.
     */
    public synchronized PageFormat pageDialog(PageFormat page) {
        PageFormat result = null;
        boolean accepted = false;
        try {
            createPMSession();
            MacPageFormat macPageFormat = getMacPageFormat(page);
            PMPageFormatOpaque pf = macPageFormat.createFormat(fPrintSession);
            accepted = printingSheet(pf, true);
            if (accepted) {
                macPageFormat.setFromNativeAndRelease(fPrintSession, pf);          
                result = (PageFormat) macPageFormat.clone();
            } else {
                macPageFormat.releaseFormat(pf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Accepted but interrupted by an exception, so a clone of the input is returned instead of
        // null.
        if (accepted && result == null) {
            result = (PageFormat) page.clone();
        }
        return accepted ? result : page;
    }
    
    /**
     * Displays a dialog that allows modification of a PrinterJob.  
     * @return false if the user cancels the dialog and true otherwise.
     */
    public synchronized boolean printDialog() {
        // Pushes the Java page range into the native settings, then shows the print sheet with the
        // first page's format and releases that format. Only on acceptance is the range read back.
        // Any exception makes this return false.
        boolean result = false;
        try {
            createPMSession();
            createPMPrintSettings();
            convertPrintSettingsJavaToNative();
                MacPageFormat macPageFormat = getFirstPageFormat();
			    PMPageFormatOpaque pf = macPageFormat.createFormat(fPrintSession);
			    result = printingSheet(pf, false);
			    macPageFormat.releaseFormat(pf);
			    if (result) {
    			    convertPrintSettingsNativeToJava();
			    }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
    


    /**
     * Zero returns at once. Each listed code gets its name and meaning, so -30877 yields
     * "kPMValueOutOfRange: -30877: a value passed in is out of range"; any other code gets a
     * generic message. Every nonzero code throws PrinterAbortException.
     */
    static void checkStatus(int err) throws PrinterException {
        if (0 == err) {
            return;
        }
        StringBuffer b = new StringBuffer();
        switch (err) {
            
        case -30870 : b.append("kPMGeneralError: ").append(-30870).append(": "); break;
        case -30878 : b.append("kPMLockIgnored: ").append(-30878).append(": the lock value was ignored"); break;
        case -30871 : b.append("kPMOutOfScope: ").append(-30871).append(": an API call is out of scope"); break;
        case -30873 : b.append("kPMNotImplemented: ").append(-30873).append(": this API call is not supported"); break;
        case -30877 : b.append("kPMValueOutOfRange: ").append(-30877).append(": a value passed in is out of range"); break;
        case -30881 : b.append("kPMObjectInUse: ").append(-30881).append(": the object is in use"); break;
        case -50 : b.append("kPMInvalidParameter: ").append(-50).append(": a required parameter is missing or invalid"); break;
        case -30874 : b.append("kPMNoSuchEntry: ").append(-30874).append(": no such entry"); break;
            
        case -30880 : b.append("kPMInvalidPrinter: ").append(-30880).append(": the printer reference is invalid"); break;
        case -30879 : b.append("kPMInvalidPrintSession: ").append(-30879).append(": the print session is invalid"); break;
        case -30875 : b.append("kPMInvalidPrintSettings: ").append(-30875).append(": the printsettings reference is invalid"); break;
        case -30876 : b.append("kPMInvalidPageFormat: ").append(-30876).append(": the pageformat reference is invalid"); break;
            
        default: b.append("a non printing error occurred: ").append(err); break;
        }
        throw new PrinterAbortException(b.toString());
    }

    /**
     * Does nothing once a session exists. The field is assigned before the CG adjustment status is
     * checked, so a later call finds the session and skips both creation and adjustment.
     */
    private synchronized void createPMSession() throws PrinterException {
        int err = 0;
        if (fPrintSession == null) {
            int[] session = new int[1];
            err = PMCoreFunctions.PMCreateSession(session);
            checkStatus(err);
            
            fPrintSession = new PMPrintSessionOpaque(session[0]);

            // configure the CG adjustment once for the new session
            int oserr = AWTPrinting.AWTPrintCGAdjustment(fPrintSession.getPointer());
            checkStatus(oserr);
        }
    }


    /**
     * Ensures the session first. The first call creates settings and fills them with the session
     * defaults; later calls validate the existing settings against the session instead.
     */
    private synchronized void createPMPrintSettings() throws PrinterException {
        int err = 0;
        createPMSession();
        if (fPrintSettings == null) {
            int[] ps = new int[1];
            err = PMCoreFunctions.PMCreatePrintSettings(ps);
            checkStatus(err);
            
            fPrintSettings = new PMPrintSettingsOpaque(ps[0]);
    
            // initialize with the session's default print settings
            err = PMCoreFunctions.PMSessionDefaultPrintSettings(fPrintSession, fPrintSettings);
        } else {
            // validate the existing print settings against the session
            byte[] isValid = new byte[1];
            err = PMCoreFunctions.PMSessionValidatePrintSettings(fPrintSession, fPrintSettings, isValid);
        }
        
        checkStatus(err);
    }

    /**
     * When the use-sheets property is "true", the focused window becomes the parent, and the
     * dialog is built for a Frame or a Dialog. Any other kind of parent throws AWTError, and with
     * no parent the dialog stands alone. After show() returns, a nonzero status throws before
     * acceptance is read, and dispose runs in finally. The method returns true only when the
     * status is zero and the user accepted.
     */
    private boolean printingSheet(PMPageFormatOpaque pf, boolean pageSetup) throws PrinterException {
        int result = 0;
        int err = 0;

        SimpleFramePeer par = null;
		if ("true".equals(VToolkit.getSystemProperty("com.apple.mrj.application.use-sheets", "false"))) {
            par = SimpleFramePeer.getFocusedWindow();
		}

        VPrintDialog vd = null;
        if (par==null) {
            vd = new VPrintDialog(this, pf, pageSetup);
        }
		else if (par.isFrame())
		{
			vd = new VPrintDialog(
			                        (Frame)par.getComponent(), par.getMacWindow(),
			                        this, pf, pageSetup);
		}
		else if (par.isDialog())
		{
		    vd = new VPrintDialog(
			                        (Dialog)par.getComponent(), par.getMacWindow(),
			                        this, pf, pageSetup);
		}
		else
		{
		    throw new AWTError("Parent of Printing Dialog is a Window, and Dialog doesn't have a super ctor for this.");
		}

		vd.show();

		try {
		  err = vd.getStatus();
		  checkStatus(err);
		  result = (vd.isAccepted())? 1 : 0;
		} finally {
		  vd.dispose();
		  vd = null;
		}

        boolean success = result == 1 ? true : false;
        return (success);
    }
    
    /**
     * A format that is already a MacPageFormat comes back as the same object, so changes to it
     * reach the caller's format; any other format is wrapped in a new MacPageFormat.
     */
    private synchronized MacPageFormat getMacPageFormat(PageFormat result) throws PrinterException {
        MacPageFormat macPageFormat;
        if (result instanceof MacPageFormat) {
            macPageFormat = (MacPageFormat) result;
        } else {
            macPageFormat = new MacPageFormat(result);
        }
        return macPageFormat;
    }
    
    /**
     * Uses page 0 of the current document, or a new default MacPageFormat when the document has no
     * page 0.
     */
    private synchronized MacPageFormat getFirstPageFormat() throws PrinterException {
        PageFormat pageFormat = null;
        try {
            pageFormat = getPageable().getPageFormat(0);
        } catch (IndexOutOfBoundsException iobe) {
        }
        MacPageFormat macPageFormat = null;
        if (pageFormat != null) {
            macPageFormat = getMacPageFormat(pageFormat);
        } else {
            macPageFormat = new MacPageFormat();
        }

        return macPageFormat;
    }
    
    /**
     * Pageable pages are zero based and print settings pages are one based. For example, first
     * page 0 and 3 pages give a native range of 1 to 3. With no last page set, a page count of 0
     * or -1 is sent as -1, meaning no end.
     */
    private synchronized void convertPrintSettingsJavaToNative() throws PrinterException  {
        int first = getFirstPage();
        int last = getPageable().getNumberOfPages();
        if (getLastPage() != -1) {
            // An explicit last page is zero based, so last page 4 becomes native page 5.
            last = getLastPage() + 1;
        } else if ((last == -1) || (last == 0)) {
            last = -1;
        }
        // Pageable is zero based and PrintSettings are 1 based.
        first = first + 1;
        int err = PMCoreFunctions.PMSetPageRange(fPrintSettings, first, last);
        checkStatus(err);
    }

    /**
     * Reverses the one-based native range: native 1 to 3 becomes 0 to 2, and a native last page of
     * -1 stays -1. setPageRange then applies its rules, so a native first page of 0 becomes -1,
     * meaning the whole document.
     */
    private synchronized void convertPrintSettingsNativeToJava() throws PrinterException {
        int[] first = new int[1];
        int[] last = new int[1];
        int err = 0;
        
        err = PMCoreFunctions.PMGetFirstPage(fPrintSettings, first);
        checkStatus(err);

        err = PMCoreFunctions.PMGetLastPage(fPrintSettings, last);
        checkStatus(err);

        int lastPage;
        if (last[0] == (-1)) {
            lastPage = -1;
        } else {
            lastPage = last[0] - 1;
        }

        setPageRange(first[0] -1, lastPage);
        return;
    }
}
