/*
 * Performs one backspace on the UI thread: when masked it drops the last stored asterisk, then
 * deletes through the callback.
 */
package cn.landania.passguard;

final class BackspaceRepeatRunnable implements Runnable {
	private BackspaceRepeatThread thread;

	BackspaceRepeatRunnable(BackspaceRepeatThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		if (thread.listener.keyboard.masked) {
			thread.listener.keyboard.removeLastAsterisk();
		}
		thread.listener.keyboard.callBack.backsapce();
	}
}
