package cn.landania.passguard;

/**
 * A Thread that continuously posts a job to delete a character on the form. 
 * The deletion is done through a job posted to 
 * the Android UI thread handler. This is done every 100 ms 
 */

final class BackspaceRepeatThread extends Thread {

	BackspaceLongClickListener listener;

	BackspaceRepeatThread(BackspaceLongClickListener lstard) {
		this.listener = lstard;
	}

	@Override
	public final void run() {
		try {
			// Runs until touch-up clears longPressing; at 100 ms per pass, about ten characters go
			// per second.
			while (listener.keyboard.longPressing) {
				listener.keyboard.handler.post(new BackspaceRepeatRunnable(this));
				sleep(100);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
