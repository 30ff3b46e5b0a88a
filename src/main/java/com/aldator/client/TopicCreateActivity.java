/*
 * Screen where the user types a new topic title and an optional description, sees matching
 * existing topics as they type, and moves on to choosing a group. Each title keystroke updates a
 * remaining-character counter and feeds a PublishSubject. The subject's debounced output calls
 * searchTopic, whose callback fills the RecyclerView through setTopicData. Pressing next checks
 * the network, then runs createCheck, and starts TopicSelectGroupActivity only on success; a
 * failed check shows a toast and sends an analytics event. An EventBus activity_finish event
 * closes the screen, and onDestroy unregisters, disposes the search stream and resets the
 * select_group_id preference.
 */
package com.aldator.client;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.aldator.adapter.SearchTopicResultAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.SearchResult;
import com.aldator.domain.network.TopicInfo;
import com.aldator.view.CustomDialog;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.aldator.utils.PromptManager;
import app.util2.AppUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.network.TypedCallback;
import app.api.SearchApi;
import app.core.analytics.Analytics;

public class TopicCreateActivity extends BaseActivity {

  private View ll_topic_start;
  private EditText et_content;
  private int mTopicType;
  private EditText et_topic_explan;
  private TextView tv_count;
  private int inputTextCount;
  private TextView tv_add_desc;
  private View tv_next;
  private RecyclerView mRecyclerView;
  private SearchTopicResultAdapter mSearchTopicResultAdapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
    // The topic type is read only here and is forwarded unchanged when the user proceeds to group
    // selection.
    mTopicType = getIntent().getIntExtra("topicType", 200);
    setTitle("创建话题");
    setContentView(R.layout.activity_topic_create);
    initSubViews(false);
    initView();
    initSubject();
  }

  /**
   * Receives each non-empty title from afterTextChanged; it is created in initSubject.
   */
  PublishSubject<String> subject;
  /**
   * Kept so that onDestroy can stop the debounced search pipeline.
   */
  private Disposable mSearchDisposable;

  // Debounces title input before searching for matching topics
  private void initSubject() {
    subject = PublishSubject.create();
    // Only a title left unchanged for 500 ms reaches the search, so typing "abcd" quickly emits
    // four values but searches once, for "abcd". Because of observeOn, searchTopic is called on
    // the main thread.
    mSearchDisposable = subject.debounce(500, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(new Consumer<String>() {
          @Override
          public void accept(String keyword) throws Exception {
            onKeywordChanged(keyword);
          }

          public void onKeywordChanged(String keyword) {
            searchTopic(keyword);
          }
        })
        .subscribe();
  }

  /**
   * Adds no topicType extra, so onCreate falls back to 200.
   */
  public static void invoke(Context context) {
    Intent intent = new Intent(context, TopicCreateActivity.class);
    context.startActivity(intent);
  }

  /**
   * Stores the type under the same key that onCreate reads back.
   */
  public static void invoke(Context context, int topicType) {
    Intent intent = new Intent(context, TopicCreateActivity.class);
    intent.putExtra("topicType", topicType);
    context.startActivity(intent);
  }

  public void initView() {

    mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    // Tapping a suggested topic opens the detail screen for that existing topic by its id.
    mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        TopicInfo topicInfo = (TopicInfo) adapter.getItem(position);
        TopicDetailActivity.invoke(TopicCreateActivity.this, topicInfo.getTopicId());
      }
    });

    tv_add_desc = (TextView) findViewById(R.id.tv_add_desc);
    tv_next = findViewById(R.id.tv_next);
    et_content = (EditText) findViewById(R.id.et_content);
    tv_count = (TextView) findViewById(R.id.tv_count);
    et_topic_explan = (EditText) findViewById(R.id.et_topic_explan);
    // The activity handles these clicks in onClick. et_topic_explan has no case there, so its
    // clicks only reach the analytics call at the end.
    tv_next.setOnClickListener(this);
    et_content.addTextChangedListener(textWatcher);
    et_topic_explan.setOnClickListener(this);
    tv_add_desc.setOnClickListener(this);
  }

  TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      // Shows how many characters are left of the 20-character limit that createCheck enforces. A
      // 23-character title shows -3 in the warning color, and a 20-character title shows 0 in the
      // normal color.
      int count2 = 20 - charSequence.length();
      tv_count.setText(String.valueOf(count2));
      if (count2 < 0) {
        tv_count.setTextColor(Color.parseColor("#F8B2C8"));
      } else {
        tv_count.setTextColor(Color.parseColor("#A8A8B7"));
      }
    }

    @Override
    public void afterTextChanged(Editable editable) {

      // Stored for changeTopicListState, which picks the add-description color from it.
      inputTextCount = editable.toString().length();
      // Only non-empty titles trigger a search and get the larger text size. Clearing the field
      // pushes nothing, so the last suggestions stay on screen.
      if (!TextUtils.isEmpty(editable.toString())) {
        et_content.setTextSize(18);
        subject.onNext(editable.toString());
      } else {
        et_content.setTextSize(14);
      }
    }
  };

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_next:

        // The early return skips the track call at the end of onClick, so the click is tracked
        // here before returning.
        if (!AppUtils.isNetworkConnected(this)) {
          PromptManager.showNetworkToast(this, R.string.prompt_check_network);
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
          return;
        }
        final String content = et_content.getText().toString();
        final String explan = et_topic_explan.getText().toString();

        // Group selection starts only when every check passes, but the keyboard is hidden in both
        // cases.
        if (createCheck(content, explan)) {
          TopicSelectGroupActivity.invoke(TopicCreateActivity.this, content, explan, mTopicType, 0);
        }
        hideSoftInput(et_content);
        break;
      case R.id.tv_add_desc:
        // Hides both the suggestion list and this prompt.
        changeTopicListState(View.INVISIBLE);
        break;
      // iv_bg belongs to the first-run dialog, which has this activity as its click listener.
      case R.id.iv_bg:
        if (mCustomDialog != null) {
          mCustomDialog.dismiss();
        }
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Resolves the message resource to text, so both overloads send the same event.
   */
  private void track(String title, int resId) {
    String msg = getString(resId);
    track(title, msg);
  }

  private void track(String title, String msg) {
    // Each event records a failed creation (success false), with the rejection message and the
    // title as typed.
    Analytics.track("TopicCreate"
        , "success", false
        , "msg", msg
        , "topic_name", title
    );
  }

  /**
   * Checks run in order, and the first failure shows its toast, logs it and returns false. The
   * title must be 4 to 20 characters inclusive, with no '#' and no prohibited word. The
   * description may be empty, but it is capped at 500 characters and is also screened for
   * prohibited words. For example, "ab#cd" passes both length checks and fails on '#'.
   */
  private boolean createCheck(String content, String explan) {
    if (content.length() < 4) {
      PromptManager.showNetworkToast(this, R.string.topic_title_count_toast);
      track(content, R.string.topic_title_count_toast);
      return false;
    }
    if (content.length() > 20) {
      PromptManager.showNetworkToast(this, R.string.topic_title_length_toast);
      track(content, R.string.topic_title_length_toast);
      return false;
    }
    if (content.contains("#")) {
      PromptManager.showNetworkToast(this, R.string.topic_title_symbol_toast);
      track(content, R.string.topic_title_symbol_toast);
      return false;
    }
    if (!keywordValidate(content)) {
      PromptManager.showNetworkToast(getApplicationContext(), R.string.topic_title_violate_toast);
      track(content, R.string.topic_title_violate_toast);
      return false;
    }
    if (explan.length() > 500) {
      PromptManager.showAppToast(getApplicationContext(), "话题描述最多可输入500字");
      track(content, "话题描述最多可输入500字");
      return false;
    }
    // A description violation is still logged with the title as topic_name.
    if (!keywordValidate(explan)) {
      PromptManager.showNetworkToast(getApplicationContext(), R.string.topic_title_violate_toast);
      track(content, R.string.topic_title_violate_toast);
      return false;
    }
    return true;
  }

  /**
   * Returns false as soon as any prohibited entry appears as a case-sensitive substring, so a word
   * hidden inside a longer word also fails; otherwise returns true.
   */
  public boolean keywordValidate(String content) {
    String[] names = getResources().getStringArray(R.array.send_letter_prohibitedwords);
    if (names != null) {
      for (int i = 0; i < names.length; i++) {
        if (content.contains(names[i])) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * EventBus calls this on the main thread for every posted EventType, and only activity_finish
   * closes the screen.
   */
  public void onEventMainThread(EventType type) {
    if (type == EventType.activity_finish) {
      finish();
    }
  }

  private void hideSoftInput(View view) {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
  }

  @Override
  public void onDestroy() {
    // Disposing keeps pending debounced keywords from starting a search after the screen is gone.
    EventBus.getDefault().unregister(this);
    if (mSearchDisposable != null) {
      mSearchDisposable.dispose();
    }
    super.onDestroy();
    // Resets the stored select_group_id to 0 each time this screen is destroyed.
    AldatorApplication.setSharedPreferencesLong("select_group_id", 0L);
  }

  private void searchTopic(String word) {
    // A successful response replaces the suggestions. Failures are ignored, which leaves the
    // previous suggestions shown.
    SearchApi.searchTopics(0, 20, word, 0, new TypedCallback<SearchResult>() {
      @Override
      public void onSuccess(int statusCode, SearchResult response) {
        setTopicData(response.getTopics());
      }

      @Override
      public void onFailure(int statusCode, ErrorInfo errorInfo) {

      }
    });
  }

  private void setTopicData(List<TopicInfo> topics) {
    // A null or empty result hides the list and the add-description prompt; any other result shows
    // them.
    if (topics == null || topics.isEmpty()) {
      changeTopicListState(View.INVISIBLE);
    } else {
      changeTopicListState(View.VISIBLE);
    }
    // The adapter is created on the first result and reused afterwards; later lists are handed to
    // it.
    if (mSearchTopicResultAdapter == null) {
      mSearchTopicResultAdapter = new SearchTopicResultAdapter(topics);
      mRecyclerView.setAdapter(mSearchTopicResultAdapter);
    } else {
      mSearchTopicResultAdapter.notifyDataSetChanged(topics, true);
    }
  }

  private void changeTopicListState(int state) {
    // The guard covers calls made before initView has set the view. The color takes the first
    // value once the title has at least 4 characters, the minimum createCheck accepts, and the
    // second value otherwise.
    if (mRecyclerView != null) {
      mRecyclerView.setVisibility(state);
      tv_add_desc.setVisibility(state);
      tv_add_desc.setTextColor(inputTextCount >= 4 ? 0xffde5881 : 0xff757584);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, but the method returns at once after the dialog has been shown once.
    showCreateTopicFistPromptDialog();
  }

  private CustomDialog mCustomDialog;

  private void showCreateTopicFistPromptDialog() {
    boolean createTopicFirst = AldatorApplication.getSharedPreferencesBoolean("dialog_create_topic_first", false);

    if (createTopicFirst) {
      return;
    }
    // The flag is saved before the dialog is shown, so the dialog appears once even if the user
    // leaves without dismissing it.
    AldatorApplication.setSharedPreferences("dialog_create_topic_first", true);
    mCustomDialog = new CustomDialog(this, R.layout.dialog_create_topic_first_prompt);
    // Taps on iv_bg go to onClick, which dismisses this dialog.
    mCustomDialog.setOnClickListener(R.id.iv_bg, this);
    mCustomDialog.setCanceledOnTouchOutside(true);
    mCustomDialog.show();
  }
}
