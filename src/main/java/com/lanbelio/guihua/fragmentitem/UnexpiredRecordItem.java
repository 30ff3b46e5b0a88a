/*
 * List row for a saving not yet due, in the shared record layout. bindData keeps the bean for the
 * click, fills the three texts and shows the month header only on rows flagged showMonth. The view
 * fields are written by ButterKnife, and goSaveDetails passes the kept bean to
 * OrderDetailsActivity.
 */
package com.lanbelio.guihua.fragmentitem;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.activity.OrderDetailsActivity;
import com.lanbelio.guihua.base.mvp.adapter.GHAdapterItem;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.bean.SaveRecordBean;
import com.lanbelio.guihua.utils.GHSDKStringUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * A row of the savings not yet due: amount, due date and annual rate, in the row layout of
 * {@link SaveRecordItem}. Tapping it opens the order.
 */
public class UnexpiredRecordItem extends GHAdapterItem<SaveRecordBean> {

    /**
     * Package-private, not private, because the ButterKnife binding writes these fields directly.
     */
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_month)
    TextView tvMonth;

    private SaveRecordBean record;

    @Override
    public int getItemLayout() {
        return R.layout.gh_item_aldator_save_record_new;
    }

    @Override
    public void bindData(SaveRecordBean saveRecordBean, int position) {
        // Kept for goSaveDetails; a click before any bindData would put null in the bundle.
        record = saveRecordBean;
        tvLeft.setText(GHSDKStringUtils.DecimalNumberParse(saveRecordBean.amount));
        // SaveRecordItem.day keeps the first ten characters of a longer string and passes a
        // shorter or null one through unchanged.
        tvCenter.setText(SaveRecordItem.day(saveRecordBean.expiration_date));
        // Shown as the server sent it, with no formatting.
        tvRight.setText(saveRecordBean.profit_annual_rate);
        // The header is taken from created_at, while the center shows expiration_date, so rows are
        // grouped by creation month.
        tvMonth.setText(SaveRecordItem.month(saveRecordBean.created_at));
        tvMonth.setVisibility(saveRecordBean.showMonth ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.ll_save_record_item)
    public void goSaveDetails(View view) {
        Bundle bundle = new Bundle();
        // The whole bean travels in the bundle, so SaveRecordBean has to stay Serializable.
        bundle.putSerializable(OrderDetailsActivity.ORDERDETAILES, record);
        GHHelper.intentTo(OrderDetailsActivity.class, bundle);
    }
}
