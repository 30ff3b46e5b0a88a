/*
 * Hosts a search screen where one text field drives several result tabs, each a SearchBaseFragment
 * placed in fl_search_result. Typing goes through mTextWather and mHander, which share preTime to
 * throttle searches while the user types. The title bar's right button and the keyboard search key
 * call the same searchAction without that delay, and they also hide the keyboard. Checking a radio
 * button hides all tabs, shows or lazily creates the chosen one, makes it currentFragment and
 * reruns the current text on it. The starting tab comes from the intent extra and is picked by a
 * simulated click on the first window focus.
 */
package com.aldator.talicaiclient_;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.common.view.CommonTitleBar;
import com.aldator.fragment.SearchBaseFragment;
import com.aldator.fragment.SearchCourseFragment;
import com.aldator.fragment.SearchFundsFragment;
import com.aldator.fragment.SearchPostsFragment;
import com.aldator.fragment.SearchTopicFragment;
import com.aldator.fragment.SearchUsersFragment;

import java.util.Timer;
import java.util.TimerTask;

public class SearchActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Tab that receives every search. It is set only in onCheckedChanged, so searchworlds needs a
     * tab to have been checked first.
     */
    protected SearchBaseFragment currentFragment;

    protected SearchUsersFragment searchUsersFragment;
    protected SearchPostsFragment searchPostsFragment;
    protected SearchTopicFragment searchTopicFragment;
    protected SearchFundsFragment searchFundsFragment;
    protected SearchCourseFragment searchCouserFragment;
    protected EditText searchInputET;

    protected RadioGroup radioGroup;
    protected RadioButton userRB;
    protected RadioButton postRB;
    protected RadioButton fundRB;

    protected CommonTitleBar commonTitleBar;
    private View fl_search_result;
    private View ll_container;

    /**
     * Uptime in ms of the latest edit or immediate search, shared by the watcher and mHander. It
     * starts at 0, so the first edit searches at once.
     */
    private long preTime;
    private String query;

    /**
     * Starting tab read from the intent extra: FUND_PAGE opens the fund tab, and any other value
     * opens the post tab.
     */
    private int serachPage;

    public static final int POST_PAGE = 1;
    public static final int FUND_PAGE = 2;

    public static void invoke(Context context) {
        invoke(context, POST_PAGE);
    }

    /**
     * context must be an Activity or the cast throws ClassCastException. A negative request code
     * means no result comes back to onActivityResult for this launch.
     */
    public static void invoke(Context context, int page) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("serachPage", page);
        ((Activity) context).startActivityForResult(intent, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before init's findViewById calls can find any view. page falls
        // back to POST_PAGE when the extra is missing.
        setContentView(R.layout.activity_search);
        serachPage = getIntent().getIntExtra("serachPage",POST_PAGE);
        super.onCreate(savedInstanceState);
    }

    boolean isWindowFirstFocus = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first focus gain. performClick checks the radio button, which fires
        // onCheckedChanged to create and show the starting tab.
        if (hasFocus && isWindowFirstFocus) {
            isWindowFirstFocus = false;
            if (serachPage == FUND_PAGE) {
                fundRB.performClick();
            } else {
                postRB.performClick();
            }
        }
    }

    @Override
    public void init() {

        fl_search_result = findViewById(R.id.fl_search_result);
        searchInputET = (EditText) findViewById(R.id.et_search_input);
        radioGroup = (RadioGroup) findViewById(R.id.rg_search);
        ll_container = findViewById(R.id.ll_container);
        // Results stay hidden until searchAction first runs with non-empty text.
        ll_container.setVisibility(View.INVISIBLE);
        radioGroup.setOnCheckedChangeListener(this);
        userRB = (RadioButton) findViewById(R.id.rb_search_user);
        postRB = (RadioButton) findViewById(R.id.rb_search_post);
        fundRB = (RadioButton) findViewById(R.id.rb_search_fund);
        commonTitleBar = (CommonTitleBar) findViewById(R.id.search_title_bar);
        searchInputET.addTextChangedListener(mTextWather);
        commonTitleBar.setEventListener(new CommonTitleBar.EventListener() {
            @Override
            public void onLeftButtonClick(View v) {
                finish();
            }

            @Override
            public void onRightButtonClick(View v) {
                searchAction(false);
            }

            @Override
            public void onMiddleSelect(View v, int index) {}
        });

        showSoftInput();
    }

    /**
     * Empty input does nothing. Debounced searches from typing leave the keyboard up; explicit
     * ones from the title button or IME key hide it.
     */
    private void searchAction(boolean isFromTextWath) {
        if (!TextUtils.isEmpty(searchInputET.getText().toString())) {
            if (!isFromTextWath) {
                hideSoftInput(searchInputET);
            }
            searchworlds(isFromTextWath);
            if (ll_container.getVisibility() != View.VISIBLE) {
                ll_container.setVisibility(View.VISIBLE);
                fl_search_result.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the text fresh from the field rather than using the query the watcher stored, then
     * hands it to whichever tab is current.
     */
    protected void searchworlds(boolean query_from_textchanged) {
        query = searchInputET.getText().toString();
        currentFragment.searchWords(query, query_from_textchanged);
    }


    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);

        // Every existing tab is hidden first, so only the chosen one is visible after the commit.
        // The hint is reset because only the fund tab sets its own.
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        if (searchUsersFragment != null)
            ft.hide(searchUsersFragment);
        if (searchPostsFragment != null)
            ft.hide(searchPostsFragment);
        if (searchTopicFragment != null)
            ft.hide(searchTopicFragment);
        if (searchCouserFragment != null)
            ft.hide(searchCouserFragment);
        if (searchFundsFragment != null)
            ft.hide(searchFundsFragment);
        searchInputET.setHint(getResources().getString(R.string.search_input_hint));

        // Each tab fragment is created on its first selection and added to fl_search_result; later
        // selections only show it again, keeping its state.
        if (checkedId == R.id.rb_search_user) {
            if (searchUsersFragment == null) {
                searchUsersFragment = new SearchUsersFragment();
                ft.add(R.id.fl_search_result, searchUsersFragment);
            } else
                ft.show(searchUsersFragment);
            currentFragment = searchUsersFragment;
        } else if (checkedId == R.id.rb_search_post) {
            if (searchPostsFragment == null) {
                searchPostsFragment = new SearchPostsFragment();
                ft.add(R.id.fl_search_result, searchPostsFragment);
            } else
                ft.show(searchPostsFragment);
            currentFragment = searchPostsFragment;
        } else if (checkedId == R.id.rb_search_topic) {
            if (searchTopicFragment == null) {
                searchTopicFragment = new SearchTopicFragment();
                ft.add(R.id.fl_search_result, searchTopicFragment);
            } else
                ft.show(searchTopicFragment);
            currentFragment = searchTopicFragment;
        } else if (checkedId == R.id.rb_search_course) {

            if (searchCouserFragment == null) {
                searchCouserFragment = new SearchCourseFragment();
                ft.add(R.id.fl_search_result, searchCouserFragment);
            } else
                ft.show(searchCouserFragment);
            currentFragment = searchCouserFragment;
        } else if (checkedId == R.id.rb_search_fund) {
            searchInputET.setHint("基金名称或代码");
            if (searchFundsFragment == null) {
                searchFundsFragment = new SearchFundsFragment();
                ft.add(R.id.fl_search_result, searchFundsFragment);
            } else
                ft.show(searchFundsFragment);
            currentFragment = searchFundsFragment;
        }
        hideSoftInput(searchInputET);
        // commitAllowingStateLoss lets a switch go through even after state was saved, but then
        // the change is lost if the activity is restored.
        ft.commitAllowingStateLoss();
        // Reruns the current text on the newly selected tab, even when the text is empty, and
        // without revealing the hidden container.
        searchworlds(false);
    }

    /**
     * Builds a hint in which characters 1 to 4, the bracketed word (end index 5 exclusive), are
     * drawn as the gray search icon. The icon is a textSize square aligned to the baseline, and
     * the themed getDrawable overload is used from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initSearchInputET() {
        int id = R.drawable.search_icon_gray;
        SpannableString ss = new SpannableString(" [搜索] 搜索示例社区的帖子与用户");
        searchInputET = (EditText) findViewById(R.id.et_search_input);
        int textSize = (int) searchInputET.getTextSize();
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = getResources().getDrawable(id, getTheme());
        } else {
            drawable = getResources().getDrawable(id);
        }
        drawable.setBounds(0, 0, textSize, textSize);
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        ss.setSpan(span, 1, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        searchInputET.setHint(ss);
    }

    /**
     * Runs the search the watcher queued, but only if no later edit moved preTime within the last
     * 400 ms. Example: edits at 100 and 300 queue checks for 500 and 700. At 500 only 200 ms have
     * passed, so it skips; at 700 it is 400, so the search runs.
     */
    Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (SystemClock.uptimeMillis() - preTime >= 400l) {
                searchAction(true);
            }
        }
    };

    private TextWatcher mTextWather = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        // An edit more than 400 ms after the last one searches at once. A quicker edit restarts
        // the window and queues a check 400 ms later, so a burst of typing ends in one search
        // after the pause.
        @Override
        public void afterTextChanged(Editable s) {
            query = s.toString();
            if (SystemClock.uptimeMillis() - preTime > 400l) {
                searchAction(true);
                preTime = SystemClock.uptimeMillis();
            } else {
                preTime = SystemClock.uptimeMillis();
                mHander.sendEmptyMessageDelayed(0, 400l);
            }
        }
    };

    /**
     * Uses the view's window token, so the view must be attached to a window for the keyboard to
     * close.
     */
    private void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Focuses the field and wires the keyboard's search key to an explicit search. The keyboard is
     * then opened after 998 ms from a Timer thread rather than the UI thread.
     */
    private void showSoftInput() {
        searchInputET.setFocusable(true);
        searchInputET.setFocusableInTouchMode(true);
        searchInputET.requestFocus();
        searchInputET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The IME search action counts with or without a KeyEvent; Enter counts on key down.
                // Anything else returns false and falls back to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchAction(false);
                    handled = true;
                }
                return handled;
            }
        });

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) searchInputET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchInputET, 0);
            }
        }, 998);
    }
}
