/*
 * Binds orders with their reinvest setup. getTitle maps the activity id onto fixed product titles,
 * with the last title as the default for any id that does not match. convert checks the nested
 * reinvest_info. When it is set, the row shows the chosen product and the edit control, and the
 * layout's original date label is restored from a tag. When it is not set, the row shows the
 * lock-expiry label and the set icon. The period text is split into a number and a one-character
 * unit.
 */
package com.aldator.talicaiclient.ui.trade.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.talicaiclient.R;

import app.api.TradeApi;
import app.util.DateUtils2;
import app.util.NumberFormatter;

import java.util.List;

public class ReinvestOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    public ReinvestOrderAdapter( @Nullable List<OrderBean> data) {
        super(R.layout.layout_reinvest_orders_item, data);
    }

    /**
     * 产品标题
     */
    private String getTitle(String activityId) {
        String title;
        if (TextUtils.equals(activityId, TradeApi.CHANNEL_1000)) {
            title = "52周挑战";
        } else if (TextUtils.equals(activityId, TradeApi.CHANNEL_1001)) {
            title = "工资计划-12单";
        } else if (TextUtils.equals(activityId, TradeApi.CHANNEL_1005)) {
            title = "工资计划-24单";
        } else if (TextUtils.equals(activityId, TradeApi.CHANNEL_1006)) {
            title = "工资计划-36单";
        } else if (TextUtils.equals(activityId, TradeApi.CHANNEL_1003)) {
            title = "稳健长盈";
        } else {
            title = "小她优选";
        }
        return title;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderBean bean) {
        // Both the outer and the inner reinvest_info must be non-null for the order to count as
        // set up.
        boolean isActive = bean.getReinvest_info() != null && bean.getReinvest_info().getReinvest_info() != null;
            TextView dateDesc = helper.getView(R.id.tv_date_desc);
            // The first bind caches the layout's date label in a tag keyed by the view id. A
            // recycled row that once showed the lock-expiry label can then get the original back
            // for a set-up order.
            if (dateDesc.getTag(R.id.tv_date_desc) == null) {
                dateDesc.setTag(R.id.tv_date_desc, dateDesc.getText());
            }
            if (isActive) {
                helper.setText(R.id.tv_setting_product,"已设置续投产品 : "+bean.getReinvest_info().getReinvest_info().getProduct_title());
                helper.setText(R.id.tv_date_desc, (CharSequence) dateDesc.getTag(R.id.tv_date_desc));
            }else {
                helper.setText(R.id.tv_date_desc,"锁定期满日");
            }
            // The last character is the unit, so "30天" gives "30" and "天". An empty period text
            // makes substring(0, -1) throw, and a null one throws on length().
            helper.setText(R.id.tv_period_text,bean.getPeriod_text().substring(0,bean.getPeriod_text().length()-1))
                    .setText(R.id.tv_period_text_unit,bean.getPeriod_text().substring(bean.getPeriod_text().length()-1))
                    .setText(R.id.tv_title, getTitle("" + bean.getActivity_id()))
                    .setText(R.id.tv_amount, NumberFormatter.formatTrimmed(bean.getAmount()))
                    .setText(R.id.tv_expected_profit, NumberFormatter.formatFloat(bean.getExpected_profit()))
                    .setText(R.id.tv_start_day, DateUtils2.formatTimestamp("yyyy-MM-dd", bean.getExpect_due_date()))
                    .setVisible(R.id.tv_setting_product, isActive ? View.VISIBLE : View.GONE)
                    .setVisible(R.id.tv_reinvest_edit, isActive ? View.VISIBLE : View.GONE)
                    .setVisible(R.id.iv_reinvest_set, isActive ? View.GONE : View.VISIBLE)
            ;
    }
}
