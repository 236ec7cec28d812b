package com.apple.mrj.internal.awt;

import com.apple.mrj.jdirect.ByteArrayStruct;

/**
 * An array of ScrapFlavorInfo records as GetScrapFlavorInfoList fills it: per record the flavor
 * type at 0 and the flavor flags at 4.
 */
class ScrapFlavorInfoArray extends ByteArrayStruct {
	static final int sizeOfScrapFlavorInfo = 8;

	ScrapFlavorInfoArray(int count) {
		super(count * sizeOfScrapFlavorInfo);
	}

	int getFlavorType(int index) {
		return getIntAt(index * sizeOfScrapFlavorInfo);
	}

	int getFlavorFlags(int index) {
		return getIntAt(index * sizeOfScrapFlavorInfo + 4);
	}
}
