/*
 * Applies the current shift state to the keyboard on the handler's thread.
 */
package cn.landania.passguard;

final class ShiftRunnable implements Runnable {

	ShiftRunnable(ShiftDelayThread thread) {
		this.thread = thread;
	}

	private ShiftDelayThread thread;
	
	@Override
	public final void run() {
		thread.clickListener.keyboard.setShfiftState();
	}
}
