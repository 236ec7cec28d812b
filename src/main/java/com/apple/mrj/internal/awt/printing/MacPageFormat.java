/*
 * Bridges a java.awt.print PageFormat and a native PMPageFormat handle, converting in both
 * directions. createFormat writes this object's orientation and scale into a new native format,
 * validates it against a session, and hands it to the caller, who must free it with releaseFormat
 * or setFromNativeAndRelease. setDefault, validate and setFromNativeAndRelease read a native
 * format back through convertFromNative, which rebuilds the orientation, the scale transform and
 * the paper geometry in points. Native formats made inside a method are released in finally
 * blocks. Every native status code goes through MacPrinterJob.checkStatus.
 */
package com.apple.mrj.internal.awt.printing;

import com.apple.mrj.macos.generated.PMCoreFunctions;
import com.apple.mrj.macos.generated.PMPageFormatOpaque;
import com.apple.mrj.macos.generated.PMPrintSessionOpaque;
import com.apple.mrj.macos.generated.PMRectStruct;
import com.apple.mrj.macos.generated.PMResolutionStruct;

import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.security.AccessController;

import sun.security.action.LoadLibraryAction;

class MacPageFormat extends PageFormat {

    static {
        // Loads the awt native library inside a privileged block, so the load is not limited by
        // the permissions of whatever code triggered class initialization.
        AccessController.doPrivileged(
            new LoadLibraryAction("awt"));
    }

    /**
     * Points per inch in Java page space; dividing it by the native resolution gives points per
     * native unit, e.g. 72 / 300 = 0.24.
     */
    private static final double JAVA_SIZE_UNIT = 72.0;

    /**
     * Holds only a uniform scale, no translation: identity (100%) until convertFromNative rebuilds
     * it from the native percentage, and createFormat sends its x scale back.
     */
    private AffineTransform fTransform = new AffineTransform();

    /**
     * Copies paper and orientation only; fTransform stays identity, so any scale held by the
     * source is not carried over.
     */
    public MacPageFormat(PageFormat pageFormat) {
        setPaper(pageFormat.getPaper());
        setOrientation(pageFormat.getOrientation());
    }

    public MacPageFormat() {
    }

    public Object clone() {
        MacPageFormat c = (MacPageFormat)super.clone();
        // The transform is copied so a clone and its original never share one mutable
        // AffineTransform.
        c.fTransform = (AffineTransform)fTransform.clone();
        return c;
    }

    /*
     * Create a native PMPageFormat carrying our orientation and scale,
     * validated against the given session.
     */
    PMPageFormatOpaque createFormat(PMPrintSessionOpaque session) {
        PMPageFormatOpaque result = null;
        try {
        // The native call returns a raw pointer as an int, which is wrapped without a zero check.
        int ePageFormat_memoryPointer = createBestFormat(session.getPointer());
        result = new PMPageFormatOpaque(ePageFormat_memoryPointer);
        int theStatus = PMCoreFunctions.kPMNoError;
        
        // need to set these on a new page
        switch (getOrientation()) {
            // Java LANDSCAPE maps to native reverse landscape and REVERSE_LANDSCAPE to native
            // landscape; convertFromNative maps the same pair back, so a round trip keeps the
            // orientation.
            case PageFormat.LANDSCAPE:
                theStatus = PMCoreFunctions.PMSetOrientation(result, PMCoreFunctions.kPMReverseLandscape, false);
                break;
            case PageFormat.PORTRAIT:
                theStatus = PMCoreFunctions.PMSetOrientation(result, PMCoreFunctions.kPMPortrait, false);
                break;
            case PageFormat.REVERSE_LANDSCAPE:
                theStatus = PMCoreFunctions.PMSetOrientation(result, PMCoreFunctions.kPMLandscape, false);
                break;
            default:
                theStatus = PMCoreFunctions.PMSetOrientation(result, PMCoreFunctions.kPMPortrait, false);
        }
        MacPrinterJob.checkStatus(theStatus);    
    
        // Native scale is a percentage: a Java factor of 0.5 is sent as 50. Only the x scale is
        // read, which matches the uniform scale convertFromNative builds.
        MacPrinterJob.checkStatus(PMCoreFunctions.PMSetScale(result, fTransform.getScaleX() * 100.0));
        // The one-byte array is an output argument whose contents are never read.
        MacPrinterJob.checkStatus(PMCoreFunctions.PMSessionValidatePageFormat(
            session,
            result,
            new byte[1]));// is this right?
        } catch (PrinterException e) {
            // Failures are only printed, so the caller still receives the partly configured native
            // format and must still release it.
            e.printStackTrace();
        }
        return result;
    }

    void releaseFormat(PMPageFormatOpaque aFormat) throws PrinterException {
        releaseNative(aFormat);
    }

    /**
     * The native format is released even if conversion throws, so aFormat must not be used
     * afterwards.
     */
    void setFromNativeAndRelease(PMPrintSessionOpaque pmSession,
                                 PMPageFormatOpaque aFormat)
        throws PrinterException {
        try {
            convertFromNative(pmSession, aFormat);
        } finally {
            releaseFormat(aFormat);
        }
    }

    private native int createBestFormat(int eSessionPointer);
    /*
     * Set us to the system default format.
     */
    void setDefault(PMPrintSessionOpaque pmSession)
        throws PrinterException {
        PMPageFormatOpaque pageFormat = createNative();
        try {
            // Fills the freshly created native format with the session's default settings before
            // reading it back.
            MacPrinterJob.checkStatus(PMCoreFunctions.PMSessionDefaultPageFormat(pmSession, pageFormat));
            convertFromNative(pmSession, pageFormat);
        } finally {
            releaseNative(pageFormat);
        }
    }

    /*
     * Make sure we are valid for the current printer
     */
    void validate(PMPrintSessionOpaque pmSession)
        throws PrinterException {
        // Builds a native copy of this format and reads it back after validation, so whatever the
        // session changed replaces this object's orientation, paper and scale.
        PMPageFormatOpaque pageFormat = createFormat(pmSession);
        try {
            MacPrinterJob.checkStatus(PMCoreFunctions.PMSessionValidatePageFormat(pmSession,
                pageFormat, new byte[1]));// is this right?
            convertFromNative(pmSession, pageFormat);
        } finally {
            releaseNative(pageFormat);
        }
    }

    AffineTransform getTransform() {
        return (AffineTransform)fTransform.clone();
    }

    /*
     * Recompute our state from the PMPageFormatOpaque
     */
    private
    void convertFromNative(PMPrintSessionOpaque pmSession,
                           PMPageFormatOpaque pageFormat)
        throws PrinterException {
        // A zero pointer means no native object exists, which happens when calls come before a
        // session or format has been created.
        if (pmSession == null || pmSession.getPointer() == 0) {
            throw new NullPointerException("Printing out of order");
        }

        if (pageFormat == null || pageFormat.getPointer() == 0) {
            throw new NullPointerException("Printing out of order");
        }
        
        // Validation comes before any read, so the rects and resolution below reflect the
        // session's current printer.
        MacPrinterJob.checkStatus(PMCoreFunctions.PMSessionValidatePageFormat(
            pmSession,
            pageFormat,
            new byte[1]));// is this right?

        // Page orientation
        short[] orientation = new short[1];
        MacPrinterJob.checkStatus(PMCoreFunctions.PMGetOrientation(pageFormat,
                        orientation));

        switch (orientation[0]) {
            case PMCoreFunctions.kPMPortrait:
                setOrientation(PageFormat.PORTRAIT);
                break;
            case PMCoreFunctions.kPMLandscape:
                setOrientation(PageFormat.REVERSE_LANDSCAPE);
                break;
            // Native reverse portrait has no Java constant and is read as PORTRAIT, so it is lost
            // on a round trip.
            case PMCoreFunctions.kPMReversePortrait:
                setOrientation(PageFormat.PORTRAIT);
                break;
            case PMCoreFunctions.kPMReverseLandscape:
                setOrientation(PageFormat.LANDSCAPE);
                break;
            default:
                setOrientation(PageFormat.PORTRAIT);
        }

        // Page size in points
        Paper paper = new Paper();

        PMResolutionStruct resolution = new PMResolutionStruct();
        MacPrinterJob.checkStatus(PMCoreFunctions.PMGetResolution(pageFormat, resolution));
        // Separate factors let the horizontal and vertical resolutions differ.
        double xUnitFactor = JAVA_SIZE_UNIT / resolution.getHRes();
        double yUnitFactor = JAVA_SIZE_UNIT / resolution.getVRes();

        PMRectStruct pageBounds = new PMRectStruct();
        // The page rect is the imageable area and the paper rect the whole sheet, both in native
        // units; the code below treats the negated left and top of the paper rect as the margins.
        MacPrinterJob.checkStatus(PMCoreFunctions.PMGetUnadjustedPageRect(pageFormat, pageBounds));
        PMRectStruct paperBounds = new PMRectStruct();
        MacPrinterJob.checkStatus(PMCoreFunctions.PMGetUnadjustedPaperRect(pageFormat, paperBounds));


        // Page scale and origin offset in unscaled points

        double[] scale = new double[1];
        MacPrinterJob.checkStatus(PMCoreFunctions.PMGetScale(pageFormat, scale));
        // Turns the percentage into a factor: 100 becomes 1.0.
        scale[0] = scale[0] / 100.0;
        fTransform = new AffineTransform();
        fTransform.scale(scale[0], scale[0]);

        // Example: paper left -18 at scale 1.0 gives an x offset of 18 native units.
        double pmX = (-paperBounds.getLeft()) / scale[0];
        if (getOrientation() == PageFormat.REVERSE_LANDSCAPE) {
            // Measures the margin from the other edge; by operator precedence only the last term
            // is divided by the scale. Example: paper width 612, page width 576, left -18, scale 1
            // gives 612 - 576 - 18 = 18.
            pmX = ((paperBounds.getRight()) - (paperBounds.getLeft()) - ((pageBounds.getRight()) - (pageBounds.getLeft())) - (-paperBounds.getLeft()) / scale[0]);// adjusted
        }
        double pmY = (-paperBounds.getTop()) / scale[0];
        if (getOrientation() == PageFormat.LANDSCAPE) {
            // With d = paper height minus page height, this is d - (d - topMargin) / scale.
            // Example: d = 36, top -18: scale 1 gives 18, scale 0.5 gives 36 - 18 / 0.5 = 0.
            pmY = (paperBounds.getBottom()) - (paperBounds.getTop()) - ((pageBounds.getBottom()) - (pageBounds.getTop()))
                - ((paperBounds.getBottom()) - (paperBounds.getTop()) - ((pageBounds.getBottom()) - (pageBounds.getTop()))
                - (-paperBounds.getTop())) / scale[0];// adjusted
        }

        // The origin comes from the computed offsets and the size from the page rect, each
        // multiplied by the unit factor to give points.
        paper.setImageableArea(pmX * xUnitFactor, pmY * yUnitFactor,
                        ((pageBounds.getRight()) - (pageBounds.getLeft())) * xUnitFactor,
                        ((pageBounds.getBottom()) - (pageBounds.getTop())) * yUnitFactor);
        // Example at 300 dpi: a paper rect 2550 units wide gives 2550 × 0.24 = 612 points.
        paper.setSize(((paperBounds.getRight()) - (paperBounds.getLeft())) * xUnitFactor, ((paperBounds.getBottom()) - (paperBounds.getTop())) * yUnitFactor);
        setPaper(paper);
    }

    private static PMPageFormatOpaque createNative() throws PrinterException {
        int[] ref = new int[1];
        // PMCreatePageFormat writes the new pointer into ref[0], the only way an int comes back
        // through this interface.
        MacPrinterJob.checkStatus(PMCoreFunctions.PMCreatePageFormat(ref));
        return new PMPageFormatOpaque(ref[0]);
        
    }

    private static void releaseNative(PMPageFormatOpaque aFormat)
        throws PrinterException {
        // Null and zero-pointer formats are skipped, so releasing one that was never created does
        // nothing.
        if (aFormat != null && aFormat.getPointer() != 0) {
            MacPrinterJob.checkStatus(PMCoreFunctions.PMRelease(aFormat.getPointer()));
        }
        
    }

    /**
     * Reads the orientation, the raw scale percentage, the resolution and four rects from a native
     * format; one PMRectStruct is reused because each query overwrites all of its fields.
     */
    private String toString(PMPageFormatOpaque aFormat)
        throws PrinterException {
        StringBuffer buf = new StringBuffer();
        buf.append("PMPageFormat:\n");
        buf.append("\torientation: ");
        short[] orientation = new short[1];
        MacPrinterJob.checkStatus(PMCoreFunctions.PMGetOrientation(aFormat, orientation));
        switch ((int)orientation[0]) {
            case PMCoreFunctions.kPMPortrait:
                buf.append("kPMPortrait");
                break;
            case PMCoreFunctions.kPMLandscape:
                buf.append("kPMLandscape");
                break;
            case PMCoreFunctions.kPMReversePortrait:
                buf.append("kPMReversePortrait");
                break;
            case PMCoreFunctions.kPMReverseLandscape:
                buf.append("kPMReverseLandscape");
                break;
            default:
                buf.append("unknown");
                break;
        }
        buf.append(" ");

        double[] scale = new double[1];
        MacPrinterJob.checkStatus(PMCoreFunctions.PMGetScale(aFormat, scale));
        buf.append("Scale: " + scale[0]);
        buf.append(" ");

        PMResolutionStruct res = new PMResolutionStruct();
        MacPrinterJob.checkStatus(PMCoreFunctions.PMGetResolution(aFormat, res));
        buf.append("Resolution (h, v): " + res.getHRes() + ", " + res.getVRes());

        buf.append("\n");
        PMRectStruct rect = new PMRectStruct();
    
        MacPrinterJob.checkStatus(PMCoreFunctions.PMGetUnadjustedPageRect(aFormat, rect));
        buf.append("\tUnadjustedPageRect (l, t, r, b): (" + rect.getLeft() + ", " + rect.getTop() + ", " +
            rect.getRight() + ", " + rect.getBottom() + ")\n");
        MacPrinterJob.checkStatus(PMCoreFunctions.PMGetAdjustedPageRect(aFormat, rect));
        buf.append("\tAdjustedPageRect (l, t, r, b): (" + rect.getLeft() + ", " + rect.getTop() + ", " +
            rect.getRight() + ", " + rect.getBottom() + ")\n");
        MacPrinterJob.checkStatus(PMCoreFunctions.PMGetUnadjustedPaperRect(aFormat, rect));
        buf.append("\tUnadjustedPaperRect (l, t, r, b): (" + rect.getLeft() + ", " + rect.getTop() + ", " +
            rect.getRight() + ", " + rect.getBottom() + ")\n");
        MacPrinterJob.checkStatus(PMCoreFunctions.PMGetAdjustedPaperRect(aFormat, rect));
        buf.append("\tAdjustedPaperRect (l, t, r, b): (" + rect.getLeft() + ", " + rect.getTop() + ", " +
            rect.getRight() + ", " + rect.getBottom() + ")");
        return buf.toString();
    }

    /**
     * Describes the Java side only, showing both the orientation-adjusted PageFormat values and
     * the raw Paper values.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("PageFormat:\n");
        buf.append("\torientation: ");
        switch (getOrientation()) {
            case PageFormat.PORTRAIT:
                buf.append("PORTRAIT");
                break;
            case PageFormat.LANDSCAPE:
                buf.append("LANDSCAPE");
                break;
            case PageFormat.REVERSE_LANDSCAPE:
                buf.append("REVERSE_LANDSCAPE");
                break;
            default:
                buf.append("unknown");
                break;
        }
        buf.append("\n");
        buf.append("\tPageFormat Physical (h, w): ");
        
        // PageFormat swaps width and height in landscape, so these can differ from the Paper
        // values printed below.
        buf.append("(" + getHeight() + ", " + getWidth() + ")\n");
        buf.append("\tPageFormat Imageable (x, y, w, h): ");
        buf.append("(" + getImageableX() + ", " + getImageableY() + ", " + getImageableWidth() + ", " + getImageableHeight() + ")");
        buf.append("\n");  
        Paper p = getPaper();
        buf.append("\tPaper Physical (h, w): ");
        
        buf.append("(" + p.getHeight() + ", " + p.getWidth() + ")\n");
        buf.append("\tPaper Imageable (x, y, w, h): ");
        buf.append("(" + p.getImageableX() + ", " + p.getImageableY() + ", " + p.getImageableWidth() + ", " + p.getImageableHeight() + ")");
        buf.append("\n");
        
        return buf.toString();

    }
}
