/*
 * Waits 500 ms off the UI thread, then posts ReplaceTextRunnable to the keyboard handler to mask
 * the typed text.
 */
package cn.landania.passguard;

final class ReplaceTextDelayThread extends Thread {
	ReplaceTextDelayThread(KeyClickListener listener) {
		this.clickListener = listener;
	}

	KeyClickListener clickListener;

	@Override
	public final void run() {
		try {
			sleep(500);
			clickListener.keyboard.handler.post(new ReplaceTextRunnable(this));
			
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}
}
