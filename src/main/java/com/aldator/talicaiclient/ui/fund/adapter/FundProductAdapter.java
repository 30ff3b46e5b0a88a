/*
 * Lays out service product entries, each with an icon and a name, in one of two layouts chosen by
 * the second constructor. On the linear variant, the position-aware convert sizes each item to a
 * fraction of the screen width by item count. All the measurements are computed once in the
 * constructor from the application context. The first constructor takes a given layout and leaves
 * size, dx, itemHeight and screenWidth at 0.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.BannerInfo;
import com.aldator.talicaiclient.R;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;

import java.util.List;

public class FundProductAdapter extends BaseQuickAdapter<BannerInfo, BaseViewHolder> {

    /**
     * This is the item count at construction time. It decides whether names are limited to four
     * ems, and it is not updated when the data changes.
     */
    public int size = 0;
    public boolean isLinearLayoutManager;

    //item之间的间距
    public int dx;
    /**
     * This is the item height in pixels, from 82dp, and it is used only when the item view has no
     * layout params yet.
     */
    public int itemHeight;
    public int screenWidth;

    public FundProductAdapter(int layoutResId, List<BannerInfo> data) {
        super(layoutResId, data);
    }
    public FundProductAdapter(List<BannerInfo> data, boolean isLinearLayoutManager) {
        super(isLinearLayoutManager?R.layout.item_fund_service_product:R.layout.item_fund_service_product_small, data);
        this.isLinearLayoutManager = isLinearLayoutManager;
        size = data.size();
        dx = DisplayUtils.dpToPx(AldatorApplication.appContext,8.0F);
        itemHeight = DisplayUtils.dpToPx(AldatorApplication.appContext,82.0F);

        screenWidth = DisplayUtils.getScreenWidth(AldatorApplication.appContext);

    }

    @Override
    public void convert(BaseViewHolder helper, BannerInfo item) {
        helper.setText(R.id.tv_name,item.getName());
        TextView textView = helper.getView(R.id.tv_name);
        if (size > 2){
            // With more than two entries, names are capped at a width of 4 ems so they fit the
            // narrower cells.
            textView.setMaxEms(4);
        }

        ImageLoader2.loadImageFromContext(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_icon));
    }

    @Override
    public void convert(BaseViewHolder helper, BannerInfo item, int position) {
        super.convert(helper, item, position);
        if (isLinearLayoutManager){
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            if (layoutParams == null){
                // A new params object takes the fixed height. Its width is overwritten immediately
                // below.
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,itemHeight);
            }
            if (getItemCount() == 3){
                // screenWidth/3 is integer division. With a width of 1080 px and dx of 24 px, this
                // gives 360 - 28.8 = 331 px per item.
                layoutParams.width =(int) (screenWidth /3 - 1.2 * dx);
            }else if (getItemCount() >= 4){
                // Four or more items use a quarter of the width. With the same numbers this gives
                // 270 - 28.8 = 241 px, so a fifth item scrolls off screen.
                layoutParams.width =(int) (screenWidth /4 - 1.2 * dx);
            }else {

                // One or two items get half the width less 1.5 dx; for example, 540 - 36 = 504 px.
                layoutParams.width = (int)(screenWidth/2 - 1.5 *dx);
            }
            helper.itemView.setLayoutParams(layoutParams);
        }
    }
}
