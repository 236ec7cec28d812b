package com.apple.mrj.internal.awt.printing;

import java.awt.Graphics2D;
import java.awt.print.PrinterJob;

/**
 * The graphics of the first pass over a page: it draws into a throwaway image while noting what
 * the painter draws, so that only pages that exist get a native page.
 */
class PeekGraphics extends sun.print.PeekGraphics {
	final PrintingGraphicsHost fHost;

	PeekGraphics(Graphics2D delegate, PrinterJob printerJob, PrintingGraphicsHost host)
	{
		super(delegate, printerJob);
		fHost = host;
	}
}
