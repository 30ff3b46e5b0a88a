package com.lanbelio.guihua.fragmentitem;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.activity.OrderDetailsActivity;
import com.lanbelio.guihua.base.mvp.adapter.GHAdapterItem;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.bean.SaveRecordBean;
import com.lanbelio.guihua.utils.GHSDKStringUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * A row of the transaction records: amount, date and state, the first of its month under the
 * month's header. Tapping it opens the order.
 */
public class SaveRecordItem extends GHAdapterItem<SaveRecordBean> {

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
        record = saveRecordBean;
        tvLeft.setText(GHSDKStringUtils.DecimalNumberParse(saveRecordBean.amount));
        tvCenter.setText(day(saveRecordBean.created_at));
        tvRight.setText(saveRecordBean.status_text);
        tvMonth.setText(month(saveRecordBean.created_at));
        tvMonth.setVisibility(saveRecordBean.showMonth ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.ll_save_record_item)
    public void goSaveDetails(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(OrderDetailsActivity.ORDERDETAILES, record);
        GHHelper.intentTo(OrderDetailsActivity.class, bundle);
    }

    /** The date part of a server time such as "2018-03-01 10:20:00". */
    static String day(String time) {
        return time != null && time.length() > 10 ? time.substring(0, 10) : time;
    }

    /** The month header of a server time, in the month the list groups it by. */
    static String month(String time) {
        return new SimpleDateFormat("yyyy年MM月").format(GHSDKStringUtils.getDateForISO8601(time));
    }
}
