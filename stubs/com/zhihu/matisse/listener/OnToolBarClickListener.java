// Stand-in for the Matisse fork this app used (not served here): told when the picker's back or next button is pressed.
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.ArrayList;

public interface OnToolBarClickListener {
    void onBack();

    void onNext(ArrayList<Uri> uris, ArrayList<String> paths);
}
