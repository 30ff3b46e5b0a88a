/*
 * Callback for item clicks, carrying the standard AdapterView click arguments.
 */
package com.aldator.common.dialog;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemClickListener {
    void OnItemClick(AdapterView<?> parent, View view, int position, long id);
}
