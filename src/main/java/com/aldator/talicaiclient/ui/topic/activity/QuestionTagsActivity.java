/*
 * Lets the user pick one tag for a post that is being created, from a two-column grid, and then
 * publishes the post with that tag. The post and the tag list arrive in the intent extras
 * "post_info" and "group_tags". If a post is present but no tags came with it, loadDataFromRemote
 * asks the presenter for the group's labels, and setLables hands the result to the adapter.
 * Tapping a tag toggles it and deselects all the others. The publish button passes the post, its
 * image paths and the chosen tag to the presenter.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.topic.AskQuestionContract;
import app.topic.presenter.AskQuestionPresenter;
import com.aldator.talicaiclient.ui.topic.adapter.QuestionTagsAdapter;

import java.util.List;

@Route(path = "/question/tags")
public class QuestionTagsActivity extends BaseActivity<AskQuestionPresenter> implements AskQuestionContract.View {

    /**
     * This is null if the intent has no "group_tags" extra. The adapter is built with it as it
     * stands.
     */
    public List<TagBean> mTagBeans;
    private TagBean mTagBean;
    public PostInfo postInfo;

    public QuestionTagsAdapter mTagsAdapter;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_question_tags;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // postInfo is null if the extra is missing. In that case remote label loading and
        // publishing both do nothing.
        postInfo = (PostInfo) getIntent().getSerializableExtra("post_info");
        mTagBeans = getIntent().getParcelableArrayListExtra("group_tags");

        // The span count of 2 lays the tags out two per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mTagsAdapter = new QuestionTagsAdapter(mTagBeans);
        mRecyclerView.setAdapter(mTagsAdapter);

        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The selection is read before the loop flips it. Example with tags A, B,
                        // C, where B is selected: tapping B sets mTagBean to null and the loop
                        // leaves all three unselected. Tapping C instead sets mTagBean to C, marks
                        // C and clears A and B.
                        List<TagBean> data = adapter.getData();
                        // mTagBean is the tag last tapped and is what publishing sends. It is set
                        // on every tap, and cleared by a tap that deselects it.
                        mTagBean = data.get(position).isSelected() ? null : data.get(position);

                        // only the tapped tag toggles; all others are deselected
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            data.get(i).setSelected(i == position && !data.get(i).isSelected());
                        }
                        // A full refresh is used because up to two items change state on one tap:
                        // the old selection and the new one.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The title bar is hidden because the layout supplies its own tv_back and tv_publish
        // controls.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean useCache) {
        // Labels are requested only when the intent supplied none, so a non-empty list that was
        // passed in is never replaced.
        if (postInfo != null) {
            if (mTagBeans == null || mTagBeans.isEmpty()) {
                mPresenter.loadLables(postInfo.getGroupId());
            }
        }
    }

    @Override
    public void setTitleCount(CharSequence title, int count) {
    }

    @Override
    public void setLables(List<TagBean> list) {

        // The loaded list goes to the adapter's notifyDataSetChanged(List) overload. mTagBeans and
        // mTagBean are not touched here.
        mTagsAdapter.notifyDataSetChanged(list);
    }

    @Override
    public void closeLoading() {

    }

    /**
     * The binder's debouncing listeners call this for both ids, and the switch picks the action by
     * view id.
     */
    @OnClick({
            R.id.tv_back,
            R.id.tv_publish,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finishPage();
                break;

            case R.id.tv_publish:
                // Publishing uses the intent's postInfo, its image paths and the last tapped tag.
                // The tag is null if none is selected. Without postInfo nothing is published.
                if (postInfo != null) {
                    mPresenter.createPost(postInfo, postInfo.getImagePaths(), mTagBean);
                }
                break;

            default:
                break;
        }
    }
}
