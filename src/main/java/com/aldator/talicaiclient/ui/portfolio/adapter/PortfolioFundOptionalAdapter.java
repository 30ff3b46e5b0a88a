/*
 * Shows fund rows the user can tick, with rows already flagged `is_selected` showing a "has
 * selected" marker instead of a checkbox. Checked rows are tracked in two places that must stay in
 * step: each bean's `is_checked` flag and the `selects` map keyed by adapter position. Both the
 * select-all method and the per-row checkbox listener update these together. The listener also
 * tells the owning activity whether any row is checked, so it can enable its confirm button.
 * `isSelectedAll` compares the map's size with the number of rows that are not already selected.
 */
package com.aldator.talicaiclient.ui.portfolio.adapter;

import android.support.v4.util.ArrayMap;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.PortfolioConfigBean;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioFundOptionalActivity;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import app.util.NumberFormatter;

import java.util.List;
import java.util.Map;

public class PortfolioFundOptionalAdapter extends BaseQuickAdapter<PortfolioConfigBean, BaseViewHolder> {
    private final PortfolioFundOptionalActivity mPortfolioFundOptionalActivity;
    /**
     * Keys are row positions and values are always true. Unchecking removes the key, so the size
     * equals the number of checked, still-selectable rows.
     */
    private Map<Integer, Boolean> selects;


    public PortfolioFundOptionalAdapter(PortfolioFundOptionalActivity fundOptionalActivity,List<PortfolioConfigBean> list) {
        super(R.layout.item_portfolio_fund_optional, list);
        mPortfolioFundOptionalActivity = fundOptionalActivity;
        selects = new ArrayMap<>();
    }

    /**
     * Only rows not flagged `is_selected` are touched. The full rebind at the end lets `convert`
     * redraw every checkbox from the updated `is_checked` flags.
     */
    public void changeSellectAllState(boolean isSelect){
        List<PortfolioConfigBean> mDatas = getData();
        for (int i = 0; i < mDatas.size(); i++) {
            if (!mDatas.get(i).is_selected()) {
                mDatas.get(i).setIs_checked(isSelect);
                if(isSelect){
                    selects.put(i, isSelect);
                }else{
                    selects.remove(i);
                }
            }
        }
        notifyDataSetChanged();
    }

    public boolean isSelectedAll(){
        boolean isSelectedAll;
        List<PortfolioConfigBean> mDatas = getData();
        int selectCount = 0;
        for (PortfolioConfigBean item :
                mDatas) {
            if (item.is_selected()) {
                selectCount ++;
            }
        }
        // Rows already selected can never be checked, so they are left out of the target. For
        // example, 10 rows with 3 already selected need 7 map entries. An empty list gives 0 == 0,
        // which returns true.
        int needSelectCount = getItemCount() - selectCount;
        isSelectedAll = selects.size() == needSelectCount;

        return isSelectedAll;
    }

    @Override
    public void convert(BaseViewHolder helper, PortfolioConfigBean portfolioConfigBean) {
        // The checkbox is shown only for rows not yet selected, and its state comes from the bean.
        // `addOnClickListener` also registers it as a child click with the adapter.
        helper.setText(R.id.tv_fund_name,portfolioConfigBean.getNickname())
                .setText(R.id.tv_fund_code,portfolioConfigBean.getCode())
                .setText(R.id.tv_nav, NumberFormatter.formatFloatDigits(portfolioConfigBean.getNav().getNAV(),4))
                .setVisible(R.id.rb_select,!portfolioConfigBean.is_selected())
                .setChecked(R.id.rb_select,portfolioConfigBean.is_checked())
                .setVisible(R.id.tv_has_selected,portfolioConfigBean.is_selected())
                .addOnClickListener(R.id.rb_select);

        MultiColorTextView percentTv = helper.getView(R.id.tv_percent);
        percentTv.setPercentText(portfolioConfigBean.getNav().getGrowth_rate());

        CheckBox checkbox = helper.getView(R.id.rb_select);

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Already-selected rows are ignored. The position is read when the event fires,
                // not when the row is bound, so the map key matches the row's current place.
                if(!portfolioConfigBean.is_selected()){
                    if(isChecked){
                        selects.put(helper.getAdapterPosition(), isChecked);
                    }else{
                        selects.remove(helper.getAdapterPosition());
                    }

                    PortfolioConfigBean bean = getItem(helper.getAdapterPosition());
                    bean.setIs_checked(isChecked);
                    //是否可以点击底部按钮
                    mPortfolioFundOptionalActivity.changeConfirmButtonState(!(selects.isEmpty()));
                }

                // The tap is reported to the analytics helper on every change, including for
                // already-selected rows.
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);


            }
        });
    }



}
