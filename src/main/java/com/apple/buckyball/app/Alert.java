/*
 * Shows a standard Carbon alert built from the public fields, which the caller sets before calling
 * show. show holds the Carbon lock while it fills an AlertStdAlertParamRecStruct, turns each
 * button string into a pointer with stringPtrForButton, runs the modal StandardAlert call, then
 * frees those pointers with disposeStringPtr and returns the item number the user picked. The
 * button fields share one encoding: null asks for the system's default text, an empty string means
 * no button, and any other text becomes a newly allocated Pascal string.
 */
package com.apple.buckyball.app;

import com.apple.buckyball.util.PascalString;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AlertStdAlertParamRecStruct;
import com.apple.mrj.macos.generated.DialogFunctions;
import com.apple.mrj.macos.generated.MemoryFunctions;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.toolbox.Ptr;

public class Alert
{
    public static final short STOP_ALERT = 0;
    public static final short NOTE_ALERT = 1;
    public static final short CAUTION_ALERT = 2;
    public static final short PLAIN_ALERT = 3;

    public static final short OK_BUTTON = 1;
    public static final short CANCEL_BUTTON = 2;
    public static final short OTHER_BUTTON = 3;
    public static final short HELP_BUTTON = 4;  // symbolic return value

    /**
     * A button field set to null gets the default text; stringPtrForButton maps it to -1.
     */
    public static final String DEFAULT_BUTTON_TEXT = null;
    /**
     * A button field set to the empty string is hidden; stringPtrForButton maps it to 0.
     */
    public static final String NO_BUTTON = "";

    public short type = STOP_ALERT;
    public String message;
    public String secondary;

    public boolean moveable;

    /**
     * With these defaults the alert shows only the first button, with default text.
     */
    public String button1 = DEFAULT_BUTTON_TEXT;
    public String button2 = NO_BUTTON;
    public String button3 = NO_BUTTON;

    public short defaultButton = OK_BUTTON;
    public short cancelButton = CANCEL_BUTTON;

    public boolean hasHelpButton;
    public boolean forceOnMainScreen;

    /**
     * Returns the short item number StandardAlert writes into result, widened to int, to be
     * compared with the button constants above.
     */
    public int show() {
        try {
            CarbonLock.acquire();
            {
                AlertStdAlertParamRecStruct alert =
                new AlertStdAlertParamRecStruct();

                alert.setFilterProc(0);
                alert.setMovable(moveable);
                alert.setHelpButton(hasHelpButton);
                alert.setDefaultText(stringPtrForButton(button1));
                alert.setCancelText(stringPtrForButton(button2));
                alert.setOtherText(stringPtrForButton(button3));
                alert.setDefaultButton(defaultButton);
                alert.setCancelButton(cancelButton);
                // alert position on main screen / on parent window
                alert.setPosition(
                    forceOnMainScreen ? (short) 12298 :
                (short) 28682);

                short[] result = new short[1];

                // Sets the arrow cursor so the user can click in the modal alert.
                QuickdrawFunctions.InitCursor();
                DialogFunctions.StandardAlert(type,
                    PascalString.fromString(message),
                    PascalString.fromString(secondary), alert, result);

                // The pointers are read back from the record and freed only after StandardAlert
                // returns, because the dialog reads the button text while it is up.
                disposeStringPtr(alert.getDefaultText());
                disposeStringPtr(alert.getCancelText());
                disposeStringPtr(alert.getOtherText());

                return result[0];
            }
        }
        finally {
            CarbonLock.release();
        }
    }
    
    /**
     * Encodes a button title as the int the record expects: -1 for null, 0 for empty, otherwise
     * the address of a new Pascal-string block that the caller must free.
     */
    private static int
        stringPtrForButton(String button)
    {
        if (button == null)     // default
            return -1;
        else if (button.length() == 0)
            return 0;
        else
            return (new Ptr(PascalString.fromString(button))).getPointer();
    }
    
    private static void
        disposeStringPtr(int text)
    {
        // Only the third case of stringPtrForButton allocates memory, so the -1 and 0 markers are
        // skipped.
        if (text != 0 && text != -1)
            MemoryFunctions.DisposePtr(text);
    }
}
