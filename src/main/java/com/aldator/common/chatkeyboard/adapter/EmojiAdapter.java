/*
 * Fills each emoji grid cell with its image. The shared adapter base inflates or recycles the cell
 * layout, then calls convert with that cell's emoji.
 */
package com.aldator.common.chatkeyboard.adapter;

import android.widget.AbsListView;
import android.widget.ImageView;

import com.aldator.common.R;

import app.chat.keyboard.emoji.Emoji;
import app.chat.keyboard.holder.ViewHolder;

import java.util.Collection;

public class EmojiAdapter extends SupportAdapter<Emoji> {
    public EmojiAdapter(AbsListView list, Collection<Emoji> mDatas) {
        super(list, mDatas, R.layout.ckb_item_emoji);
    }

    @Override
    public void convert(ViewHolder holder, Emoji item, boolean isScrolling) {
        ImageView iv_itemEmoji = (ImageView) holder.findView(R.id.iv_itemEmoji);
        int resId = item.getResId();
        // A positive resource id is used as is. Otherwise the drawable is looked up by the emoji's
        // name in this app's package, where 0 means no drawable was found and no background is
        // set.
        iv_itemEmoji
                .setBackgroundResource(resId > 0 ? resId : mContext.getResources().getIdentifier(item.getName(), "drawable", mContext.getPackageName()));
    }
}
