/*
 * Lets the user type a topic title and an optional description, searches existing topics while the
 * title is being typed, and on Next checks both texts before handing them to group selection. Each
 * title edit updates a remaining-character counter. A non-empty title is also pushed into a
 * PublishSubject, whose 500 ms debounce sends one search with the latest text, and the results
 * fill the RecyclerView. Tapping a result either returns that topic to the caller or opens its
 * detail page, depending on the sourceFrom extra. EventBus registration in onCreate is paired with
 * unregistering in onDestroy, which also disposes the search pipeline and resets the saved
 * select_group_id.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.SearchTopicResultAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.BaseActivity;
import com.aldator.client.TopicDetailActivity;
import com.aldator.client.TopicSelectGroupActivity;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.SearchResult;
import com.aldator.domain.network.TopicInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.DratarenTopicBean;
import com.aldator.talicaiclient.model.bean.event.FinishActivityType;
import com.aldator.utils.PromptManager;
import com.aldator.view.CustomDialog;

import de.greenrobot.event.EventBus;

import app.api.SearchApi;
import app.network.TypedCallback;
import app.util2.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;
import app.events.RxBus;
import app.core.analytics.Analytics;

@Route(path = "/topic/create")
public class TopicCreateActivity extends BaseActivity {
    /**
     * sourceFrom value for the post-creation flow: a tapped topic is posted back on EventBus and
     * the screen closes.
     */
    public static final int FROM_POST_CREATE = 1;
    /**
     * sourceFrom value for the drataren flow: a tapped topic goes out on RxBus, Next navigates by
     * route, and searches pass 202 instead of 0.
     */
    public static final int FROM_DRATAREN_CREATE = 2;
    private EditText et_content;
    private RecyclerView mRecyclerView;
    private SearchTopicResultAdapter mSearchTopicResultAdapter;
    /**
     * Fed by the title TextWatcher and read through a 500 ms debounce, so only the last text of a
     * typing burst triggers a search.
     */
    public PublishSubject<String> subject;
    /**
     * Holds the debounce subscription so onDestroy can end it and stop searches after the screen
     * is gone.
     */
    private Disposable mSearchDisposable;
    private TextView tv_add_desc;
    private View tv_next;
    /**
     * Read from the topicType extra, or 200 when extras exist but lack that key, and passed on
     * unchanged to TopicSelectGroupActivity.
     */
    private int mTopicType;
    /**
     * 话题来源，不同渠道创建的话题会进入不同的流程
     */
    private int mSourceFrom;
    /**
     * Length of the title text, updated after each edit; changeTopicListState uses it to pick the
     * colour of tv_add_desc.
     */
    private int inputTextCount;
    private TextView tv_count;
    private EditText et_topic_explan;
    private CustomDialog mCustomDialog;
    private View ll_topic_start;

    /**
     * Shows or hides the result list and tv_add_desc together, and picks tv_add_desc's colour by
     * whether the title has reached the 4-character minimum that createCheck also enforces.
     */
    private void changeTopicListState(int state) {
        // Search callbacks can arrive before initView has bound the list, so nothing is touched
        // until it exists.
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(state);
            tv_add_desc.setVisibility(state);
            tv_add_desc.setTextColor(inputTextCount >= 4 ? 0xffDE5881:0xff757584);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a toast and logs that
     * message with the title; for example "ab#" fails the 4-character minimum, not the '#' rule.
     */
    private boolean createCheck(String title,String content){
        if (title.length() < 4){
            PromptManager.showNetworkToast(this, R.string.topic_title_count_toast);
            track(title,R.string.topic_title_count_toast);
            return false;
        }
        if (title.length() > 20){
            PromptManager.showNetworkToast(this, R.string.topic_title_length_toast);
            track(title,R.string.topic_title_length_toast);
            return false;
        }
        if (title.contains("#")){
            PromptManager.showNetworkToast(this, R.string.topic_title_symbol_toast);
            track(title,R.string.topic_title_symbol_toast);
            return false;
        }
        // Title length and symbol rules are checked first, so the prohibited-word scan only runs
        // on titles of 4 to 20 characters without '#'.
        if (!keywordValidate(title)){
            PromptManager.showNetworkToast(getApplicationContext(), R.string.topic_title_violate_toast);
            track(title,R.string.topic_title_violate_toast);
            return false;
        }
        // The description has no minimum, so an empty description passes here and only the word
        // scan below applies.
        if (content.length() > 500){
            PromptManager.showAppToast(getApplicationContext(), "话题描述最多可输入500字");
            track(title,"话题描述最多可输入500字");
            return false;
        }
        if (!keywordValidate(content)){
            PromptManager.showNetworkToast(getApplicationContext(), R.string.topic_title_violate_toast);
            // The logged name is the title even though the description failed, so analytics group
            // the event by topic.
            track(title, R.string.topic_title_violate_toast);
            return false;
        }
        return true;
    }

    /**
     * Uses the view's window token, so any view attached to this window can close the keyboard.
     */
    private void hideSoftInput(View view){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Must run before the TextWatcher pushes text, because afterTextChanged calls subject.onNext
     * directly.
     */
    private void initSubject() {
        subject = PublishSubject.create();
        // Searching happens inside doOnNext on the main thread; subscribe() with no arguments only
        // keeps the chain running.
        mSearchDisposable = subject.debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        searchTopic(s);
                    }
                }).subscribe();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras at all, both fields keep their default of 0, which selects the
            // open-detail branch on item taps.
            mTopicType = bundle.getInt("topicType", 200);
            mSourceFrom = bundle.getInt("sourceFrom", 0);
        }
        setTitle("创建话题");
        // The layout must be set before initSubViews and initView look up views by id.
        setContentView(R.layout.activity_topic_create);
        initSubViews();
        changeStyleToWhite();
        initView();
        initSubject();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mSearchDisposable != null) {
            mSearchDisposable.dispose();
        }
        super.onDestroy();
        // Runs on every destroy, so a group id saved during this creation flow does not carry over
        // into the next one.
        AldatorApplication.setSharedPreferencesLong("select_group_id", 0L);
    }

    /**
     * Called on the main thread for any activity_finish post, including the ones this screen sends
     * itself, so every registered listener closes together.
     */
    public void onEventMainThread(EventType type) {
        if (type == EventType.activity_finish) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //弹窗显示第一次进入创建话题页面
        showCreateTopicFistPromptDialog();
    }


    /**
     * Runs on each resume, but the flag is saved before the dialog is shown, so the dialog appears
     * once per stored preferences, even if it is never dismissed.
     */
    private void showCreateTopicFistPromptDialog() {
        //弹窗显示第一次进入创建话题页面
        boolean showCreateTopicFirstDialog = AldatorApplication.getSharedPreferencesBoolean("dialog_create_topic_first", false);
        //使弹窗只显示一次
        if (showCreateTopicFirstDialog) {
            return;
        }
        AldatorApplication.setSharedPreferences("dialog_create_topic_first", true);
        mCustomDialog = new CustomDialog(this, R.layout.dialog_create_topic_first_prompt);
        // The dialog's image click goes to this activity's onClick, where the iv_bg branch
        // dismisses it.
        mCustomDialog.setOnClickListener(R.id.iv_bg, this);
        mCustomDialog.setCanceledOnTouchOutside(true);
        mCustomDialog.show();
    }

    public void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Item taps are read from the adapter's current data, so they reflect the latest search
        // result list.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicInfo topicInfo = (TopicInfo) adapter.getItem(position);
                if (mSourceFrom == FROM_DRATAREN_CREATE) {
                    //回到前面页面
                    RxBus.getInstance().post(new DratarenTopicBean(topicInfo));
                    // Both bus posts go out before finish() so callers on RxBus and on EventBus
                    // can close their own screens too.
                    RxBus.getInstance().post(new FinishActivityType());
                    EventBus.getDefault().post(EventType.activity_finish);
                    finish();
                } else if (mSourceFrom == FROM_POST_CREATE) {
                    //回到前面页面
                    EventBus.getDefault().post(topicInfo);
                    EventBus.getDefault().post(EventType.activity_finish);
                    finish();
                } else {
                    // Other sources leave this screen open beneath the detail page, so the user
                    // can come back and keep typing.
                    TopicDetailActivity.invoke(TopicCreateActivity.this, topicInfo.getTopicId());
                }
            }
        });
        tv_add_desc = (TextView) findViewById(R.id.tv_add_desc);
        tv_next = findViewById(R.id.tv_next);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_count = (TextView) findViewById(R.id.tv_count);
        et_topic_explan = (EditText) findViewById(R.id.et_topic_explan);
        tv_next.setOnClickListener(this);
        et_content.addTextChangedListener(textWatcher);
        et_topic_explan.setOnClickListener(this);
        tv_add_desc.setOnClickListener(this);
    }

    /**
     * Plain substring match against the resource word list: any listed word anywhere in the text
     * rejects it, including inside longer words.
     */
    public boolean keywordValidate(String text) {
        String[] words = getResources().getStringArray(R.array.send_letter_prohibitedwords);
        if (words != null) {
            for (int i = 0; i < words.length; i++) {
                if (text.contains(words[i])) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Each branch ends in one trackViewOnClick call, including the early return when offline.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_next) {
            if (!AppUtils.isNetworkConnected(this)) {
                PromptManager.showNetworkToast(this, R.string.prompt_check_network);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String topicTitle = et_content.getText().toString();
            String topicContent = et_topic_explan.getText().toString();
            // The description goes to the next screen as typed, with no trimming.
            if (createCheck(topicTitle,topicContent)) {
                // The drataren flow goes by route and passes only the title and description.
                // topicType and sourceFrom are not forwarded.
                if (mSourceFrom == FROM_DRATAREN_CREATE) {
                    ARouter.getInstance().build("/drataren/topic/select_group")
                            .withString("topicTitle", topicTitle)
                            .withString("topicContent", topicContent)
                            .navigation();
                } else {
                    TopicSelectGroupActivity.invoke(this, topicTitle, topicContent, mTopicType, mSourceFrom);
                }
            }
            // Runs whether or not validation passed, so the keyboard also closes when a toast is
            // shown.
            hideSoftInput(et_content);
        } else if (id == R.id.tv_add_desc) {
            // Hides the suggestion list so the description field below it can be reached.
            changeTopicListState(View.INVISIBLE);
        } else if (id == R.id.iv_bg) {
            if (mCustomDialog != null) {
                mCustomDialog.dismiss();
            }
        
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void searchTopic(String keyword) {
        // The type argument is 202 only for the drataren flow, so its suggestions differ from the
        // other flows.
        SearchApi.searchTopics(0, 20, keyword, mSourceFrom == FROM_DRATAREN_CREATE ? 202 : 0, new TypedCallback<SearchResult>() {
            @Override
            public void onSuccess(int i, SearchResult searchResult) {
                setTopicData(searchResult.getTopics());
            }

            // On failure nothing changes, so the previous results stay on screen.
            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * An empty or null result hides the list but is still given to the adapter, so old rows do not
     * linger behind it.
     */
    private void setTopicData(List<TopicInfo> topicList) {
        if (topicList != null && !topicList.isEmpty()) {
            changeTopicListState(View.VISIBLE);
        } else {
            changeTopicListState(View.INVISIBLE);
        }
        // The adapter is created on the first result and reused after that, replacing its data on
        // each later search.
        if (mSearchTopicResultAdapter == null) {
            mSearchTopicResultAdapter = new SearchTopicResultAdapter(topicList);
            mRecyclerView.setAdapter(mSearchTopicResultAdapter);
        } else {
            mSearchTopicResultAdapter.notifyDataSetChanged(topicList, true);
        }
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int textLength = s.toString().length();
            // Counts down from the 20-character maximum that createCheck enforces; 23 characters
            // show "-3" in the warning colour.
            int inputTextLength = 20 - textLength;
            tv_count.setText(String.valueOf(inputTextLength));
            if (inputTextLength < 0) {
                tv_count.setTextColor(Color.parseColor("#F8B2C8"));
            }else{
                tv_count.setTextColor(Color.parseColor("#A8A8B7"));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            inputTextCount = s.toString().length();
            // An empty title is never pushed to the subject, so clearing the field does not start
            // a search and the last results stay.
            if (!TextUtils.isEmpty(s.toString())) {
                et_content.setTextSize(18);
                subject.onNext(s.toString());
            } else {
                //输入框的文字大小
                et_content.setTextSize(14);
            }
        }
    };

    private void track(String topicName, int resId) {
        track(topicName, getString(resId));
    }

    /**
     * Every validation failure is logged as a TopicCreate event with success false, the message,
     * and the typed title.
     */
    private void track(String topicName, String info) {
       Analytics.track("TopicCreate","success",false,"msg",info,"topic_name",topicName);
    }

    /*********************
     * 下面是各种调用入口
     ********************/
    public static void invoke(Context context) {
        Intent intent = new Intent(context, TopicCreateActivity.class);
        context.startActivity(intent);
    }

    public static void invoke(Context context, int topicType) {
        Intent intent = new Intent(context, TopicCreateActivity.class);
        // Only topicType is set, so sourceFrom defaults to 0 and result taps open the detail page.
        intent.putExtra("topicType", topicType);
        context.startActivity(intent);
    }

    public static void invoke(Context context, int topicType, int sourceFrom) {
        Intent intent = new Intent(context, TopicCreateActivity.class);
        intent.putExtra("topicType", topicType);
        //用来区分其他类型的创建方式,比如帖子的创建方式
        intent.putExtra("sourceFrom", sourceFrom);
        context.startActivity(intent);
    }

}
