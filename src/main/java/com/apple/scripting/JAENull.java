package com.apple.scripting;

	// placeholder stored by JAERecord in place of null values
class JAENull {
	/**
	 * The single shared instance. JAERecord tests for it with ==, so no other instance must be
	 * stored.
	 */
	static JAENull gJAENull = new JAENull();
}
