/*
 * Shows a list of coupons passed in through an Intent and lets the user pick one. invoke packs the
 * coupon list, purchase amount and activity id as extras, and initParamsAndView reads them back
 * under the same keys and routes row clicks to processClickEvent. A tap on a row whose coupon-name
 * view is in the selected state only shows a toast with the coupon's fulfill amount. Other taps go
 * to notifySelectItem, which updates selection flags on the adapter data, and the screen finishes
 * if a coupon is still selected afterwards. mSelectedPos links successive clicks, so a second tap
 * on the same row toggles it.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.adapter.GHCoupons12SelectAdapter;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.utils.PromptManager;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CouponSelectActivity extends SimpleActivity {

    @BindView(R.id.recyclerView)
    public EXRecyclerView_ recyclerView;
    @BindView(R.id.tv_coupons_history)
    public TextView tvCouponsHistory;
    @BindView(R.id.ll_nodata_container)
    public LinearLayout llNodataContainer;
    /**
     * Its data list holds the selection state; notifySelectItem returns early and isSelectedCoupon
     * reports false while this is null.
     */
    private GHCoupons12SelectAdapter mGHCouponsAdapter;
    private ArrayList<GHCouponsInfo> mCoupons;
    private String mBuyMoney;
    /**
     * Index into the adapter data of the last handled row, or -1 before any click, so the first
     * click takes the clear-all-then-select branch.
     */
    private int mSelectedPos = -1;
    private String mActivitiesId;

    /**
     * The keys used here must match those read in initParamsAndView. The list is stored through
     * the Serializable overload of putExtra, since ArrayList implements Serializable.
     */
    public static void invoke(Context context, String activitiesId, ArrayList<GHCouponsInfo> coupons, String buyMoney) {
        Intent intent = new Intent(context, CouponSelectActivity.class);
        intent.putExtra("coupons", coupons);
        intent.putExtra("buy_money", buyMoney);
        intent.putExtra("activitiesId", activitiesId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_ghcoupons_select_list;
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through
        // CouponSelectActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // getExtras() returns null for an Intent with no extras, so this screen must be started
        // with extras such as those set by invoke.
        mBuyMoney = getIntent().getExtras().getString("buy_money");
        // Unchecked cast that relies on the value under "coupons" being an ArrayList of
        // GHCouponsInfo.
        mCoupons = (ArrayList<GHCouponsInfo>) getIntent().getExtras().get("coupons");
        mActivitiesId = getIntent().getExtras().getString("activitiesId");
        recyclerView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                processClickEvent(adapter, view, position);
            }
        });
    }

    /**
     * The raw list position is one more than the data index, so position - 1 is used for both the
     * lookup and the selection; tapping position 3 reads data item 2. Any exception, such as a
     * null link in the regulation chain or an index out of range, is printed and the tap is
     * dropped.
     */
    private void processClickEvent(BaseQuickAdapter adapter, View view, int position) {
        try {
            View tvCouponName = view.findViewById(R.id.tv_coupon_name);
            // The branch depends on the selected state of the row's view, not on the selected flag
            // of the data item.
            if (tvCouponName != null && tvCouponName.isSelected()) {
                //提示当前金额不满足使用条件
                GHCouponsInfo item = (GHCouponsInfo) adapter.getItem(position - 1);
                // fulfill_amount is cast to int before %d formatting, so an amount of 99.9 is
                // shown as 99.
                PromptManager.showAppToast(getApplicationContext(), String.format("持有金额不足%d元",
                        (int) item.kind.regulation.usage_requirement_dict.fulfill_amount));
                return;
            }
            notifySelectItem(position - 1);
            // The screen closes only if a coupon is still selected after the update, so a second
            // tap that deselects the same row keeps it open.
            if (isSelectedCoupon()) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps at most one item selected. Repeating the last index flips that item, and a new index
     * clears every item and then selects it. With mSelectedPos 2, index 2 toggles item 2, while
     * index 4 clears all items and selects item 4. An index of -1, from list position 0, makes
     * data.get throw, and processClickEvent's catch absorbs the exception.
     */
    private void notifySelectItem(int selectedPos) {
        if (mGHCouponsAdapter == null) {
            return;
        }
        List<GHCouponsInfo> data = mGHCouponsAdapter.getData();

        if (this.mSelectedPos == selectedPos) {
            data.get(selectedPos).setSelected(!data.get(selectedPos).isSelected(), selectedPos);
        } else {
            for (GHCouponsInfo itemData : data) {
                itemData.setSelected(false, selectedPos);
            }
            data.get(selectedPos).setSelected(true, selectedPos);
        }
        mGHCouponsAdapter.notifyDataSetChanged();
        // Stored after the update so that the next call can detect a repeated tap on the same row.
        this.mSelectedPos = selectedPos;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("选择银行卡")
                .setLeftText("")
                .setRightText("不使用")
                .setLeftImageButtonRes(TitleBar.LEFT_ARROW_WHITE);
    }

    /**
     * Reached through the debounced click listener that the binding class attaches to the history
     * text view.
     */
    @OnClick({R.id.tv_coupons_history})
    public void onViewClicked() {
        mActivitiesId.equals("1001");
    }

    /**
     * Returns true at the first selected item. Returns false when there is no adapter or its list
     * is empty.
     */
    private boolean isSelectedCoupon() {
        if (mGHCouponsAdapter != null) {
            List<GHCouponsInfo> data = mGHCouponsAdapter.getData();
            for (GHCouponsInfo dt : data) {
                if (dt.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }
}
