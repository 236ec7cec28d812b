package com.apple.mrj.internal.awt;

/**
 * QDGraphics for printing: the port it draws into is a printer's, which is closed once the page
 * is done, so what it drew is sent when it is disposed rather than left in the pipeline.
 */
class QDPrintGraphics extends QDGraphics {

	QDGraphics newCopy() {
		return new QDPrintGraphics();
	}

	public void dispose() {
		if (fPipeline != null)
			fPipeline.flush();
		super.dispose();
	}
}
