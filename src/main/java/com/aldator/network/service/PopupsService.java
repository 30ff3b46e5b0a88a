/*
 * Fetches a server-configured promotional popup for a page position, shows it as a dialog once its
 * banner image has loaded, and reports how the user closed it. Building an instance starts the
 * fetch at once through showPopup, which makes this object the click listener of the close and
 * banner views and the dialog's cancel listener. The first popup in the response fills popupBean
 * and popupName, which the later click, cancel and record calls read. The static popupShowState is
 * shared by all instances: showPopup sets it to 1, and the failure, cancel and click paths set it
 * back to 0.
 */
package com.aldator.network.service;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;
import com.aldator.domain.PopupsBean;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.view.CustomDialog;

import app.core.analytics.Analytics;
import app.network.TypedCallback;
import com.aldator.network.ResponseCallback;
import app.network.HttpClient;
import app.util2.LinkRouter;

import java.util.HashMap;
import java.util.Map;

public class PopupsService implements View.OnClickListener, DialogInterface.OnCancelListener {

    public Context context;
    public PopupsBean popupBean;
    public CustomDialog dialog;
    public ImageView bannerView;
    public int position;
    public String popupName;
    public static int popupShowState;//用于标记弹窗状态
    public long postId;//帖子ID

    /**
     * Keys are the position values given to the constructor; trackClick looks its label up here,
     * so a position with no entry sends a null adv_position.
     */
    public static final Map<Integer, String> popupTitles = new ArrayMap<>();
    static {
        //用于记录在哪个页面弹窗
        popupTitles.put(0, "精选页弹窗");
        popupTitles.put(3, "服务页弹窗");
        popupTitles.put(10, "保险页弹窗");
        popupTitles.put(64, "帖子页弹窗");
        popupTitles.put(16, "首页关注流弹窗");
        popupTitles.put(1, "52周弹窗");
    }

    public PopupsService(Context context, int position) {
        this(context, position, 0L);
    }

    /**
     * A postId of 0 or less means no post context, and loadPopups and sendRecords then leave
     * post_id out of their parameters.
     */
    public PopupsService(Context context, int position, long postId) {
        this.context = context;
        this.position = position;
        this.postId = postId;
        // Runs inside the constructor before popupName can be set, so this first load always goes
        // by position.
        showPopup();
    }

    public static void loadPopupInfo(ResponseCallback<Map<String, String>> responseCallback) {
        HttpClient.post("/popups/", responseCallback);
    }

    public void loadPopups(int position, ResponseCallback<PopupsBean> responseCallback) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("position", position);
        if (postId > 0) {
            param.put("post_id", postId);
        }
        HttpClient.postWithParams("/popups/", param, responseCallback);
    }

    /**
     * A null or empty name falls back to the position-based query; otherwise the named popup is
     * requested directly and position is not sent.
     */
    public void loadPopupsByName(int position, String name, ResponseCallback<PopupsBean> responseCallback) {
        if (TextUtils.isEmpty(name)) {
            loadPopups(position, responseCallback);
        } else {
            HttpClient.post("/popups/" + name, responseCallback);
        }
    }

    public void showPopup() {
        popupShowState = 1;
        dialog = new CustomDialog(context, R.layout.dialog_back_design_activities);
        dialog.findViewById(R.id.iv_close)
                .setOnClickListener(this);
        bannerView = (ImageView) dialog
                .findViewById(R.id.iv_activities);
        bannerView.setOnClickListener(this);

        dialog.setOnCancelListener(this);

        // popupName is read here, before the success callback assigns it from the response.
        loadPopupsByName(this.position, this.popupName, new TypedCallback<PopupsBean>(){

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {
                popupShowState = 0;
            }

            @Override
            public void onSuccess(int statusCode, PopupsBean response) {
                // Only the first popup is used; a null or empty list leaves the dialog unshown and
                // popupShowState still at 1.
                if (response != null && response.getPopups() != null) {
                    if (!response.getPopups().isEmpty()) {
                        popupBean = response.getPopups().get(0);
                        popupName = popupBean.getName();
                        ImageLoader.getInstance().displayImage(popupBean.getBanner(),
                                bannerView, new SimpleImageLoadingListener(){

                                    // The dialog is shown only from this completion callback, so
                                    // it appears only once the banner bitmap has loaded.
                                    @Override
                                    public void onLoadingComplete(String imageUri, View view,
                                            Bitmap loadedImage) {
                                        if (context instanceof Activity) {
                                            // isDestroyed exists only from API 17, so older
                                            // versions rely on the isFinishing check alone to
                                            // avoid showing a dialog over a dead activity.
                                            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                                if (((Activity)context).isDestroyed()) {
                                                    return;
                                                }
                                            }
                                            if (((Activity)context).isFinishing()) {
                                                return;
                                            }
                                        }
                                        dialog.show();
                                    }

                                });
                    }
                }
            }

        });
    }

    /**
     * Sends the record to /popups/{name}/records with the click flag, true for a banner tap and
     * false for the close button or a cancel.
     */
    public void sendRecords(String name, boolean clicked, ResponseCallback<Map<String, String>> responseCallback) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("click", clicked);
        if (postId > 0) {
            param.put("post_id", postId);
        }
        HttpClient.getAutoAuthWithParams("/popups/" + name + "/records", param, responseCallback);
    }

    /**
     * Uses the name of the popup last received; the response and any error are ignored.
     */
    public final void recordClick(boolean clicked) {
        sendRecords(popupName, clicked, new TypedCallback<Map<String, String>>(){

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {

            }

            @Override
            public void onSuccess(int statusCode, Map<String, String> response) {
            }
        });
    }

    /**
     * adv_id and adv_name both carry the popup name, and adv_order is fixed at 1 since a single
     * popup is shown.
     */
    public final void trackClick(PopupsBean bean,int position){
        Analytics.track("AdvClick","adv_position",popupTitles.get(position),"adv_type","弹窗","adv_id",bean.getName(),"adv_name",bean.getName(),"adv_order",1,"adv_link",bean.getLink());
    }

    /**
     * Fires for back-press or outside-tap cancels; the dismiss calls in onClick do not trigger it,
     * so a button close is not recorded twice.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        popupShowState = 0;
        recordClick(false);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A banner tap opens the popup's link, records a click and tracks it before closing; the
        // close button records a non-click.
        if(v.getId() == R.id.iv_activities)
        {
            popupShowState = 0;
            LinkRouter.openLink(context, popupBean.getLink());
            recordClick(true);
            trackClick(popupBean,position);
            dialog.dismiss();
        } else if(v.getId() == R.id.iv_close)
        {
            popupShowState = 0;
            recordClick(false);
            dialog.dismiss();
        }
        // Reported for every click, whichever view was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
