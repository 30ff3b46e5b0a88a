/*
 * Lists coupons for selection and greys out the ones the current purchase cannot use. The
 * constructor sorts the list so items flagged isShowGray go last, then records the source, the
 * chosen period and the purchase amount. Each bound row compares that amount with the coupon's
 * threshold. If the amount passes, the row also checks the period through isCanUseCoupon. A
 * failing row gets selected styling on its text views and loses its select mark. The
 * three-argument convert adds first-row decoration on top of the per-item binding.
 */
package com.aldator.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.client.R;
import com.aldator.domain.network.GHCouponsInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 12期优惠券适配器
 */
public class GHCoupons12SelectAdapter extends BaseQuickAdapter<GHCouponsInfo, BaseViewHolder> {
    /**
     * Default used when the amount string passed to the constructor cannot be parsed.
     */
    private long mBuyMoney = 1000;
    private String productPeriod = "";//所选产品期限

    public static final int SOURCE_52 = 1000;//52期充值
    public static final int SOURCE_12 = 1001;//12期充值
    public int mSource = 0;

    /**
     * buyMoney must be a whole-number string such as "5000". "50.5" or null makes Long.parseLong
     * throw; the exception is only printed and mBuyMoney stays 1000.
     */
    public GHCoupons12SelectAdapter(List<GHCouponsInfo> datas, String buyMoney, int selectPeriod, int source) {
        super(R.layout.item_coupon_new_select, datas);
        // Sorting runs before the fields below are set, so it depends only on each item's own
        // isShowGray flag.
        sortData();
        mSource = source;
        try {
            productPeriod = selectPeriod + "";
            mBuyMoney = Long.parseLong(buyMoney);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Interest-rate coupons ("RS") keep their threshold in min_amount rather than in the
     * regulation's fulfill_amount.
     */
    private int getRSMinMoney(GHCouponsInfo info) {
        return info.getMin_amount();
    }

    private boolean isCanUseCoupon(GHCouponsInfo item) {
        // The period must stand as a whole number in the requirement text; the result is also
        // stored on the item.
        item.setSupportProduct(item.requiresPeriod(productPeriod));
        return item.isSupportProduct();
    }

    private void sortData() {
        // Collections.sort is stable, so within the usable group and within the grey group items
        // keep their incoming order.
        Collections.sort(getData(), new Comparator<GHCouponsInfo>() {
            @Override
            public int compare(GHCouponsInfo lhs, GHCouponsInfo rhs) {
                boolean left = lhs.isShowGray();
                boolean right = rhs.isShowGray();
                // Returning 1 when only the left item is grey pushes grey items after usable ones;
                // e.g. [grey A, B, grey C, D] becomes [B, D, A, C].
                if(left && !right){
                    return 1;
                }else if(!left && right) {
                    return -1;
                }else{
                    return 0;
                }
            }
        });
    }

    /**
     * 从一个字符串中捕捉数字
     * @param content 输入字符串
     * @return  匹配到的第一个数字
     */
    public String getNumbers(String content) {
        // Returns only the first run of digits: "满12期送3元" gives "12", and text with no digit gives
        // "0".
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "0";
    }

    @Override
    public void convert(BaseViewHolder holder, GHCouponsInfo item) {
        holder.setText(R.id.tv_coupon_name, item.getCoupon_name())
                .setText(R.id.tv_coupon_desc, item.getCoupon_desc())
                .setText(R.id.tv_desc, item.getDesc())
                .setText(R.id.tv_coupon_deductQuota, item.getDeductQuota())
                .setText(R.id.tv_coupon_guide, item.getDisplay_product_requirement())
                .setText(R.id.tv_coupon_rule, item.getDisplay_activity_requirement());

        //加息券显示+号和%，其他优惠券不显示+号，单位为元
        if (item.kind.name.equals("RS")) {
            holder.setVisible(R.id.tv_add_symbol, View.VISIBLE);
            holder.setText(R.id.tv_unit, "%");
        } else {
            holder.setVisible(R.id.tv_add_symbol, View.GONE);
            holder.setText(R.id.tv_unit, "元");
        }
        holder.setSelected(R.id.iv_select, item.isSelected());

        boolean showGray = false;
        if (item.kind.name.equals("RS")) {//加息券，判断最小门槛
            // Example: with mBuyMoney 1000 and min_amount 2000 the RS coupon is grey.
            if (mBuyMoney < getRSMinMoney(item)) {
                showGray = true;
            }
            // Copies the RS minimum into fulfill_amount on the item itself, so later readers of
            // fulfill_amount see the same threshold for both coupon kinds.
            item.kind.regulation.usage_requirement_dict.fulfill_amount = getRSMinMoney(item);
        } else {
            if (mBuyMoney < item.kind.regulation.usage_requirement_dict.fulfill_amount) {
                showGray = true;
            }
        }

        // The period check runs only when the amount passes, so isSupportProduct is updated only
        // on those items and is left as it was on coupons already grey by amount.
        if(!showGray){
            showGray = !isCanUseCoupon(item);//产品期限
        }

        // INVISIBLE rather than GONE keeps the space of the select mark on grey rows.
        holder.setSelected(R.id.tv_coupon_name, showGray)
                .setSelected(R.id.v_start, showGray)
                .setSelected(R.id.tv_coupon_rule, showGray)
                .setSelected(R.id.tv_coupon_guide, showGray)
                .setSelected(R.id.tv_coupon_desc, showGray)
                .setSelected(R.id.tv_add_symbol, showGray)
                .setSelected(R.id.tv_coupon_deductQuota, showGray)
                .setSelected(R.id.tv_unit, showGray)
                .setVisible(R.id.iv_select, showGray ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void convert(final BaseViewHolder holder, GHCouponsInfo item, int position) {
        super.convert(holder, item, position);
        // Both first-row toggles are set on every bind, not only at position 0, because holders
        // are reused and would otherwise keep the first row's state.
        holder.setVisible(R.id.v_filler, position == 0 ? View.VISIBLE : View.GONE);
        holder.setGone(R.id.tv_prompt, position == 0 ? true : false);  // 可用优惠券标签显示
    }

}
