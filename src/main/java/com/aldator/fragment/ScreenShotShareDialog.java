/*
 * Full-screen dialog that offers to share a screenshot image through one of four channels. The
 * image path arrives in the arguments under "imageUrl" and is read in onCreate. It is passed to
 * ShareHelper when a channel button is tapped. Each choice, and cancel, then dismisses the dialog.
 * The lifecycle overrides only report events to the Sensors analytics helpers.
 */
package com.aldator.fragment;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;
import com.aldator.utils.ShareHelper;


/**
 * 截屏分享弹框
 */
public class ScreenShotShareDialog extends DialogFragment implements View.OnClickListener {

    private ImageView iv_share_image;
    /**
     * Path of the image to share, read once in onCreate from the arguments that newInstance sets.
     */
    private String imagePath;


    public ScreenShotShareDialog() {
    }


    public static ScreenShotShareDialog newInstance(String imagePath) {
        ScreenShotShareDialog fragment = new ScreenShotShareDialog();
        Bundle args = new Bundle();
        args.putString("imageUrl", imagePath);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Must come before super.onActivityCreated, which sets the dialog's content view;
        // requesting a window feature after content has been added throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        //透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Makes the window fill the screen, and its transparent background lets only the inflated
        // layout show.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the dialog was built through newInstance; without arguments getArguments() is
        // null and this line throws.
        imagePath = getArguments().getString("imageUrl");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_screenshot, container, false);
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // All five buttons share this listener, and onClick dispatches on the view id.
        view.findViewById(R.id.tv_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_wx).setOnClickListener(this);
        view.findViewById(R.id.tv_wechat).setOnClickListener(this);
        view.findViewById(R.id.tv_weibo).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        iv_share_image = (ImageView) view.findViewById(R.id.iv_share_image);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_qq) {
            ShareHelper.shareImageToQQ(getActivity(), imagePath);
            dismiss();
        } else if (id == R.id.tv_wx) {
            // tv_wx and tv_wechat both call shareImage and differ only in the integer they pass, 1
            // or 2.
            ShareHelper.shareImage(getActivity(), imagePath, 1);
            dismiss();
        } else if (id == R.id.tv_wechat) {
            ShareHelper.shareImage(getActivity(), imagePath, 2);
            dismiss();
        } else if (id == R.id.tv_weibo) {
            // Weibo gets empty text together with the image path.
            ShareHelper.shareTextToWeibo(getActivity(), "", imagePath);
            dismiss();
        } else if (id == R.id.tv_cancel) {
            //关闭
            dismiss();
        }
        // Runs for every click, including ids that match no button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each lifecycle override calls super first and then reports to FragmentTrackHelper.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
