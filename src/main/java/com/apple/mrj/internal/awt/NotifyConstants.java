/*
 * Four int codes, implicitly static and final, visible unqualified to implementing classes.
 */
package com.apple.mrj.internal.awt;

interface NotifyConstants
{
	/*
		0 = dehighlighted
		1 = highlighted
		2 = suspended
		3 = resumed
	*/

	int kDehighlighted = 0;
	int kHighlighted = 1;
	int kSuspended = 2;
	int kResumed = 3;
}
