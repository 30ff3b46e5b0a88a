package app.widget.view.helper;

import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

/**
 * Sizing for the tab badges (MsgView).
 */
public class MsgViewUtils {

    /**
     * Makes the badge a square of size pixels (a dot, since MsgView rounds its corners).
     */
    public static void setSize(MsgView msgView, int size) {
        if (msgView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(size, size);
        } else {
            lp.width = size;
            lp.height = size;
        }
        msgView.setLayoutParams(lp);
    }
}
