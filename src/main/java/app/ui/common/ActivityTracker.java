/*
 * Keeps a map from activity class name to a live activity, with one shared instance created when
 * the nested Holder class is first used.
 */
package app.ui.common;

import android.app.Activity;

import java.util.HashMap;

public class ActivityTracker{
	/**
	 * Keyed by class name, so at most one activity per class is held at a time.
	 */
	private HashMap map = new HashMap<>();

	public ActivityTracker() {

	}

	public static class Holder {
		public static final ActivityTracker INSTANCE = new ActivityTracker();

		public static ActivityTracker getInstance() {
			return INSTANCE;
		}
	}

	public static ActivityTracker getInstance() {
		return Holder.getInstance();
	}

	/** Tracks the activity under its class name; a later one of the same class replaces it. */
	public void addActivity(Activity activity) {
		map.put(activity.getClass().getName(), activity);
	}

	public void removeActivity(Activity activity) {
		// Removes by class name, so removing an older instance also drops a newer one of the same
		// class that replaced it.
		map.remove(activity.getClass().getName());
	}

	public void onActivityCreated(Activity activity) {

	}

	public void onActivityPaused(Activity activity) {

	}

	public void onActivityDestroyed(Activity activity) {

	}
}
