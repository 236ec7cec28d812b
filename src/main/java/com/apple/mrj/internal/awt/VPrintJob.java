package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.generated.MemoryFunctions;
import com.apple.mrj.macos.generated.PrintingFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.TPrPortStruct;
import com.apple.mrj.macos.generated.TPrStatusStruct;
import com.apple.mrj.macos.generated.TPrintStruct;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * A print job of the Printing Manager. The job dialog is shown when the job is made; each
 * getGraphics starts a page, drawn through QDPrintGraphics into the printing port in the printer's
 * own coordinates; end closes the document and prints it, from the spool file when the driver
 * spooled it.
 */
class VPrintJob extends PrintJob {
	static final byte bSpoolLoop = 1;

	private final TPrintStruct fPrint;
	private TPrPortStruct fPort;
	private PortManager fPortManager;
	private QDPipeline fPipeline;
	private QDPrintGraphics fPage;
	private boolean fEnded;

	private VPrintJob(TPrintStruct print) {
		fPrint = print;
	}

	/**
	 * Null when the user cancels the job dialog. The Printing Manager takes no document title;
	 * the driver names the job.
	 */
	static VPrintJob create(Frame frame, String title) throws IOException {
		synchronized (VToolkit.LOCK) {
			PrintingFunctions.PrOpen();
			checkError();
			int hPrint = MemoryFunctions.NewHandleClear(TPrintStruct.sizeOfTPrint);
			PrintingFunctions.PrintDefault(hPrint);
			if (!PrintingFunctions.PrJobDialog(hPrint)) {
				MemoryFunctions.DisposeHandle(hPrint);
				PrintingFunctions.PrClose();
				return null;
			}
			return new VPrintJob(new TPrintStruct(hPrint));
		}
	}

	static void checkError() throws IOException {
		short err = PrintingFunctions.PrError();
		if (err != 0)
			throw new IOException("Printing Manager error " + err);
	}

	private Rectangle getPageRect() {
		RectStruct page = fPrint.getRPage();
		return new Rectangle(page.getLeft(), page.getTop(), page.getRight() - page.getLeft(), page.getBottom() - page.getTop());
	}

	/**
	 * Each call ends the page before and starts the next; null once the job has ended.
	 */
	public Graphics getGraphics() {
		synchronized (VToolkit.LOCK) {
			if (fEnded)
				return null;
			closePage();
			if (fPort == null) {
				fPort = new TPrPortStruct(PrintingFunctions.PrOpenDoc(fPrint, null, 0));
				fPipeline = new QDPipeline();
				fPortManager = new PortManager(fPort.getPointer(), 0, null, PortManager.kPrinting);
				fPortManager.setPipeline(fPipeline);
			}
			PrintingFunctions.PrOpenPage(fPort.getPointer(), null);
			fPage = new QDPrintGraphics();
			fPage.initialize(fPort.getPointer(), null, fPortManager, 0, 0, getPageRect(), Color.black, new Font("Dialog", Font.PLAIN, 12));
			return fPage;
		}
	}

	private void closePage() {
		if (fPage != null) {
			fPage.dispose();
			fPage = null;
			PrintingFunctions.PrClosePage(fPort);
		}
	}

	public Dimension getPageDimension() {
		Rectangle page = getPageRect();
		return new Dimension(page.width, page.height);
	}

	public int getPageResolution() {
		return fPrint.getIHRes();
	}

	public boolean lastPageFirst() {
		return false;
	}

	public void end() {
		synchronized (VToolkit.LOCK) {
			if (fEnded)
				return;
			fEnded = true;
			closePage();
			if (fPort != null) {
				PrintingFunctions.PrCloseDoc(fPort);
				if (fPrint.getBJDocLoop() == bSpoolLoop && PrintingFunctions.PrError() == 0)
					PrintingFunctions.PrPicFile(fPrint.getHandle(), 0, 0, 0, new TPrStatusStruct().getByteArray());
				fPortManager.dispose();
				fPipeline.dispose();
			}
			MemoryFunctions.DisposeHandle(fPrint.getHandle());
			PrintingFunctions.PrClose();
		}
	}
}
