/*
 * Binds search result rows of three kinds, each with its own layout picked by the item's type: a
 * post without an image, a post with an icon, and a Drataren entry with an image grid. Every row
 * gets a tag-and-time label built the same way. Post rows also highlight the current keyword in
 * their title and description, while Drataren rows show their text as given. The keyword is shared
 * state read on every bind, so a change made through setKeyword reaches only rows bound after it.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.SearchResultBean;
import com.aldator.talicaiclient.widget.NiceListImageSearchLayout;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;
import app.util.DateUtils2;
import app.util2.HighlightUtils;

import java.util.List;

public class SearchPostAdapter extends BaseMultiItemQuickAdapter<SearchResultBean.ResultBean,BaseViewHolder> {
    public static final int TPYE_SEARCH_POST_NO_IMG=0;
    public static final int TPYE_SEARCH_POST=1;
    public static final int TPYE_SEARCH_DRATAREN=4;
    /**
     * Keyword highlighted in post rows; it can be replaced at any time and is read fresh on each
     * bind.
     */
    private String mKeyword;
    public SearchPostAdapter(@Nullable List<SearchResultBean.ResultBean> data,String keyword) {
        super(data);
        addItemType(TPYE_SEARCH_POST_NO_IMG,R.layout.item_search_post_no_img);
        addItemType(TPYE_SEARCH_POST,R.layout.item_search_post_new);
        addItemType(TPYE_SEARCH_DRATAREN,R.layout.item_search_drataren_list);
        mKeyword=keyword;
    }
    public void setKeyword(String keyword){
        mKeyword=keyword;
    }
    @Override
    public void convert(BaseViewHolder helper, SearchResultBean.ResultBean item) {
            // The tag and the relative time are joined with four spaces, so tag "A" gives "A"
            // followed by four spaces and then the time. An empty or null tag leaves just the
            // time.
            String tagAndTime;
            if (TextUtils.isEmpty(item.getTag())){
                tagAndTime=DateUtils2.getRelativeTime(item.getCreate_time());
            }else {
                tagAndTime=String.format("%s    %s",item.getTag(),DateUtils2.getRelativeTime(item.getCreate_time()));
            }
        // Drataren rows show title and description unhighlighted, hiding each one when it is
        // empty, and add an image grid.
        if (helper.getItemViewType()==TPYE_SEARCH_DRATAREN){
            helper.setText(R.id.tv_title,item.getTitle())
                    .setVisible(R.id.tv_title,!TextUtils.isEmpty(item.getTitle()))
                    .setText(R.id.tv_time,tagAndTime)
                    .setText(R.id.tv_content,item.getDesc())
                    .setVisible(R.id.tv_content,!TextUtils.isEmpty(item.getDesc()));
            NiceListImageSearchLayout easyImagesLayout=helper.getView(R.id.image_layout);
            easyImagesLayout.setPadding(DisplayUtils.dpToPx(mContext,42.0F));
            easyImagesLayout.setImageData(item.getImages(), null, item.getTotal_image());
        }else {
            // The description is parsed as HTML before highlighting. Title and description pass
            // the same fixed integer argument to the highlighter.
            helper.setText(R.id.tv_title,HighlightUtils.highlight(item.getTitle(),mKeyword,-1221999))
                    .setText(R.id.tv_desc, HighlightUtils.highlight(Html.fromHtml(item.getDesc()),mKeyword,-1221999))
                    .setText(R.id.tv_tag,tagAndTime);
            ImageView iconImg=helper.getView(R.id.iv_icon);
            // The null check covers layouts that have no iv_icon view. Only the TPYE_SEARCH_POST
            // type loads an icon.
            if (iconImg!=null&&helper.getItemViewType()==TPYE_SEARCH_POST){
                iconImg.setVisibility(View.VISIBLE);
                ImageLoader2.loadImageFromContext(mContext,item.getIcon(),iconImg);
            }
        }
    }
}
