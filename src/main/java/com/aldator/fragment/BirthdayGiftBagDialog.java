/*
 * Birthday gift dialog that fetches its greeting before it appears. show(activity, tag) shows the
 * dialog at once if text is already known; otherwise it asks CalendarApi.getBirthdayGifts for the
 * text behind a loading dialog and shows it on success. Tapping the open button spins it and, as
 * the spin starts, claims the gift. On success the coupon rate is displayed and the closed bag is
 * swapped for the open one. The other buttons dismiss and then navigate. The dialog cannot be
 * cancelled by touching outside, has no title and has a transparent window. The lifecycle
 * overrides forward events to FragmentTrackHelper.
 */
package com.aldator.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.GHSaveMoneyRecordsActivity;
import com.aldator.client.R;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.utils.PromptManager;

import android.animation.AnimatorListenerAdapter;
import app.network.TypedCallback;
import app.api.CalendarApi;
import app.api.TradeApi;

import java.util.Map;

public class BirthdayGiftBagDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Also used as the argument key under which newInstance stores the birthday text.
     */
    public static final String TAG = "tag";
    /**
     * Non-null while a spin is in progress; onClick uses this to ignore repeated taps on the open
     * button.
     */
    private ObjectAnimator mAnim;
    private View mLlGiftBagClose;
    private View mLlGiftBagOpen;
    private String mBirthdayText;
    private TextView mTvText;
    private TextView mTvRateCoupon;
    private TextView mTvCouponDenomination;
    private TextView mTvValidity;

    private void loadData() {

    }

    private void getGiftInfo() {
        CalendarApi.claimBirthdayGift(new TypedCallback<Map<String, String>>() {
            @Override
            public void onSuccess(int status, Map<String, String> dataMap) {
                // The bag views are only swapped once initViews has run. The rate gets a percent
                // sign, e.g. "5" shows as "5%".
                if (mLlGiftBagClose != null && mLlGiftBagOpen != null) {
                    mTvCouponDenomination.setText(dataMap.get("rate") + "%");
                    mLlGiftBagClose.setVisibility(View.INVISIBLE);
                    mLlGiftBagOpen.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int status, ErrorInfo errorInfo) {
                // The error toast needs an attached activity, hence the isAdded check.
                if (isAdded()) PromptManager.showAppToast(getActivity(), errorInfo.getMessage());
            }

            @Override
            public void onFinish() {
                // Cancels the spin and clears mAnim, so a later tap on the open button can start a
                // new spin and claim again.
                if (mAnim != null) {
                    mAnim.cancel();
                    mAnim = null;
                }
            }
        });
    }

    private void initViews(View v) {
        mLlGiftBagClose = v.findViewById(R.id.ll_gift_bag_close);
        mLlGiftBagOpen = v.findViewById(R.id.ll_gift_bag_open);
        mTvText = (TextView) v.findViewById(R.id.tv_text);
        mTvRateCoupon = (TextView) v.findViewById(R.id.tv_rate_coupon);
        mTvCouponDenomination = (TextView) v.findViewById(R.id.tv_coupon_denomination);
        mTvValidity = (TextView) v.findViewById(R.id.tv_validity);
        v.findViewById(R.id.ib_open_gift).setOnClickListener(this);
        v.findViewById(R.id.ib_close).setOnClickListener(this);
        v.findViewById(R.id.ib_52).setOnClickListener(this);
        v.findViewById(R.id.ib_12).setOnClickListener(this);
        mTvText.setText(mBirthdayText);
    }

    /**
     * Used when no text is known yet. The loading dialog is cancelled in onFinish, and also on
     * success before the dialog is shown.
     */
    private void loadBirthdarGiftBag(final FragmentActivity activity, final String tag) {
        PromptManager.showLoadingDialog(activity, false);
        CalendarApi.getBirthdayGifts(new TypedCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(int status, Map<String, Object> dataMap) {
                // The text is stored before showing so initViews can put it into the text view.
                mBirthdayText = (String) dataMap.get("text");
                PromptManager.cancelLoadingDialog();
                // Calls the FragmentManager overload of show, not the activity overload, so this
                // does not loop back into another fetch.
                show(activity.getSupportFragmentManager(), tag);
            }

            @Override
            public void onFailure(int status, ErrorInfo errorInfo) {

            }

            @Override
            public void onFinish() {
                PromptManager.cancelLoadingDialog();
            }
        });
    }

    public static BirthdayGiftBagDialog newInstance(String birthdayText) {
        BirthdayGiftBagDialog dialog = new BirthdayGiftBagDialog();
        Bundle args = new Bundle();
        args.putString(TAG, birthdayText);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        loadData();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_open_gift:
                if (mAnim == null) {
                    // One full turn about the Y axis per 1000 ms, repeated 360 times, unless
                    // onFinish cancels it sooner.
                    mAnim = ObjectAnimator.ofFloat(v, "rotationY", 0.0F, 360.0F);
                    mAnim.setDuration(1000L).setRepeatCount(360);
                    mAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // The claim request fires when the spin starts, once per animation
                            // started.
                            getGiftInfo();
                        }
                    });
                    mAnim.start();
                }
                break;
            case R.id.ib_close:
                dismiss();
                break;
            case R.id.ib_52:
                dismiss();
                // The dialog is dismissed before navigating, the same way for both navigation
                // buttons.
                GHSaveMoneyRecordsActivity.invoke(getActivity());
                break;
            case R.id.ib_12:
                dismiss();
                // Routes to the wage plan screen with round_no -1 and the channel constant as id.
                ARouter.getInstance().build("/app/wage_plan")
                        .withInt("round_no", -1).withString("id", TradeApi.CHANNEL_1001).navigation();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            mBirthdayText = getArguments().getString(TAG, mBirthdayText);
        //点击背景不能取消dialog
        setCancelable(false);
        //不显示标题
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //设置透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.calendar_birthday_gift_bag, null);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initViews(view);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * dialog显示之前，先获取dialog数据，如果请求成功再show()
     */
    public void show(FragmentActivity activity, String tag) {
        // Text already set through newInstance or an earlier fetch shows the dialog with no
        // request.
        if (!TextUtils.isEmpty(mBirthdayText))
            super.show(activity.getSupportFragmentManager(), tag);
        else
            loadBirthdarGiftBag(activity, tag);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
