/*
 * Shows a Printing Manager dialog for the job's session. Under the Carbon lock, show first enables
 * sheets when a native window is given, then runs the Page Setup or Print dialog. For a sheet,
 * show then blocks until PMSheetDone sets fDone and notifies. Otherwise it reads the accepted byte
 * that the dialog call wrote. getStatus and isAccepted report the outcome after show.
 */
package com.apple.mrj.internal.awt.printing;

import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.PMApplicationFunctions;
import com.apple.mrj.macos.generated.PMPageFormatOpaque;
import com.apple.mrj.macos.generated.PMSheetDoneClosureUPP;
import com.apple.mrj.macos.generated.PMSheetDoneInterface;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * The Printing Manager's Page Setup or Print dialog for a job. Given a window, it runs as a sheet
 * of that window; show returns once the user closed it either way.
 */
class VPrintDialog extends Dialog implements PMSheetDoneInterface {
	final MacPrinterJob fJob;
	final PMPageFormatOpaque fPageFormat;
	final boolean fPageSetup;
	final int fMacWindow;
	/**
	 * The result of the last Printing Manager call; only 0 lets show go on.
	 */
	int fStatus;
	boolean fAccepted;
	/**
	 * Guarded by this object's monitor and set only by PMSheetDone.
	 */
	boolean fDone;

	VPrintDialog(MacPrinterJob job, PMPageFormatOpaque pageFormat, boolean pageSetup)
	{
		super((Frame) null, true);
		fJob = job;
		fPageFormat = pageFormat;
		fPageSetup = pageSetup;
		// With a zero window, show skips sheets.
		fMacWindow = 0;
	}

	VPrintDialog(Frame owner, int macWindow, MacPrinterJob job, PMPageFormatOpaque pageFormat, boolean pageSetup)
	{
		super(owner, true);
		fJob = job;
		fPageFormat = pageFormat;
		fPageSetup = pageSetup;
		fMacWindow = macWindow;
	}

	VPrintDialog(Dialog owner, int macWindow, MacPrinterJob job, PMPageFormatOpaque pageFormat, boolean pageSetup)
	{
		super(owner, "", true);
		fJob = job;
		fPageFormat = pageFormat;
		fPageSetup = pageSetup;
		fMacWindow = macWindow;
	}

	public void show()
	{
		byte[] accepted = new byte[1];
		PMSheetDoneClosureUPP sheetDone = null;
		try {
			CarbonLock.acquire();
			if (fMacWindow != 0) {
				sheetDone = new PMSheetDoneClosureUPP(this);
				fStatus = PMApplicationFunctions.PMSessionUseSheets(fJob.fPrintSession, fMacWindow, sheetDone);
			}
			// The dialog runs only if the sheet setup succeeded or was skipped.
			if (fStatus == 0) {
				fStatus = fPageSetup
						? PMApplicationFunctions.PMSessionPageSetupDialog(fJob.fPrintSession, fPageFormat, accepted)
						: PMApplicationFunctions.PMSessionPrintDialog(fJob.fPrintSession, fJob.fPrintSettings, fPageFormat, accepted);
			}
		} finally {
			// The lock is released before the wait below, so it is not held while the sheet is
			// open.
			CarbonLock.release();
		}
		if (sheetDone != null && fStatus == 0) {
			// a sheet answers through PMSheetDone once the user closed it
			synchronized (this) {
				while (!fDone) {
					try {
						wait();
					} catch (InterruptedException e) {
						// On an interrupt, waiting stops and fAccepted keeps whatever value it
						// had.
						break;
					}
				}
			}
		} else {
			// Without a sheet, the dialog call filled the byte; a nonzero value means accepted.
			fAccepted = accepted[0] != 0;
		}
		// The closure is disposed only after the sheet has answered or failed.
		if (sheetDone != null) sheetDone.dispose();
	}

	/**
	 * Records the user's choice and wakes the thread waiting in show.
	 */
	public synchronized void PMSheetDone(int printSession, int documentWindow, boolean accepted)
	{
		fAccepted = accepted;
		fDone = true;
		notifyAll();
	}

	int getStatus() { return fStatus; }
	boolean isAccepted() { return fAccepted; }
}
