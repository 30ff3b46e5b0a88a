/*
 * Shows the post stream for one topic in a pull-to-refresh list. A header holds the hot and new
 * sort tabs and a notice card, and a footer inviting the user to write appears under short lists
 * of topics other than 0. newInstance puts the topic in the arguments and onCreate reads it back;
 * initParamsAndView then builds the header, sets the sort selection and shows a loading overlay.
 * loadDataFromRemote asks the presenter for data, which comes back through setData, setNoticeData,
 * showError and closeLoading.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aldator.adapter.TopicPostsStreamAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.WritePostActivity;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.NoticeBean;
import com.aldator.talicaiclient.model.bean.TopicTabInfo;
import com.aldator.talicaiclient.presenter.main.MMPPostContract;

import app.presenter.main.MMPPostPresenter;
import app.util.RouterNavigator;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

import java.util.List;

public class MMPPostFragment extends BaseFragment<MMPPostPresenter> implements MMPPostContract.View {

    public Unbinder unbinder;
    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;
    @BindView(R.id.iv_bottom_write)
    public ImageView ivBottomWrite;

    private static final String ARG_PARAM1 = "topic_tab";
    private static final String HOT = "3";//最热
    private static final String NEW = "1";//最新

    /**
     * Current sort code sent with each request; a header tab click replaces it and reloads with
     * isRefresh true.
     */
    private String mType = HOT;
    private TopicTabInfo mTopic;

    public TopicPostsStreamAdapter mAdapter;


    public static MMPPostFragment newInstance(TopicTabInfo topicTabInfo) {
        MMPPostFragment fragment = new MMPPostFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, topicTabInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mTopic stays null without arguments, but initParamsAndView, loading and setData read its
        // topic id unguarded, so callers must use newInstance.
        if (getArguments() != null) {
            mTopic = (TopicTabInfo) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_mmppost;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    private MMPPostFragment.HeaderViewHolder headerViewHolder;
    private MMPPostFragment.FooterViewHodler footerViewHolder;

    @Override
    public void initParamsAndView() {
        // The header must be bound before setSortStatu below, because that method selects views
        // held by headerViewHolder.
        View headView = View.inflate(getContext(), R.layout.layout_money_skills_post_header, null);
        headerViewHolder = new HeaderViewHolder(headView);
        mRecyclerView.addHeaderView(headView);

        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        setSortStatu();

        // The overlay key is the class name plus the topic id, e.g. MMPPostFragment5 for topic 5,
        // so each tab keeps its own overlay; showError and closeLoading build the same key.
        ViewUtils.showOverlayByName(getClass().getSimpleName() + mTopic.getTopicId(), mRecyclerView, R.drawable.anim_loading, R.string.loading);
    }


    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        //请求帖子
        mPresenter.getPosts(mTopic.getTopicId() + "", start, mType);
        //请求公告
        if (isRefresh && mTopic.getTopicId() == 0) {
            mPresenter.getNotice(mType);
        }
    }

    private boolean isAddedFooter;

    @Override
    public void setData(List<PostInfo> data) {
        // On refresh, a footer left from an earlier short page is removed and load-more is turned
        // back on.
        if (isRefresh) {
            mRefreshLayout.setRefreshing(false);
            if (isAddedFooter) {
                mRecyclerView.removeFooterView(0);
                isAddedFooter = false;
                mRecyclerView.setLoadingMoreEnabled(true);
            }
        }
        if (mAdapter == null) {
            mAdapter = new TopicPostsStreamAdapter(getActivity(), data);
            mAdapter.setSource("财女技能页");
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged(data, isRefresh);
        }
        // The second argument is true only for pages of at least 20 posts: 20 gives true, 19 gives
        // false.
        mRecyclerView.onRefreshComplete(isRefresh, data.size() >= 20);

        // A page under 20 posts counts as the end of the list; for topics other than 0, load-more
        // is switched off and the write-prompt footer is added.
        if (data.size() < 20) {
            if (mTopic.getTopicId() != 0) {
                mRecyclerView.setLoadingMoreEnabled(false);
                View footView = View.inflate(getContext(), R.layout.layout_money_skills_post_footer, null);
                footerViewHolder = new FooterViewHodler(footView);
                mRecyclerView.addFootView(footView);
                isAddedFooter = true;
                footerViewHolder.tvBottomTopicName.setText(MMPPostFragment.setSpanString("已经到底部了哟~要不也\n来分享点 ", "#" + mTopic.getBottomName(), "#ff71a6"));
            }
        }
        // The write button shows only for topics other than 0, the same rule as the footer.
        ivBottomWrite.setVisibility(mTopic.getTopicId() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showError() {
        ViewUtils.showOverlayByName(getClass().getSimpleName() + mTopic.getTopicId(), mRecyclerView, R.drawable.no_network, R.string.prompt_check_network);
    }

    @Override
    public void closeLoading() {
        ViewUtils.dismissOverlayByName(getClass().getSimpleName() + mTopic.getTopicId());
    }

    @Override
    public void setNoticeData(NoticeBean noticeBean) {
        // This class only ever sets the container to VISIBLE; its first state comes from the
        // header layout.
        headerViewHolder.llNoticeContainer.setVisibility(View.VISIBLE);
        headerViewHolder.tvNoticeTitle.setText(noticeBean.getTitle());
        headerViewHolder.tvNoticeDesc.setText(noticeBean.getDesc());
        headerViewHolder.tvTag.setText(noticeBean.getTag());
    }

    @Override
    public TopicTabInfo getTopic() {
        return mTopic;
    }

    /**
     * Colours only hintContent: start is the length after appending main_content, and end is the
     * length of both strings joined. For example "ab" with "#cd" gives a span from 2 to 5, leaving
     * " 吧" uncoloured. Color.parseColor throws if mColor is not a colour string it accepts.
     */
    public static SpannableStringBuilder setSpanString(String main_content, String hintContent, String mColor) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(main_content);
        int start = spannableString.length();
        int end = (main_content + hintContent).length();
        spannableString.append(hintContent);
        spannableString.append(" 吧");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(mColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void setSortStatu() {
        // Any mType other than HOT or NEW leaves the selection of both tabs unchanged.
        if (mType.equals(HOT)) {
            headerViewHolder.tvOnHot.setSelected(true);
            headerViewHolder.tvOnNew.setSelected(false);
        } else if (mType.equals(NEW)) {
            headerViewHolder.tvOnHot.setSelected(false);
            headerViewHolder.tvOnNew.setSelected(true);
        }
    }


    @OnClick(R.id.iv_bottom_write)
    public void onViewClicked() {
        // A logged-out user is sent to login instead of the editor, which otherwise receives the
        // topic's type, group id, topic id and bottom name.
        if (mTopic != null) {
            if (!AldatorApplication.isLogin()) {
                RouteNavigator.openLogin();
                return;
            }
            WritePostActivity.invoke(getActivity(), mTopic.getType(), mTopic.getGroupId(), null, mTopic.getTopicId(), mTopic.getBottomName());
        }
    }

    /**
     * As an inner class, this holder's click handler changes the fragment's mType and starts
     * reloads directly.
     */
    public class HeaderViewHolder {
        @BindView(R.id.tv_on_hot)
        public TextView tvOnHot;
        @BindView(R.id.tv_on_new)
        public TextView tvOnNew;
        @BindView(R.id.tv_notice_title)
        public TextView tvNoticeTitle;
        @BindView(R.id.tv_notice_desc)
        public TextView tvNoticeDesc;
        @BindView(R.id.tv_tag)
        public TextView tvTag;
        @BindView(R.id.ll_notice_container)
        public LinearLayout llNoticeContainer;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.tv_on_hot, R.id.tv_on_new, R.id.ll_notice_container})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_on_hot:
                    mType = HOT;
                    setSortStatu();
                    // The spinner is turned on by hand because no pull gesture started this
                    // reload; setData turns it off again.
                    mRefreshLayout.setRefreshing(true);
                    loadDataFromRemote(true);
                    break;
                case R.id.tv_on_new:
                    mType = NEW;
                    setSortStatu();
                    mRefreshLayout.setRefreshing(true);
                    loadDataFromRemote(true);
                    break;
                case R.id.ll_notice_container:
                    // Taps before the presenter holds a notice do nothing.
                    if (mPresenter.getNoticeBean() != null) {
                        RouterNavigator.openSkillNotice(mPresenter.getNoticeBean().getTitle());
                    }
                    break;
            }
        }
    }

    /**
     * A new footer holder is created each time setData adds the footer; a click on its text opens
     * the same editor as the write button.
     */
    public class FooterViewHodler {
        @BindView(R.id.tv_bottom_topic_name)
        public TextView tvBottomTopicName;

        public FooterViewHodler(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.tv_bottom_topic_name)
        public void onViewClicked() {
            if (mTopic != null) {
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    return;
                }
                WritePostActivity.invoke(getActivity(), mTopic.getType(), mTopic.getGroupId(), null, mTopic.getTopicId(), mTopic.getBottomName());
            }
        }
    }
}
