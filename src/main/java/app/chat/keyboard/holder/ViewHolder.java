/*
 * Caches an inflated list row and its child views so an adapter can reuse them. get inflates a new
 * row when no recycled view is given, and otherwise recovers the holder from the recycled view's
 * tag. findView looks each id up in the row once and then serves it from a sparse array.
 */
package app.chat.keyboard.holder;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {

    public final SparseArray<View> views;
    public final View itemView;

    public ViewHolder(ViewGroup parent, int layoutId, int position) {
        this.views = new SparseArray<View>();
        this.itemView = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        // Storing the holder as the tag is what lets get return it when this row comes back as a
        // recycled view.
        itemView.setTag(this);
    }

    public static ViewHolder get(View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(parent, layoutId, position);
        } else {
            return (ViewHolder) convertView.getTag();
        }
    }

    public View getItemView() {
        return itemView;
    }

    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

}
