/*
 * Shows the tags for one post type as a wrapping grid of chips and broadcasts the chosen tag.
 * initParamsAndView fixes the post type from the parent fragment, builds a GridLayoutManager whose
 * spans are single pixels so each tag takes its measured text width, and installs the click
 * handler. loadDataFromRemote asks the presenter for the tags of mPost_type, which come back
 * through setTagData. A tap moves the selected state from prePosition to the tapped tag and posts
 * that tag on both EventBus and RxBus.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.temporary.TagBean;
import com.aldator.fragment.MyCenterCollectPostFragment;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.presenter.topic.MyPostTagContract;
import com.aldator.talicaiclient.ui.topic.adapter.TagAdapter;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenListFragment;

import de.greenrobot.event.EventBus;

import app.util2.DisplayUtils;
import app.topic.presenter.MyPostTagPresenter;

import java.util.List;
import app.events.RxBus;

@Route(path = "/my/post/tag")
public class MyPostTagFragment extends BaseFragment<MyPostTagPresenter> implements MyPostTagContract.View {


    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    //type其实是post_type
    @Autowired(name = "type")
    public int mPost_type;
    /**
     * Index of the selected tag; it starts at 0, and the presenter can overwrite it through
     * setPrePosition. A negative value skips the deselect step on the next tap.
     */
    public int prePosition = 0;
    public TagAdapter mTagAdapter;
    public Paint mPaint;
    public List<TagBean> mTagBeans;

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);

        // Text paint at 14sp, used only in getSpanSize to measure tag names.
        mPaint = new Paint();
        float sp_14 = DisplayUtils.spToPx(mContext, 14.0F);
        mPaint.setTextSize(sp_14);
    }

    @Override
    public void initParamsAndView() {
        // The parent fragment overrides the "type" argument: 1 under MyCenterCollectPostFragment,
        // 4 under DratarenListFragment. Other hosts keep the argument.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof MyCenterCollectPostFragment) {
            mPost_type = 1;
        } else  if (parentFragment instanceof DratarenListFragment) {
            mPost_type = 4;
        }

        // Usable width in pixels, which is also the span count, so one span is one pixel. A 1080px
        // screen at density 3 gives 1080 - 78 = 1002 spans.
        final int winWidth = DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dpToPx(mContext,26.0F);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, winWidth);
        mTagAdapter = new TagAdapter(null);
        mRecyclerView.setAdapter(mTagAdapter);

        final int padding = DisplayUtils.dpToPx(mContext, 30.0F);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Falls back to 100 spans before any tags arrive. Otherwise the size is the name's
                // text width plus 30dp of padding, capped at the row width: a 120px name at
                // density 3 takes 120 + 90 = 210 of 1002 spans, so several tags share a row.
                int w = 100;
                if (mTagBeans != null && !mTagBeans.isEmpty()) {
                    // position indexes mTagBeans, so that list must hold the same items in the
                    // same order as the adapter.
                    TagBean tagBean = mTagBeans.get(position);
                    String name = tagBean.getName();
                    float textWidth = mPaint.measureText(name);
                    w = (int) textWidth + padding;
                }
                return Math.min(w, winWidth);
            }
        });

        mRecyclerView.setLayoutManager(gridLayoutManager);
        final int top = DisplayUtils.dpToPx(mContext, 16.0F);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = top;
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ad, View view, int position) {
                if (prePosition >= 0) {
                    // The modulo keeps a stale index inside the current list: prePosition 7 with 5
                    // items clears item 2.
                    TagBean previousTag = (TagBean) ad.getItem(prePosition % ad.getItemCount());
                    previousTag.setSelected(false);
                }

                TagBean tagBean = (TagBean) ad.getItem(position);
                tagBean.setSelected(true);
                prePosition = position;
                ad.notifyDataSetChanged();

                // Tags under post type 4 carry category code "4" to subscribers; every other type
                // sends a null code.
                if (mPost_type == 4) {
                    tagBean.setCategory_code("4");
                } else {
                    tagBean.setCategory_code(null);
                }
                EventBus.getDefault().post(tagBean);
                RxBus.getInstance().post(tagBean);
            }
        });
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        mPresenter.loadTagData(mPost_type);
    }

    @Override
    public void setPrePosition(int position) {
        prePosition = position;
    }

    @Override
    public void setPostData(List<PostInfo> data) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_my_post;
    }

    @Override
    public void setTagData(List<TagBean> data) {
        // Stored before the adapter is notified, because getSpanSize reads mTagBeans during the
        // next layout.
        mTagBeans = data;

        // Once initParamsAndView has created the empty adapter, this takes the notify branch; the
        // create branch applies only if tags arrive before that.
        if (mTagAdapter == null) {
            mTagAdapter = new TagAdapter(data);
            mRecyclerView.setAdapter(mTagAdapter);
        } else {
            mTagAdapter.notifyDataSetChanged(data);
        }
    }
}
