/*
 * Binds daily check-in tiles: a title in the item's colour, an optional icon, and a width computed
 * from the screen width and the item count.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.ClockBean;

import app.image.ImageLoader2;
import app.util2.DisplayUtils;

import java.util.List;

public class DailyClockAdapter extends BaseQuickAdapter<ClockBean,BaseViewHolder>{

    /**
     * Pixel sizes computed once per adapter from the application context.
     */
    private int itemHeight = DisplayUtils.dpToPx(AldatorApplication.appContext,70);
    private int twoColumnMargin = DisplayUtils.dpToPx(AldatorApplication.appContext,75);
    private int threeColumnMargin = DisplayUtils.dpToPx(AldatorApplication.appContext,120);
    private int screenWidth = DisplayUtils.getScreenWidth();
    public DailyClockAdapter(@Nullable List<ClockBean> clockBeanList) {
        super(R.layout.item_daily_clock, clockBeanList);
    }

    @Override
    public void convert(BaseViewHolder helper, ClockBean item) {
        // Fallback text colour used when the item's colour string is missing or can't be parsed.
        int color = 0xFF424216;
        try{
            color = Color.parseColor(item.getColor());
        }catch(Exception e){

        }
        helper.setText(R.id.title, item.getTitle()).setTextColor(R.id.title,color);
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageLoader2.loadImageFromContext(mContext, item.getIcon(), (ImageView)helper.getView(R.id.iv_icon));
        }

        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        // A view without layout params gets new ones 70dp tall; existing params keep their height.
        if (params == null){
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        }
        // Width example: on a 1080px screen at density 3, three items give (1080 - 360) / 2 =
        // 360px each, and any other count gives (1080 - 225) / 2 = 427px.
        if(getItemCount() == 3){
            params.width = (screenWidth - threeColumnMargin) / 2;
        }else{
            params.width = (screenWidth - twoColumnMargin) / 2;
        }
        helper.itemView.setLayoutParams(params);
    }
}
