/*
 * Connects each view field of FundAssetsFragment to the view with the matching id under source,
 * and routes clicks on ll_asset_one to the fragment's onViewClicked. unbind sets every field back
 * to null and detaches the click listener, which is why the fragment checks rlFundAssets for null
 * before using its views. The binding must be unbound only once, because a second call throws.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import butterknife.internal.Utils;

public class FundAssetsFragment_ViewBinding implements Unbinder {
    /**
     * The target is kept so that unbind can clear its fields, and it is nulled there to mark the
     * binding as cleared.
     */
    public FundAssetsFragment target;

    /**
     * The clicked view is kept so that unbind can remove its listener.
     */
    public View llAssetOne;

    @UiThread
    public FundAssetsFragment_ViewBinding(final FundAssetsFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing under source or if the view has a different type,
        // so the layout must contain every one of these ids.
        target.mLlMyFundAsset = Utils.findRequiredViewAsType(source, R.id.ll_my_fund_asset, "field 'mLlMyFundAsset'", LinearLayout.class);
        target.llBox = Utils.findRequiredViewAsType(source, R.id.ll_box, "field 'llBox'", LinearLayout.class);
        target.tvAssetTitlet = Utils.findRequiredViewAsType(source, R.id.tv_asset_titlet, "field 'tvAssetTitlet'", TextView.class);
        target.mTvSaveCount = Utils.findRequiredViewAsType(source, R.id.tv_save_count, "field 'mTvSaveCount'", TextView.class);
        target.tvDayDesc = Utils.findRequiredViewAsType(source, R.id.tv_day_desc, "field 'tvDayDesc'", TextView.class);
        target.mTvYesterdayEarnings = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_earnings, "field 'mTvYesterdayEarnings'", MultiColorTextView.class);
        target.eyeCheck = Utils.findRequiredViewAsType(source, R.id.fund_eye_check, "field 'eyeCheck'", CheckBox.class);
        target.eyeCheck2 = Utils.findRequiredViewAsType(source, R.id.eye_check_2, "field 'eyeCheck2'", CheckBox.class);
        target.tvTodayYes = Utils.findRequiredViewAsType(source, R.id.tv_today_yesterday, "field 'tvTodayYes'", TextView.class);
        target.flItem1 = Utils.findRequiredViewAsType(source, R.id.fl_item_1, "field 'flItem1'", FrameLayout.class);
        target.flItem2 = Utils.findRequiredViewAsType(source, R.id.fl_item_2, "field 'flItem2'", FrameLayout.class);
        target.flItem3 = Utils.findRequiredViewAsType(source, R.id.fl_item_3, "field 'flItem3'", FrameLayout.class);
        target.flItem4 = Utils.findRequiredViewAsType(source, R.id.fl_item_4, "field 'flItem4'", FrameLayout.class);
        target.llMyFundAsset2 = Utils.findRequiredViewAsType(source, R.id.ll_my_fund_asset_2, "field 'llMyFundAsset2'", LinearLayout.class);
        target.rlFundAssets = Utils.findRequiredViewAsType(source, R.id.rl_fund_assets, "field 'rlFundAssets'", RelativeLayout.class);
        target.tvYm = Utils.findRequiredViewAsType(source, R.id.tv_ym, "field 'tvYm'", TextView.class);
        target.tvWj = Utils.findRequiredViewAsType(source, R.id.tv_wj, "field 'tvWj'", TextView.class);

        // This view is looked up only to attach the click handler, and it is not stored on the
        // fragment.
        View view = Utils.findRequiredView(source, R.id.ll_asset_one, "method 'onViewClicked'");
        this.llAssetOne = view;
        // The debouncing listener filters out rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FundAssetsFragment target = this.target;
        // target is null only after an earlier unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's reference is dropped before the fields are cleared, so the fragment is no
        // longer reachable from this object.
        this.target = null;

        // After this, the fragment's methods that check rlFundAssets for null return early instead
        // of touching released views.
        target.mLlMyFundAsset = null;
        target.llBox = null;
        target.tvAssetTitlet = null;
        target.mTvSaveCount = null;
        target.tvDayDesc = null;
        target.mTvYesterdayEarnings = null;
        target.eyeCheck = null;
        target.eyeCheck2 = null;
        target.tvTodayYes = null;
        target.flItem1 = null;
        target.flItem2 = null;
        target.flItem3 = null;
        target.flItem4 = null;
        target.llMyFundAsset2 = null;
        target.rlFundAssets = null;
        target.tvYm = null;
        target.tvWj = null;

        // Detaching the listener stops a later click from reaching a fragment whose view fields
        // are now null.
        llAssetOne.setOnClickListener(null);
        llAssetOne = null;
    }
}
