// Stand-in for the SensorsData 6.0 class name (absent in the served 6.6.1): forwards to 6.6.1's autotrack.aop.SensorsDataAutoTrackHelper.
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    public static void trackListView(AdapterView<?> parent, View view, int position) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
