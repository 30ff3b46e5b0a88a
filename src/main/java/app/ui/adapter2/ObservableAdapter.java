package app.ui.adapter2;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;

/**
 * Data structures similar to the ListAdapter.
 */
public abstract class ObservableAdapter {

	/**
	 * This single public observable carries every notification for this adapter.
	 */
	public final DataSetObservable observable = new DataSetObservable();

	/**
	 * Gets count.
	 *
	 * @return the count
	 */
	public int getCount() {
		return getItemCount();
	}

	/**
	 * Gets the layout that each card view is inflated from.
	 *
	 * @return the layout id
	 */
	public abstract int getLayoutId();

	/**
	 * Gets item.
	 *
	 * @param i the index
	 * @return the item
	 */
	public abstract Object getItem(int i);

	/**
	 * Gets item count.
	 *
	 * @return the item count
	 */
	public abstract int getItemCount();

	/**
	 * Bind item.
	 *
	 * @param itemView the item view
	 * @param position the position
	 */
	public abstract void bindItem(View itemView, int position);


	public abstract Rect getItemRect(View itemView);


	/**
	 * Notify data set changed.
	 */
	public void notifyDataSetChanged() {
		observable.notifyChanged();
	}

	/**
	 * Register data set observer.
	 *
	 * @param observer the observer
	 */
	public void registerDataSetObserver(DataSetObserver observer) {
		// Registering drops every earlier observer, so only the most recent one hears
		// notifyDataSetChanged.
		observable.unregisterAll();
		observable.registerObserver(observer);
	}

}
