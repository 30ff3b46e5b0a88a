/*
 * Lets the user pick one topic category and then create a group topic with the title and content
 * passed in by the caller. loadDataFromRemote calls getGroup, which fetches the category list and
 * shows it through SelectAdapter. A tap on a row stores that row's category id in mCategoryId and
 * marks only that row as selected. The title bar's right button reads mCategoryId and creates the
 * topic through TopicApi. On success it posts the created topic and finish signals on RxBus and
 * EventBus, then closes the screen.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import javax.inject.Inject;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.DratarenTopicBean;
import com.aldator.talicaiclient.model.bean.event.FinishActivityType;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.api.TopicApi;
import app.base.ErrorHandlingObserver;
import app.util.RxTransformers;
import app.network.TypedCallback;
import app.network.http.HttpHelperImpl;

import java.util.List;
import app.events.RxBus;

@Route(path = "/drataren/topic/select_group")
public class DratarenTopicSelectGroupActivity extends SimpleActivity {

    /**
     * Assigned by the ButterKnife view binding from R.id.recyclerView and set to null again by its
     * unbind.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Set by initInject; getGroup reads it to reach the topic API service.
     */
    @Inject
    public HttpHelperImpl mHelper;

    @Override
    public void initInject() {
        // Fills the @Inject fields, including mHelper; this has to run before getGroup uses
        // mHelper.
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_drataren_topic_select_group;
    }

    private TagBean mTagBean;
    /**
     * Category id of the row tapped last; while it is still null, onRightButtonClicked refuses to
     * create the topic.
     */
    private String mCategoryId;
    private String topicTitle;
    private String topicContent;

    @Override
    public void initParamsAndView() {
        // Both extras are read by key and passed unchanged to createGroupTopic.
        topicTitle = (String) getIntent().getExtras().get("topicTitle");
        topicContent = (String) getIntent().getExtras().get("topicContent");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The listener is added once here, but it works on whatever adapter getGroup sets later,
        // because it receives that adapter in each callback.
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TagBean> data = adapter.getData();
                TagBean tagBean = data.get(position);
                // This is read before the selected check, so tapping the row that is already
                // selected still leaves its id stored.
                mCategoryId = tagBean.getCategory_id();

                if (tagBean.isSelected())
                    return;

                // Clearing every row before marking the tapped one keeps at most one row selected.
                for (TagBean info : data) {
                    info.setSelected(false);
                }

                tagBean.setSelected(true);
                // Redraws all rows, so the old row loses its mark while the new row gains one.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar
                .setTitleText("选择值物类别")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightText("创建")
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isManual) {
        // Manual and automatic loads both fetch the category list again.
        getGroup();
    }

    @Override
    public void onRightButtonClicked(View view) {
        // TextUtils.isEmpty treats null and "" the same way, so nothing is sent until a row has
        // been tapped.
        if (TextUtils.isEmpty(mCategoryId)) {
            PromptManager.showAppToast(this, "请选择相应的类别");
            return;
        }
        // The dialog is not cancelable and is closed in both callbacks below.
        PromptManager.showLoadingDialog(this, false);
        TopicApi.createGroupTopic(10002L, topicTitle, topicContent, 202, mCategoryId,
                new TypedCallback<TopicInfo>() {
                    @Override
                    public void onFailure(int code, ErrorInfo info) {
                        PromptManager.cancelLoadingDialog();
                        PromptManager.showAppToast(getApplicationContext(), info.getMessage());
                    }

                    @Override
                    public void onSuccess(int code, TopicInfo topicInfo) {
                        PromptManager.cancelLoadingDialog();
                        // The created topic and the finish signals go out before finish(), so
                        // listeners receive them while this screen is still open.
                        RxBus.getInstance().post(new DratarenTopicBean(topicInfo));
                        RxBus.getInstance().post(new FinishActivityType());
                        EventBus.getDefault().post(EventType.activity_finish);
                        finish();
                    }
                });
    }

    private void getGroup() {
        addSubscribe(mHelper.getTopicApiService().getDratarenCageGory()
                .compose(RxTransformers.<List<TagBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<TagBean>>(null) {
                    @Override
                    public void onNext(List<TagBean> tagBeanList) {
                        // Each emission builds a new adapter, which replaces the previous list and
                        // any selection made in it.
                        SelectAdapter selectAdapter = new SelectAdapter(tagBeanList);
                        recyclerView.setAdapter(selectAdapter);
                    }
                }));
    }

    /**
     * Shows each category name; the row's TagBean selected flag, which the click listener sets,
     * decides whether iv_icon appears.
     */
    public class SelectAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {
        public SelectAdapter(@Nullable List<TagBean> data) {
            super(R.layout.layout_drataren_topic_select_group_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, TagBean item) {
            // setGone shows iv_icon only on the selected row and removes it from the layout on all
            // other rows.
            helper.setText(R.id.tv_name, item.getName())
                    .setGone(R.id.iv_icon, item.isSelected());
        }
    }


}
