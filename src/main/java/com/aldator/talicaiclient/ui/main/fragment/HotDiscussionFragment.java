/*
 * Shows hot discussion posts, either as a short block embedded in another screen or as a full
 * list. newInstance packs a show count and an optional preloaded list into the arguments, and
 * onCreate reads them back. loadDataFromRemote then renders that list through setData, or asks the
 * presenter to load content. setData picks the header count and button visibility from the show
 * count and the stored followed-user count, then creates or updates the adapter. Row clicks open
 * links or call presenter actions, and an EventBus refresh_attention event triggers a refresh
 * between registration in initInject and unregistration in onDestroy.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.domain.EventType;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.presenter.main.HotDiscussionContract;
import com.aldator.talicaiclient.ui.main.activity.HotDiscussionActivity;
import com.aldator.talicaiclient.ui.main.adapter.HotDiscussionAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import app.presenter.main.HotDiscussionPresenter;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;

import java.io.Serializable;
import java.util.List;
import app.core.analytics.Analytics;

/**
 * 热门讨论
 * A simple {@link Fragment} subclass.
 * Use the {@link HotDiscussionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HotDiscussionFragment extends BaseFragment<HotDiscussionPresenter> implements HotDiscussionContract.View {

    /**
     * Argument key for the show count.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Argument key for the preloaded post list.
     */
    private static final String ARG_PARAM2 = "param2";
    /**
     * Preloaded list from the arguments; when it is non-empty, loadDataFromRemote renders it
     * instead of asking the presenter.
     */
    public List<HomeProductBean> data;
    /**
     * 展示数量
     */
    private int mShowCount;

    @BindView(R.id.recyclerView_discussion)
    public RecyclerView mRecyclerViewDiscussion;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.view_line)
    public View view_line;
    @BindView(R.id.btn_more)
    public Button btn_more;
    @BindView(R.id.btn_attention_more_user)
    public Button btn_attention_more_user;
    public HotDiscussionAdapter mDiscussionAdapter;
    /**
     * Read from shared preferences in onCreate and again on every setData call, so the header
     * decision uses the latest stored value.
     */
    private int mFollow_user_count;

    public HotDiscussionFragment() {
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param resourcesList 数据
     * @param ShowCount     展示数量
     * @return A new instance of fragment HotDiscussionFragment.
     */
    public static HotDiscussionFragment newInstance(List<HomeProductBean> resourcesList, int ShowCount) {
        HotDiscussionFragment fragment = new HotDiscussionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, ShowCount);
        // The list must be Serializable at runtime, or this cast throws ClassCastException.
        args.putSerializable(ARG_PARAM2, (Serializable) resourcesList);
        fragment.setArguments(args);
        return fragment;
    }

    private void setAttentionPoint(String target_id,
                                  String target_type,
                                   String feed_item_type){
        Analytics.track("FollowFeedClick",new String[]{"target_id",target_id,"target_type",target_type,"feed_item_type",feed_item_type});
    }


    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
        // Registration lets onEventMainThread receive events, and it must be balanced by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_hot_discussion;
    }

    @Override
    public void initParamsAndView() {
        // The root view stays hidden until setData receives a non-empty list.
        mView.setVisibility(View.GONE);

        mRecyclerViewDiscussion.setLayoutManager(new FullyLinearLayoutManager(mContext, FullyLinearLayoutManager.VERTICAL, false));
        mRecyclerViewDiscussion.addItemDecoration(
                new HorizontalDividerItemDecoration
                        .Builder(mContext)
                        .colorResId(R.color.color_F6F6F6)
                        .sizeResId(R.dimen.item_default_divider_height)
                        .margin(DisplayUtils.dpToPx(mContext, 0),DisplayUtils.dpToPx(mContext, 0))
                        .build()
        );

        /*监听列表数据*/

        mRecyclerViewDiscussion.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeProductBean contentBean = (HomeProductBean) adapter.getItem(position);
                PostInfo postDetail = contentBean.getPost();

                switch (view.getId()) {
                    case R.id.ll_user://用户详情页
                        LinkRouter.openLink(mActivity, String.format("user://%d", postDetail.getAuthor().getUserId()));
                        break;
                    case R.id.tv_attention://关注用户
                        // The source label depends on whether btn_more is visible, which setData
                        // allows only in embedded mode with at least one followed user.
                        mPresenter.attentionUser(postDetail.getAuthor(),(btn_more.getVisibility() == View.VISIBLE )?"关注页_热门讨论":"热门讨论页");
                        break;
                    case R.id.tv_collection_count://收藏

                        mPresenter.collectPost(postDetail,position-1,null);
                        break;
                    case R.id.tv_like_count://点赞
                        mPresenter.likePost(postDetail,position-1,null);
                        break;
                    case R.id.tv_topic_name://话题
                        // Posts without a topic do nothing on a topic tap instead of opening a
                        // link.
                        if (postDetail != null && postDetail.getTopic() != null) {
                            TopicInfo topic = postDetail.getTopic();
                            LinkRouter.openLink(mActivity, String.format("topic://%d", topic.getTopicId()));
                        }
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeProductBean contentBean = (HomeProductBean) adapter.getItem(position);
                // The post link carries the post id, its type and the same visibility-based source
                // label as the follow action.
                LinkRouter.openLink(mActivity, String.format("post://%d?type=%d&source=%s", contentBean.getPost().getPostId(), contentBean.getPost().getType(),(btn_more.getVisibility() == View.VISIBLE )?"关注页_热门讨论":"热门讨论页"));
                // The flag reports whether this list is the embedded block, judged by btn_more
                // visibility.
                mPresenter.trackFollowFeedClick(contentBean.getPost().getPostId(),btn_more.getVisibility() == View.VISIBLE);
            }
        });
    }

    @Override
    public void loadDataFromRemote(boolean refresh) {
        // A preloaded non-empty list takes priority, so no network request is made in that case.
        if (data != null && !data.isEmpty()) {
            setData(data);
        }else {
            mPresenter.loadHotDiscussionContent(start);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The show count falls back to 3 if the key is absent; a value of 20 elsewhere marks
            // the full-list mode.
            mShowCount = getArguments().getInt(ARG_PARAM1, 3);
            data = (List<HomeProductBean>) getArguments().getSerializable(ARG_PARAM2);
        } else {
            mShowCount = 3;
        }
        mFollow_user_count = AldatorApplication.getSharedPreferencesInt("follow_user_count");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setData(List<HomeProductBean> resourcesList) {

        // An empty list leaves the root view's visibility unchanged, so a block hidden at start
        // stays hidden.
        if (mView != null && !resourcesList.isEmpty()) {
            mView.setVisibility(View.VISIBLE);
        }
        mFollow_user_count = AldatorApplication.getSharedPreferencesInt("follow_user_count");

        // Three header rows are used only in embedded mode when the user follows someone: a show
        // count of 3 with 5 followed users gives 3, while a show count of 20 or 0 followed users
        // gives 0.
        int mHeaderCounts = (mShowCount != 20 && mFollow_user_count > 0) ? 3 : 0;

        // Nested scrolling is enabled only in full-list mode, so the embedded block scrolls with
        // its parent.
        mRecyclerViewDiscussion.setNestedScrollingEnabled(mShowCount == 20);
        btn_more.setVisibility(mHeaderCounts == 3 ? View.VISIBLE : View.GONE);
        // The divider line always mirrors btn_more.
        view_line.setVisibility(btn_more.getVisibility());

        // The host activity supplies its own title, so the fragment's title is hidden there.
        if (mActivity instanceof HotDiscussionActivity) {
            tv_title.setVisibility(View.GONE);
        }
        // The follow-more-users button appears exactly when btn_more is hidden.
        btn_attention_more_user.setVisibility(mHeaderCounts == 3 ? View.GONE : View.VISIBLE);

            // The header count is fixed when the adapter is first created; later calls only pass
            // new data and the base class's refresh flag.
            if (mDiscussionAdapter == null) {
                mDiscussionAdapter = new HotDiscussionAdapter(resourcesList, mHeaderCounts);
                mRecyclerViewDiscussion.setAdapter(mDiscussionAdapter);
            } else {
                mDiscussionAdapter.notifyDataSetChanged(resourcesList,isRefresh);
            }

    }

    @Override
    public void notifyDataSetChanged(int position, boolean isNotify) {

        if (mDiscussionAdapter != null) {
            mDiscussionAdapter.notifyDataSetChanged();
        }

    }

    /**
     * EventBus calls this on the main thread, and only refresh_attention causes a reload.
     */
    public void onEventMainThread(EventType type) {
        switch (type) {
            case refresh_attention:
                onRefresh();
                break;
        }
    }

    @OnClick({R.id.btn_more, R.id.btn_attention_more_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_more:
                // The adapter's current items go to the full-list route, or null if no data has
                // been shown yet.
                ARouter.getInstance().build("/popular/discuss").withSerializable("data", mDiscussionAdapter != null ? (Serializable) mDiscussionAdapter.getData() : null).navigation();
                break;
            case R.id.btn_attention_more_user://去关注更多用户
                // Opens the user list so the user can follow more people.
                ARouter.getInstance().build("/user/list").navigation();
                break;
        }
    }
}
