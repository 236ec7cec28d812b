package com.apple.mrj.internal.awt.printing;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

/**
 * A document of unknown length whose pages all have one format and one painter; printing goes on
 * until the painter reports NO_SUCH_PAGE.
 */
class OpenBook implements Pageable {
	private final PageFormat fFormat;
	private final Printable fPainter;

	OpenBook(PageFormat format, Printable painter)
	{
		fFormat = format;
		fPainter = painter;
	}

	public int getNumberOfPages() { return UNKNOWN_NUMBER_OF_PAGES; }
	public PageFormat getPageFormat(int pageIndex) { return fFormat; }
	public Printable getPrintable(int pageIndex) { return fPainter; }
}
