package com.apple.MacOS;

/**
 * The callback of a sound channel: when the channel reaches a callBackCmd, the thread waiting in
 * SndChannel.CallBackWait is woken.
 */
class SndCallBackUPP extends MethodClosure {

	private SndChannel itsChannel;

	SndCallBackUPP(SndChannel channel) {
		super("SndCallBack", SIG_FUNC + SIG_4BYTE + SIG_4BYTE + SIG_ENDFUNC + SIG_VOID,
			kPascalStackBased | STACK_ROUTINE_PARAMETER(1, 4) | STACK_ROUTINE_PARAMETER(2, 4));
		itsChannel = channel;
	}

	void SndCallBack(int chan, int cmd) {
		synchronized (itsChannel) {
			itsChannel.notify();
		}
	}
}
