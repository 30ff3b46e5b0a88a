/*
 * Hosts a search screen with one text box and a row of tabs. Each tab is backed by its own result
 * fragment, which receives the current query. Typing triggers debounced searches through a
 * TextWatcher and a Handler that share the preTime timestamp. The title bar's right button or the
 * keyboard's search key submits explicitly and hides the keyboard. Switching tabs hides every
 * known fragment, adds or shows the chosen one, makes it currentFragment and reruns the query
 * there. The first window focus clicks the tab named by the launch extra, which drives that first
 * tab switch.
 */
package com.aldator.client;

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
import android.text.Spannable;
import android.text.SpannableString;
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

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.view.CommonTitleBar;
import com.aldator.fragment.SearchBaseFragment;
import com.aldator.fragment.SearchCourseFragment;
import com.aldator.fragment.SearchFundsFragment;
import com.aldator.fragment.SearchPostsFragment;
import com.aldator.fragment.SearchTopicFragment;
import com.aldator.fragment.SearchUsersFragment;

import java.util.Timer;
import java.util.TimerTask;

public class SearchActivity extends  BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Cleared on the first window focus, so the starting tab is clicked only once per instance.
     */
    public boolean isWindowFirstFocus = true;
    /**
     * Label handed to each fragment when it is created. It is set in onWindowFocusChanged before
     * the first tab click, so fragments created later on other tabs get the same value.
     */
    private String pageSource;

    public RadioButton userRB;
    public RadioButton postRB;

    public RadioButton topicRB;
    public RadioButton fundRB;
    /**
     * Tab to open first, read from the launch extra; it is POST_PAGE when the extra is absent.
     */
    private int serachPage;
    public CommonTitleBar commonTitleBar;

    public EditText searchInputET;
    public RadioGroup radioGroup;

    // data
    private String query;

    // Fragment
    public SearchBaseFragment currentFragment;
    public SearchUsersFragment searchUsersFragment;
    public SearchPostsFragment searchPostsFragment;
    public SearchFundsFragment searchFundsFragment;
    public SearchTopicFragment searchTopicFragment;
    public SearchCourseFragment searchCouserFragment;

    /**
     * Values for the page extra. Any value other than FUND_PAGE or TOPIC_PAGE opens the posts tab.
     */
    public static final int POST_PAGE = 1;
    public static final int FUND_PAGE = 2;
    public static final int TOPIC_PAGE = 3;


    /**
     * Opens the search screen on the posts tab.
     */
    public static void invoke(Context context) {
        invoke(context, POST_PAGE);
    }
    /**
     * The context must be an Activity, since it is cast to one to start the screen. A negative
     * request code such as -1 means no result is delivered back to the caller.
     */
    public static void invoke(Context context, int page) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("serachPage", page);
        ((Activity)context).startActivityForResult(intent, -1);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        serachPage = getIntent().getIntExtra("serachPage", POST_PAGE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first gain of focus. performClick checks the tab's button, so the
        // RadioGroup calls onCheckedChanged, which creates the fragment with pageSource; that is
        // why pageSource is assigned before each click.
        if(hasFocus && isWindowFirstFocus) {
            isWindowFirstFocus = false;
            if(serachPage == FUND_PAGE) {
                pageSource = "基金页";
                fundRB.performClick();
            } else if (serachPage == TOPIC_PAGE) {
                pageSource = "首页";
                topicRB.performClick();
            } else {
                pageSource = "首页";
                postRB.performClick();
            }

        }
    }

    private View fl_search_result;
    private View ll_container;
    /**
     * Looks up the views and wires the listeners. The results area starts INVISIBLE until
     * searchAction reveals it on the first non-empty search, and showSoftInput runs last because
     * it needs searchInputET already found.
     */
    @Override
    public void init() {
        fl_search_result = findViewById(R.id.fl_search_result);
        searchInputET = (EditText) findViewById(R.id.et_search_input);
        radioGroup = (RadioGroup) findViewById(R.id.rg_search);
        ll_container = findViewById(R.id.ll_container);
        ll_container.setVisibility(View.INVISIBLE);
        radioGroup.setOnCheckedChangeListener(this);
        userRB = (RadioButton)findViewById(R.id.rb_search_user);
        postRB = (RadioButton) findViewById(R.id.rb_search_post);
        fundRB = (RadioButton) findViewById(R.id.rb_search_fund);
        topicRB = (RadioButton) findViewById(R.id.rb_search_topic);

        commonTitleBar = (CommonTitleBar) findViewById(R.id.search_title_bar);
        // Each edit feeds the debounce in mTextWather.
        searchInputET.addTextChangedListener(mTextWather);
        commonTitleBar.setEventListener(new CommonTitleBar.EventListener() {
            @Override
            public void onLeftButtonClick(View v) {
                finish();
            }

            @Override
            public void onRightButtonClick(View v) {
                // Explicit submit: hides the keyboard, unlike the refresh path used while typing.
                searchAction(false);
            }

            @Override
            public void onMiddleSelect(View view, int position) {

            }

        });



        showSoftInput();
    }

    /**
     * Builds a hint whose bracketed token is drawn as the gray search icon. The icon is sized to a
     * square of the current text size so it sits on the text baseline.
     */
    @TargetApi(21)
    public void initSearchInputET() {
        searchInputET = (EditText) findViewById(R.id.et_search_input);
        int dimensionSize = (int) searchInputET.getTextSize();
        String search = " [搜索] 搜索示例应用的帖子与用户";
        SpannableString ss = new SpannableString(search);

        Drawable drawable;
        // The theme-aware getDrawable overload exists from API 21; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = getResources().getDrawable(R.drawable.search_icon_gray, getTheme());
        }
        else
            drawable = getResources().getDrawable(R.drawable.search_icon_gray);

        drawable.setBounds(0, 0, dimensionSize, dimensionSize);
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // Indices 1 to 5, end exclusive, cover the bracketed token right after the leading space;
        // the icon is drawn in place of those characters.
        ss.setSpan(imageSpan, 1, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        searchInputET.setHint(ss);
    }

    /**
     * Uptime in ms of the latest text change, shared by mTextWather and mHander for debouncing.
     */
    private long preTime;
    /**
     * Delayed messages land here. A search runs only if no further edit came within 400 ms,
     * because each newer edit moves preTime forward.
     */
    public Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Example: an edit at 1200 posts a message due at 1600. An edit at 1500 moves preTime,
            // so the 1600 message sees 100 ms and skips. The message posted at 1500 fires at 1900,
            // sees 400 and searches.
            if (SystemClock.uptimeMillis() - preTime >= 400l) {
                searchAction(true);
            }
        }

    };
    private TextWatcher mTextWather = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            query = s.toString();
            // An edit more than 400 ms after the previous one searches at once; a quicker one only
            // resets preTime and posts a delayed check. Example: with preTime 0, an edit at 1000
            // searches immediately, and one at 1200 sees 200 ms and defers to 1600.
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
     * refresh is true for searches from typing and false for explicit submits. An empty box does
     * nothing, and the first search makes the result area visible.
     */
    private void searchAction(boolean refresh) {
        if(TextUtils.isEmpty(searchInputET.getText().toString()))  {
            return;
        }
        if(!refresh) {
            hideSoftInput(searchInputET);
        }
        searchworlds(refresh);
        if(ll_container.getVisibility() !=  View.VISIBLE) {
            ll_container.setVisibility(View.VISIBLE);
            fl_search_result.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the input focusable, routes the keyboard search key or Enter to a submit, then asks
     * for the keyboard after a delay.
     */
    private void showSoftInput() {
        searchInputET.setFocusable(true);
        searchInputET.setFocusableInTouchMode(true);
        searchInputET.requestFocus();
        searchInputET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search action without a key event, or the key-down event of a search action or
                // Enter, submits. Anything else falls through to default behavior.
                if ((event == null && actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && (actionId == EditorInfo.IME_ACTION_SEARCH
                        || event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    searchAction(false);
                    return true;
                }
                return false;
            }
        });
        // One-shot timer: after 998 ms its task cancels the timer, which ends its thread, then
        // shows the keyboard for the input. The task runs on the timer's own thread, not the main
        // thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager =
                        (InputMethodManager)(searchInputET.getContext().getSystemService(SearchActivity.this.INPUT_METHOD_SERVICE));
                inputManager.showSoftInput(searchInputET, 0);
            }

        }, 998);

    }

    /**
     * Hides the keyboard attached to the window that holds the given view.
     */
    private void hideSoftInput(View view) {
        // hide soft input
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // when checked change
    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every known fragment is hidden first. The checked tab's fragment is then added on first
        // use or shown again, so only that fragment can be visible.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Pick up fragments the fragment manager restored after the activity was recreated.
        if (searchUsersFragment == null)
            searchUsersFragment = (SearchUsersFragment) getSupportFragmentManager().findFragmentByTag(SearchUsersFragment.class.getName());
        if (searchPostsFragment == null)
            searchPostsFragment = (SearchPostsFragment) getSupportFragmentManager().findFragmentByTag(SearchPostsFragment.class.getName());
        if (searchTopicFragment == null)
            searchTopicFragment = (SearchTopicFragment) getSupportFragmentManager().findFragmentByTag(SearchTopicFragment.class.getName());
        if (searchCouserFragment == null)
            searchCouserFragment = (SearchCourseFragment) getSupportFragmentManager().findFragmentByTag(SearchCourseFragment.class.getName());
        if (searchFundsFragment == null)
            searchFundsFragment = (SearchFundsFragment) getSupportFragmentManager().findFragmentByTag(SearchFundsFragment.class.getName());

        if(searchUsersFragment != null)
            fragmentTransaction.hide(searchUsersFragment);
        if(searchPostsFragment != null)
            fragmentTransaction.hide(searchPostsFragment);
        if(searchTopicFragment != null)
            fragmentTransaction.hide(searchTopicFragment);
        if(searchCouserFragment != null)
            fragmentTransaction.hide(searchCouserFragment);
        if(searchFundsFragment != null)
            fragmentTransaction.hide(searchFundsFragment);

        // The default hint is restored on every switch; only the fund tab replaces it below.
        searchInputET.setHint(getResources().getString(R.string.search_input_hint));
        if(checkedId == R.id.rb_search_user) {
            if(searchUsersFragment == null) {
                searchUsersFragment = new SearchUsersFragment();
                searchUsersFragment.setPageSource(pageSource);
                // The class name serves as the tag, which lets the lookups above find the fragment
                // again after recreation.
                fragmentTransaction.add(R.id.fl_search_result, searchUsersFragment, SearchUsersFragment.class.getName());
            } else {
                fragmentTransaction.show(searchUsersFragment);
            }
            currentFragment =  searchUsersFragment;
        } else if (checkedId == R.id.rb_search_post) {
            if (searchPostsFragment == null) {
                searchPostsFragment = new SearchPostsFragment();
                searchPostsFragment.setPageSource(pageSource);
                fragmentTransaction.add(R.id.fl_search_result, searchPostsFragment, SearchPostsFragment.class.getName());
            }  else {
                fragmentTransaction.show(searchPostsFragment);
            }
            currentFragment =  searchPostsFragment;

        } else if (checkedId == R.id.rb_search_topic) {
            if (searchTopicFragment == null) {
                searchTopicFragment = new SearchTopicFragment();
                searchTopicFragment.setPageSource(pageSource);
                fragmentTransaction.add(R.id.fl_search_result, searchTopicFragment, SearchTopicFragment.class.getName());
            }  else {
                fragmentTransaction.show(searchTopicFragment);
            }
            currentFragment =  searchTopicFragment;

        } else if (checkedId == R.id.rb_search_course) {
            if (searchCouserFragment == null) {
                searchCouserFragment = new SearchCourseFragment();
                searchCouserFragment.setPageSource(pageSource);
                fragmentTransaction.add(R.id.fl_search_result, searchCouserFragment, SearchCourseFragment.class.getName());
            } else  {
                fragmentTransaction.show(searchCouserFragment);
            }
            currentFragment =  searchCouserFragment;

        } else if (checkedId == R.id.rb_search_fund) {
            searchInputET.setHint("基金名称或代码");
            if (searchFundsFragment == null) {
                searchFundsFragment = new SearchFundsFragment();
                searchFundsFragment.setPageSource(pageSource);
                fragmentTransaction.add(R.id.fl_search_result, searchFundsFragment, SearchFundsFragment.class.getName());
            } else  {
                fragmentTransaction.show(searchFundsFragment);
            }
            currentFragment =  searchFundsFragment;
        }

        hideSoftInput(searchInputET);
        // commitAllowingStateLoss does not throw if the activity's state was already saved, at the
        // cost that this change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        // Reruns the current text in the newly selected tab with render false. Unlike searchAction
        // there is no empty check here, so the fragment also receives an empty string.
        searchworlds(false);
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    /**
     * Copies the box text into query and hands it to currentFragment. render is true from typing
     * and false from tab switches and submits, and currentFragment must already have been set by a
     * tab switch.
     */
    public   void searchworlds(boolean render) {
        query = searchInputET.getText().toString();
        currentFragment.searchWords(query, render);
    }

}
