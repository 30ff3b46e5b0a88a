// Stand-in for Matisse (not served here): told when the picker's "original image" box changes.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
