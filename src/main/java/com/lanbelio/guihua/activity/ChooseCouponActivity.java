/*
 * Shows a coupon list for picking one and is started for a result by startChooseCouponActivity.
 * The caller's ChooseCouponItemImpl goes into the GHSDKGlobalVariable link map, and only its key
 * travels with the coupon list. initData passes both to a ChooseCouponListFragment, and onDestroy
 * removes the key. The right-hand action returns RESULT_OK with no coupon.
 */
package com.lanbelio.guihua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.base.mvp.GHABActivity;
import com.lanbelio.guihua.bean.MyCouponBeanApp;
import com.lanbelio.guihua.constants.GHSDKGlobalVariable;
import com.lanbelio.guihua.fragment.ChooseCouponListFragment;
import com.lanbelio.guihua.impl.ChooseCouponItemImpl;

import java.util.ArrayList;

public class ChooseCouponActivity extends GHABActivity{


    /**
     * Result code 3, returned by noUsed; it hides Activity.RESULT_OK, which is -1.
     */
    public static final int RESULT_OK = 3;
    public static final String COUPONTAG = "coupontag";
    public static final String CHOOSECOUPONTAG = "ChooseCouponTag";
    public static final String COUPONSTAG = "coupons";

    private String linkMapkey;


    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * The key is stored with putSerializable but read back with getStringExtra, which works
     * because a String is itself serializable. RESULT is the request code the caller gets back in
     * onActivityResult.
     */
    public static void startChooseCouponActivity(FragmentActivity activity, ChooseCouponItemImpl chooseCouponItemImpl, ArrayList<MyCouponBeanApp> couponList,int RESULT) {
        String linkMapkey = GHSDKGlobalVariable.getInstance().setBaseImplToLinkMap(chooseCouponItemImpl);
            Bundle bundle=new Bundle();
            bundle.putSerializable(COUPONSTAG,couponList);
            bundle.putSerializable(CHOOSECOUPONTAG,linkMapkey);
            Intent intent=new Intent();
            intent.setClass(activity,ChooseCouponActivity.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent,RESULT);
    }

    @Override
    public int actionBarLayoutID() {
        return R.layout.gh_actionbar;
    }

    @Override
    public void setActionbarTitle(Object bindValue, int actionbarlayoutID) {
        super.setActionbarTitle(bindValue, actionbarlayoutID);
        tv_title.setText((String)bindValue);
    }

    @Override
    public int layoutId() {
        return R.layout.gh_activity_pay_method;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionbarTitle(this.getString(R.string.gh_my_coupon),0);
        tvRight.setText(getString(R.string.gh_no_use));
        linkMapkey =getIntent().getStringExtra(CHOOSECOUPONTAG);
        ArrayList<MyCouponBeanApp> myCouponBeanApps = (ArrayList<MyCouponBeanApp>) getIntent().getSerializableExtra(COUPONSTAG);
        ChooseCouponListFragment chooseCouponListFragment=new ChooseCouponListFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable(COUPONSTAG,myCouponBeanApps);
        // The fragment reads the key under CouponsKeyTag, a different name from this activity's
        // own extra.
        bundle.putString("CouponsKeyTag",linkMapkey);
        chooseCouponListFragment.setArguments(bundle);
        commitFragment(R.id.fl_banks,chooseCouponListFragment);
    }



    @OnClick(R.id.tv_left)
    public void finish(View view) {
        activityFinish();
    }

    @OnClick(R.id.tv_right)
    public void noUsed(View view) {
        // Reports that no coupon was chosen: the result carries null under coupontag, the same
        // name as COUPONTAG.
        Intent i=new Intent();
        Bundle b=new Bundle();
        b.putSerializable("coupontag",null);
        i.putExtras(b);
        setResult(RESULT_OK,i);
        activityFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the impl registered at launch so the global map does not keep it.
        GHSDKGlobalVariable.getInstance().removeBaseImplForKey(linkMapkey);
    }
}
