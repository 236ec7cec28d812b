/*
 * Builds the twelve-byte window metrics record of six two-byte shorts. Setters exist only for
 * metricSize, titleHeight and titleWidth, so popupTabOffset, popupTabWidth and popupTabPosition at
 * 6, 8 and 10 change only through the copy constructor or inherited methods.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * metricSize at 0, titleHeight at 2, titleWidth at 4, popupTabOffset at 6, popupTabWidth at 8,
 * popupTabPosition at 10.
 */
public class ThemeWindowMetricsStruct extends ByteArrayStruct {
	public static final int sizeOfThemeWindowMetrics = 12;

	public ThemeWindowMetricsStruct() {
		super(sizeOfThemeWindowMetrics);
	}

	public ThemeWindowMetricsStruct(Struct source, int offset) {
		super(sizeOfThemeWindowMetrics);
		setBytesAt(0, source.getBytesAt(offset, sizeOfThemeWindowMetrics));
	}

	protected ThemeWindowMetricsStruct(int size) {
		super(size);
	}

	public final void setMetricSize(short value) {
		setShortAt(0, value);
	}

	public final void setTitleHeight(short value) {
		setShortAt(2, value);
	}

	public final void setTitleWidth(short value) {
		setShortAt(4, value);
	}
}
