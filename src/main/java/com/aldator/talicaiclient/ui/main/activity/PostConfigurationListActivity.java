/*
 * Shows the posts of one configuration, chosen by config_id, in a header-plus-list screen.
 * loadDataFromRemote asks the presenter for posts by config_id. The presenter answers through
 * setPostsData, which fills the header name and background image and then creates or refreshes the
 * PostAdapter. Taps on a whole item open that post. Taps on child views inside an item are routed
 * by view id to a user page, a topic link, or the presenter's like and collect calls, and the
 * title bar text is passed along as the source. config_id is filled from the "id" extra of the
 * launch intent by the generated router injector.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.PostConfigBean;
import com.aldator.talicaiclient.presenter.main.PostConfigurationContract;
import com.aldator.talicaiclient.ui.main.adapter.PostAdapter;

import app.image.ImageLoader2;
import app.presenter.main.PostConfigPresenter;
import app.util2.LinkRouter;

@Route(path = "/path/collect_post")
public class PostConfigurationListActivity extends BaseActivity<PostConfigPresenter> implements PostConfigurationContract.V {
    /**
     * Sent unchanged to the presenter on every remote load. It is null if no "id" extra was
     * supplied.
     */
    @Autowired(name = "id")
    public String config_id;
    @BindView(R.id.iv_img)
    public ImageView mIvImg;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Created on the first setPostsData call and null until then, which is why
     * notifyDataSetChanged checks it.
     */
    public PostAdapter mPostAdapter;
    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // One touch listener on the RecyclerView handles both whole-item taps and taps on child
        // views. Each resolves the tapped PostInfo from the adapter by position.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PostInfo item = (PostInfo) adapter.getItem(position);
                item.getItemType();
                switch (view.getId()) {
                    // Avatar and nickname both open the author's user page with the author's id
                    // and name, using the current title bar text as "source".
                    case R.id.iv_head_portrait:
                    case R.id.tv_hotchoice_nickname:
                    ARouter.getInstance().build("/path/user")
                            .withLong("id", item.getAuthor().getUserId())
                            .withString("source", mTitleBar.getTitle())
                            .withString("user_name", item.getAuthor().getName())
                            .navigation();
                        break;
                    case R.id.ll_hotchoice_from:
                    case R.id.tv_hotchoice_from:
                        if (item.getTopic() != null) {
                            LinkRouter.openLink(mContext, String.format("aldator://topic?id=%d", item.getTopic().getTopicId()));
                        }
                        break;
                    // Like and collect are delegated to the presenter with the item, its position
                    // and the title bar text; this view does not change the item itself.
                    case R.id.tv_likenum_int:
                        mPresenter.likePost(item, position, mTitleBar.getTitle());
                        break;
                    case R.id.tv_private_int_fcount:
                        mPresenter.collectPost(item, position, mTitleBar.getTitle());
                        break;
                    // Any other child id that reaches this listener falls back to opening the post
                    // through openLink.
                    default:
                        LinkRouter.openLink(mContext, String.format("aldator://post?id=%d", item.getPostId()));
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                PostInfo item = (PostInfo) adapter.getItem(i);
                // Uses handleLink rather than openLink and passes a source label built from a
                // fixed prefix plus the header name. A header "Funds" gives "帖子聚合页_Funds".
                LinkRouter.handleLink(mContext, String.format("aldator://post?id=%d", item.getPostId()), "帖子聚合页_"+tv_name.getText());
            }
        });
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // Fixed title text, back button shown, right button hidden, white style;
        // changeStyleToWhite then applies the matching white styling to the activity.
        titleBar.setTitleText("发现")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void loadDataFromRemote(boolean is) {
        // The boolean is ignored, so a refresh and a first load send the same request.
        mPresenter.loadPosts(config_id);
    }

    /**
     * Nothing is cached locally, so this does nothing.
     */
    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_post_configuration_list;
    }

    @Override
    public void notifyDataSetChanged(int position, boolean is) {
        if (this.mPostAdapter != null)
            mPostAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPostsData(PostConfigBean postConfigBean) {
        tv_name.setText(postConfigBean.getTitle());
        // A null or empty bg shows the bundled header drawable. Otherwise the remote image is
        // loaded with that same drawable passed in as the fallback.
        if (TextUtils.isEmpty(postConfigBean.getBg())) {
            mIvImg.setImageResource(R.drawable.bg_post_top_title);
        } else {
            ImageLoader2.loadImageWithRadius(mContext, postConfigBean.getBg(), mIvImg, R.drawable.bg_post_top_title);
        }
        // The first response builds the adapter and attaches it. Later responses pass the new list
        // and the inherited isRefresh flag to the adapter's own two-argument notifyDataSetChanged,
        // which decides how the list is updated.
        if (mPostAdapter == null) {
            mPostAdapter = new PostAdapter(postConfigBean.getPosts(),false);
            mRecyclerView.setAdapter(mPostAdapter);
        } else
            mPostAdapter.notifyDataSetChanged(postConfigBean.getPosts(), isRefresh);
    }
}
