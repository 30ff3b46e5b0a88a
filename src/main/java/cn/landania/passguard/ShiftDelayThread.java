/*
 * Waits 200 ms after a second shift tap. If no tap has set shiftBusy in that time, it sets it,
 * flips shifted and posts ShiftRunnable to the handler.
 */
package cn.landania.passguard;

final class ShiftDelayThread extends Thread {

	KeyClickListener clickListener;

	ShiftDelayThread(KeyClickListener listener) {
		clickListener = listener;
	}

	@Override
	public final void run() {
		try {
			sleep(200);
			if (!clickListener.keyboard.shiftBusy) {
				clickListener.keyboard.shiftBusy = true;
				clickListener.keyboard.shifted = !clickListener.keyboard.shifted;
				clickListener.keyboard.handler.post(new ShiftRunnable(this));

			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
