/*
 * Runs on the keyboard handler and has the callback replace the shown text with asterisks.
 */
package cn.landania.passguard;

final class ReplaceTextRunnable implements Runnable {
	private ReplaceTextDelayThread thread;

	ReplaceTextRunnable(ReplaceTextDelayThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		thread.clickListener.keyboard.callBack.replaceText();
	}
}
