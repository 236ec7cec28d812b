/*
 * Wraps a Mac OS icon reference as a Swing Icon, taken either from a file or from an icon type,
 * and plots it through the shared appearance graphics. Each constructor gets the reference under
 * CarbonLock and keeps it only when the call returns 0, so on failure the icon has no reference
 * and paintIcon draws nothing. The reference is released in finalize.
 */
package com.apple.mrj.swing;

import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.IconConstants;
import com.apple.mrj.macos.generated.IconFunctions;
import com.apple.mrj.macos.generated.IconRefOpaque;
import com.apple.mrj.macos.toolbox.FSSpec;
import com.apple.mrj.macos.toolbox.MacOSError;

import java.awt.Component;
import java.awt.Graphics;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.UIResource;

public class ThemeIcon extends AbstractTheme implements Icon, IconConstants, UIResource {
    int	fWidth;
    int	fHeight;
    short fTransform;
    IconRefOpaque	fIconRef;
    
    // Icon transform for each Finder label index
    static final short[] ttLabelMap = { 0, 256, 512, 768, 1024, 1280, 1536, 1792 };

    /**
     * File icons are always 16 by 16; if lookup fails, width and height stay 0 and hasIconRef
     * returns false.
     */
    public ThemeIcon(File file) {
        try {
            FSSpec fsSpec = new FSSpec(file);
            int iconRef[] = {0};
            short labelIndex[] = {0};
            short err;
            
            try {
                CarbonLock.acquire();
                err = IconFunctions.GetIconRefFromFile(fsSpec.getBytes(), iconRef, labelIndex);
            } finally {
                CarbonLock.release();
            }
            if (err == 0) {
                fIconRef = new IconRefOpaque(iconRef[0]);
                // The returned label index must be 0 to 7 to fall inside ttLabelMap.
                fTransform = ttLabelMap[labelIndex[0]];
                fWidth  = 16;
                fHeight = 16;
            }
        } catch (MacOSError ex) {
            fIconRef = null;
        }
    }

    /**
     * Width and height are set before the lookup, so a failed lookup still reports this size while
     * painting nothing.
     */
    public ThemeIcon(int width, int height, int iconType) {
        try {
            int iconRef[]  = {0};
            fWidth  = width;
            fHeight = height;
            short err;
            try {
                CarbonLock.acquire();
                err = IconFunctions.GetIconRef((short)-32768, 1835098995, iconType, iconRef);
            } finally {
                CarbonLock.release();
            }
            if (err == 0) {
                fIconRef = new IconRefOpaque(iconRef[0]);
                fTransform = 0;
            }
        } catch (MacOSError ex) {
            fIconRef = null;
        }
    }

    /**
     * label must be 0 to 7; the transform is set even when no reference was found.
     */
    public ThemeIcon(int width, int height, int iconType, short label) {
        this(width, height, iconType);
        fTransform = ttLabelMap[label];
    }

    protected void finalize() throws Throwable {
        if (fIconRef != null) {
            try {
                CarbonLock.acquire();
                IconFunctions.ReleaseIconRef(fIconRef);
            } finally {
                CarbonLock.release();
            }
            fIconRef = null;
        }
        super.finalize();
    }

    public boolean hasIconRef() { return fIconRef != null; }
    
    /**
     * Starts from the label transform, adds 1 when c is disabled and 16384 when c is a selected
     * Selectable; for example label 2, disabled and selected gives 512 + 1 + 16384 = 16897.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        if (fIconRef != null) {
            setInBounds(x, y, fWidth, fHeight);
            short transform = fTransform;
            if (!c.isEnabled()) transform++;
            if (c instanceof Selectable && ((Selectable)c).isSelected()) {
                transform += 16384;
            }
            sAppearanceGraphics.plotIconRef(g, fInBounds, (short)5, transform, 0, fIconRef);
        }
    }

    public int getIconWidth() { return fWidth; }

    public int getIconHeight() { return fHeight; }

    /**
     * Lets a component report selection so its icon is plotted in the selected style.
     */
    public static interface Selectable {
        boolean isSelected();
    }

    short themeTextConstant(JComponent jComponent) { return 0; }
}
