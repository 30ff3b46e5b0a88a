/*
 * Shows a list of coupons passed in through the arguments and lets the user pick a usable one. An
 * optional registry key looks up a ChooseCouponItemImpl in GHSDKGlobalVariable that can supply a
 * custom row item to replace the default. Tapping a usable coupon puts it in the activity result
 * and finishes the activity. The list and key are saved to the instance state, and
 * onViewStateRestored repeats the setup from there.
 */
package com.lanbelio.guihua.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.activity.ChooseCouponActivity;
import com.lanbelio.guihua.base.mvp.adapter.GHAdapterItem;
import com.lanbelio.guihua.base.mvp.fragment.GHIViewRecycleFragment;
import com.lanbelio.guihua.base.mvp.fragment.GHRecycleListFragment;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.bean.MyCouponBeanApp;
import com.lanbelio.guihua.constants.GHSDKGlobalVariable;
import com.lanbelio.guihua.fragmentitem.ChooseCouponItem;
import com.lanbelio.guihua.impl.ChooseCouponItemImpl;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class ChooseCouponListFragment extends GHRecycleListFragment implements GHIViewRecycleFragment {

    public static final String COUPONSTAG = "coupons";
    /**
     * Registry key for the ChooseCouponItemImpl. It is empty or null when the default row item
     * should be used.
     */
    public String key;
    public static final String COUPONSKEYTAG = "CouponsKeyTag";
    private ArrayList<MyCouponBeanApp> myCouponBeanAppList;
    /**
     * Default row item. It is replaced only when the registered implementation returns a non-null
     * item.
     */
    public GHAdapterItem chooseCouponItem = new ChooseCouponItem();

    @Override
    public GHAdapterItem getGHAdapterItem() {
        return chooseCouponItem;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Expects the arguments to hold an ArrayList of MyCouponBeanApp under COUPONSTAG.
        myCouponBeanAppList = (ArrayList) getArguments().getSerializable(COUPONSTAG);
        key = getArguments().getString(COUPONSKEYTAG);
        if (StringUtils.isNotEmpty(key)) {
            // The object registered under this key is expected to be a ChooseCouponItemImpl.
            ChooseCouponItemImpl baseImpl = (ChooseCouponItemImpl) GHSDKGlobalVariable.getInstance().getBaseImplForKey(key);
            if (baseImpl.showCouponItemForAdapterItem() != null) {
                chooseCouponItem = baseImpl.showCouponItemForAdapterItem();
            }
        }
        getListView().setBackgroundColor(GHHelper.getInstance().getResources().getColor(R.color
                .GHSDKF5F5F5));
        // Data is set before showContent so the list appears already populated.
        setData(myCouponBeanAppList);
        showContent();
    }

    @Override
    public int fragmentEmptyLayout() {
        return R.layout.gh_fragment_coupon_empty;
    }

    @Override
    public int getFooterLayout() {
        return R.layout.gh_itemfoot_coupon;
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Positions at or past the list size, such as the footer row, are ignored. With 3 coupons,
        // only positions 0 to 2 can select. Coupons whose canUsed is false also do nothing.
        if (position < myCouponBeanAppList.size() && myCouponBeanAppList.get(position).canUsed) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The chosen coupon travels as a Serializable extra under "coupontag".
            bundle.putSerializable("coupontag", myCouponBeanAppList.get
                    (position));
            intent.putExtras(bundle);
            getActivity().setResult(ChooseCouponActivity.RESULT_OK, intent);
            activityFinish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the list and key so that onViewStateRestored can rebuild the row item and the
        // data.
        outState.putSerializable(COUPONSTAG, myCouponBeanAppList);
        outState.putString(COUPONSKEYTAG, key);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Rebuilds only when a saved coupon list exists. It then repeats the key lookup,
        // background colour, setData and showContent steps from initData.
        if (savedInstanceState != null && savedInstanceState.getSerializable(COUPONSTAG) !=
                null) {
            key = savedInstanceState.getString(COUPONSKEYTAG);
            if (StringUtils.isNotEmpty(key)) {
                ChooseCouponItemImpl baseImpl = (ChooseCouponItemImpl) GHSDKGlobalVariable.getInstance().getBaseImplForKey(key);
                if (baseImpl.showCouponItemForAdapterItem() != null) {
                    chooseCouponItem = baseImpl.showCouponItemForAdapterItem();
                }
            }
            getListView().setBackgroundColor(GHHelper.getInstance().getResources().getColor(R.color
                    .GHSDKF5F5F5));
            setData(myCouponBeanAppList);
            showContent();
        }
    }
}
