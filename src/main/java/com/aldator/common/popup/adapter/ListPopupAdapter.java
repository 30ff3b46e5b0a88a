/*
 * Binds each PopupMenuItem to a row of the icon-and-text popup layout. It applies the text gravity
 * given to the constructor and marks disabled items as selected. It applies an optional color,
 * then places the icon on the left, on the right for checked items, or hides it.
 */
package com.aldator.common.popup.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.common.R;
import com.aldator.common.popup.PopupMenuItem;

import java.util.List;

public class ListPopupAdapter extends BaseQuickAdapter<PopupMenuItem, BaseViewHolder> {
    List<PopupMenuItem> items;
    int gravity;

    public ListPopupAdapter(List<PopupMenuItem> items, int gravity) {
        super(R.layout.item_popup_icon_text, items);
        this.items = items;
        this.gravity = gravity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PopupMenuItem item) {
        ((TextView) helper.getView(R.id.tv_text)).setGravity(gravity);
        helper.setText(R.id.tv_text, item.getText())
                .setSelected(R.id.tv_text, !item.isEnabled())
                .setSelected(R.id.iv_icon, !item.isEnabled());
        TextView textView = (TextView) helper.getView(R.id.tv_text);
        // The row's original text colors are saved in a tag on its first bind, so a recycled row
        // can restore them when a later item has no color resource.
        if (textView.getTag(R.id.tv_text) == null) {
            textView.setTag(R.id.tv_text, textView.getTextColors());
        }
        if (item.getColorRes() > 0) {
            int color = mContext.getResources().getColor(item.getColorRes());
            helper.setTextColor(R.id.tv_text, color);
        } else {
            textView.setTextColor((ColorStateList) textView.getTag(R.id.tv_text));
        }

        if (item.getIconRes() > 0) {
            // Checked items show their icon on the right and hide the left one; unchecked items do
            // the reverse.
            if (item.isChecked()) {
                helper.setVisible(R.id.iv_icon_right, 0);
                helper.setImageResource(R.id.iv_icon_right, item.getIconRes());
                helper.setVisible(R.id.iv_icon, View.GONE);
            }else{
                helper.setVisible(R.id.iv_icon_right, View.GONE);
                helper.setVisible(R.id.iv_icon, true);
                helper.setImageResource(R.id.iv_icon, item.getIconRes());
            }
        } else {
            helper.setVisible(R.id.iv_icon, false);
            helper.setVisible(R.id.iv_icon_right, View.GONE);
        }
    }
}
