/*
 * Binds menu rows from a list of ItemBean into grouped cards. The two-argument convert fills the
 * name, the value in the item's own color, and the icon, and registers clicks on the line view.
 * The three-argument convert then styles the row by comparing its group with its neighbours: the
 * first row of a group gets a top-rounded background and the visible line, the last row gets a
 * bottom-rounded background, and the rest get a plain state background.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.common.util.DrawableUtil;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.ItemBean;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;

import java.util.List;

public class MenuItemAdapter extends BaseQuickAdapter<ItemBean, BaseViewHolder> {
    private final StateListDrawable mDBottom;
    private final StateListDrawable mDTop;

    public MenuItemAdapter(@Nullable List<ItemBean> data) {
        super(R.layout.item_my_center_item, data);
        // Both state lists use a 10dp corner radius. They are built once here and reused by every
        // bind, not rebuilt per row.
        mDTop = DrawableUtil.createPressedStateList(
                DrawableUtil.createFilledRoundRect(DrawableUtil.Orientation.TOP, DisplayUtils.dpToPx(AldatorApplication.appContext, 10), 0xFFFAFAFA),
                DrawableUtil.createFilledRoundRect(DrawableUtil.Orientation.TOP, DisplayUtils.dpToPx(AldatorApplication.appContext, 10), 0xFFFFFFFF));
        mDBottom = DrawableUtil.createPressedStateList(
                DrawableUtil.createFilledRoundRect(DrawableUtil.Orientation.BOTTOM, DisplayUtils.dpToPx(AldatorApplication.appContext, 10), 0xFFFAFAFA),
                DrawableUtil.createFilledRoundRect(DrawableUtil.Orientation.BOTTOM, DisplayUtils.dpToPx(AldatorApplication.appContext, 10), 0xFFFFFFFF));
    }

    @Override
    public void convert(BaseViewHolder helper, ItemBean item) {
        // This default stays when the item's color string is null or is not a valid color, because
        // Color.parseColor throws in both cases and the exception is swallowed.
        int colorTv = 0xFFA8A8B7;
        try {
            colorTv = Color.parseColor(item.getColor());
        } catch (Exception e) {
        }
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_value, item.getValue())
                .setTextColor(R.id.tv_value, colorTv).addOnClickListener(R.id.line);
        ImageView imageView = helper.getView(R.id.iv_icon);
        ImageLoader2.loadImageFromContextWithRadius(mContext,item.getIcon(),imageView, R.drawable.default_circle_grey);
    }

    @Override
    public void convert(BaseViewHolder helper, ItemBean item, int layoutPosition) {
        super.convert(helper, item, layoutPosition);
        View itemBg = helper.getView(R.id.item_bg);
        // The first branch wins, so a group with a single item gets the top style. Example with
        // groups [1,1,1,2]: row 0 is top, row 1 is middle, row 2 is bottom because row 3 differs,
        // and row 3 is top because row 2 differs.
        if (layoutPosition == 0 || item.getGroup() != getItem(layoutPosition - 1).getGroup()) {
            helper.setVisible(R.id.line, true);
            itemBg.setBackgroundDrawable(mDTop);
        } else if (layoutPosition == getData().size() - 1 || item.getGroup() != getItem(layoutPosition + 1).getGroup()) {
            helper.setVisible(R.id.line, false);
            itemBg.setBackgroundDrawable(mDBottom);
        } else {
            helper.setVisible(R.id.line, false);
            itemBg.setBackgroundResource(R.drawable.item_state_bg);
        }
    }
}
