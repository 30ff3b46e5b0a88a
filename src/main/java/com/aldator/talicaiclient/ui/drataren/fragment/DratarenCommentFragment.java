/*
 * Shows the replies of one post inside its host activity. initParamsAndView reads the post id,
 * author id and starting reply count from the activity intent, and the inherited reply logic then
 * loads pages through mPresenter.loadComments. mCoument_count feeds the two count labels and the
 * view-all link. RxBus ReplyType events for the same post move that count up or down. The empty
 * view is re-evaluated from the adapter's item count after each data load or successful comment.
 * onResume reloads the signed-in user's avatar.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.CommentInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.DratarenFallsBean;
import com.aldator.talicaiclient.model.bean.event.LoadDataType;
import com.aldator.talicaiclient.model.bean.event.ReplyType;
import com.aldator.talicaiclient.model.bean.local.ReplyListInfo;

import app.image.ImageLoader2;

import io.reactivex.functions.Consumer;

import java.util.List;

public class DratarenCommentFragment extends ReplyFragment {

    @BindView(R.id.tv_more_reply)
    public TextView tv_more_reply;
    @BindView(R.id.iv_avatar)
    public ImageView iv_avatar;
    @BindView(R.id.empty_view)
    public View empty_view;
    @BindView(R.id.ll_container)
    public View ll_container;
    @BindView(R.id.tv_count_title)
    public TextView tv_count_title;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_drataren_comment;
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }


    @Override
    public void loadDataFromRemote(boolean isLoadMore) {
        // Ignores isLoadMore. The offset is whatever the inherited start field holds when this is
        // called.
        mPresenter.loadComments(mPostId, 4, start);
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void initParamsAndView() {
        postType = 0;
        // Precondition: the intent carries either a nonzero "id" or a "drataren_falls" bean. An id
        // of 0 counts as absent and falls through to the bean.
        mPostId = getActivity().getIntent().getLongExtra("id", 0);
        if (mPostId == 0) {
            DratarenFallsBean dratarenBean = (DratarenFallsBean) getActivity().getIntent().getSerializableExtra("drataren_falls");
            mPostId = dratarenBean.getId();
        }
        mAuthorId = getActivity().getIntent().getLongExtra("post_author_id", 0);
        super.initParamsAndView();
        // mAdapter is touched only after the superclass setup has run. Paging is switched off
        // here, which is why onLoadMoreRequested is left empty.
        mAdapter.setEnableLoadMore(false);
        // Defaults to 5 when the extra is absent, which hides the view-all link. The first
        // empty-view state comes from this count, not from loaded data.
        mCoument_count = getActivity().getIntent().getIntExtra("coument_count", 5);
        setViewState(mCoument_count);
        changeMoreState();
    }

    private void changeMoreState() {
        tv_count_title.setText(String.format("共 %d 条回复", mCoument_count));
        tv_more_reply.setText(String.format("查看全部%d条回复", mCoument_count));
        // Example: a count of 6 shows the link, while a count of 5 or less hides it.
        tv_more_reply.setVisibility(mCoument_count > 5 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(List<ReplyListInfo> infoList, boolean isLoadMore) {
        super.setData(infoList, isLoadMore);
        // Replaces the intent-based startup state with one based on the items the adapter now
        // holds.
        setViewState(mAdapter.getData().size());
    }


    @Override
    public void onResume() {
        super.onResume();
        if (AldatorApplication.isLogin()) {
            String user_avatar = AldatorApplication.getSharedPreferences("user_avatar");
            ImageLoader2.loadImageWithRadius(mActivity, user_avatar, iv_avatar, R.drawable.defaultphoto);
        }
    }

    @Override
    public void setViewState(int mViewState) {
        // Only the empty view depends on the argument; ll_container is made visible in both
        // branches.
        if (mViewState == 0) {
            empty_view.setVisibility(View.VISIBLE);
            ll_container.setVisibility(View.VISIBLE);
        } else {
            empty_view.setVisibility(View.GONE);
            ll_container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCommentSuccess(CommentInfo info, boolean isReply) {
        super.onCommentSuccess(info, isReply);
        setViewState(mAdapter.getData().size());
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(LoadDataType.class, new Consumer<LoadDataType>() {
            @Override
            public void accept(LoadDataType loadDataType) throws Exception {
                // Any LoadDataType event clears mJumpMore and reloads from the current start
                // offset.
                if (mJumpMore) mJumpMore = false;
                loadDataFromRemote(true);
            }
        });
        addRxBusSubscribe(ReplyType.class, new Consumer<ReplyType>() {
            @Override
            public void accept(ReplyType replyType) throws Exception {
                if (mPostId == replyType.commentInfo.getProductId()) {
                    // A delType of 1, 2 or 6 lowers the count by one and every other value raises
                    // it. Events for other posts are filtered out by the id check above.
                    if (replyType.delType == 1 || replyType.delType == 2 || replyType.delType == 6) {
                        mCoument_count--;
                    } else {
                        mCoument_count++;
                    }
                    changeMoreState();
                }
            }
        });
    }
}
