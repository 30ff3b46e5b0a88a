/*
 * Hosts a search screen with one text field and a radio group of four tabs: users, posts, topics
 * and courses. Each tab is backed by a SearchBaseFragment placed in fl_fragment_container. A tab
 * change hides every known fragment, shows the chosen one (adding it the first time), makes it
 * currentFragment, and immediately searches again with the current text. Submitting from the title
 * bar or the keyboard goes through submitSearch, which reveals the results area on the first
 * non-empty search. The posts tab is clicked once when the window first gains focus.
 */
package com.aldator.talicaiclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.aldator.common.view.CommonTitleBar;
import com.aldator.fragment.SearchBaseFragment;
import com.aldator.fragment.SearchCourseFragment;
import com.aldator.fragment.SearchPostsFragment;
import com.aldator.fragment.SearchTopicFragment;
import com.aldator.fragment.SearchUsersFragment;

import java.util.Timer;

/**
 * The activity is its own tab listener, so every check change in rg_search_type lands in
 * onCheckedChanged.
 */
public class SearchActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    protected EditText searchEditText;
    protected RadioButton usersRadio;
    protected RadioButton postsRadio;
    protected RadioGroup tabGroup;

    protected CommonTitleBar titleBar;
    protected SearchPostsFragment postsFragment;
    protected SearchUsersFragment usersFragment;
    protected SearchTopicFragment topicFragment;
    protected SearchCourseFragment courseFragment;
    /**
     * Every search call goes to this fragment, which is whichever one onCheckedChanged selected
     * last. It is null until a tab has been handled.
     */
    protected SearchBaseFragment currentFragment;

    private View container;
    private View fragmentContainer;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        ((Activity) context).startActivityForResult(intent, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place for anything the base
        // class's onCreate does with views.
        setContentView(R.layout.activity_search);
        super.onCreate(savedInstanceState);
    }

    /**
     * A one-shot flag cleared on the first window focus.
     */
    boolean isOnCreate = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Only the first focus gain selects the posts tab. Regaining focus later, for example
            // after returning from another screen, leaves the current tab alone.
            if (isOnCreate) {
                isOnCreate = false;
                postsRadio.performClick();
            }
        }
    }

    @Override
    public void initData() {
        fragmentContainer = findViewById(R.id.fl_fragment_container);
        searchEditText = (EditText) findViewById(R.id.edt_input_search);
        tabGroup = (RadioGroup) findViewById(R.id.rg_search_type);
        container = findViewById(R.id.ll_search_container);
        // The results area stays invisible until submitSearch runs with non-empty text.
        container.setVisibility(View.INVISIBLE);
        tabGroup.setOnCheckedChangeListener(this);
        usersRadio = (RadioButton) findViewById(R.id.rb_search_type_user);
        postsRadio = (RadioButton) findViewById(R.id.rb_search_type_post);

        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        titleBar.setEventListener(new SearchTitleBarListener(this));
        initSearchInput();
    }

    final void submitSearch() {
        // The text is not trimmed, so "  " counts as a query while "" does nothing.
        if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
            hideKeyboard(searchEditText);
            setupWindowInsets();
            // Both containers are revealed only on the first successful submit; after that they
            // stay visible.
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
                fragmentContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void setupWindowInsets() {
        // Passes the raw text to the current fragment. Because onCheckedChanged also calls this,
        // switching tabs searches with whatever is in the box, including an empty string.
        final String key = searchEditText.getText().toString();
        currentFragment.search(key);
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int arg1) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Pick up fragments the fragment manager restored after the activity was recreated.
        if (usersFragment == null) {
            usersFragment = (SearchUsersFragment) fragmentManager.findFragmentByTag(SearchUsersFragment.class.getName());
        }
        if (postsFragment == null) {
            postsFragment = (SearchPostsFragment) fragmentManager.findFragmentByTag(SearchPostsFragment.class.getName());
        }
        if (topicFragment == null) {
            topicFragment = (SearchTopicFragment) fragmentManager.findFragmentByTag(SearchTopicFragment.class.getName());
        }
        if (courseFragment == null) {
            courseFragment = (SearchCourseFragment) fragmentManager.findFragmentByTag(SearchCourseFragment.class.getName());
        }
        // 先隐藏
        if (usersFragment != null) {
            transaction.hide(usersFragment);
        }
        if (postsFragment != null) {
            transaction.hide(postsFragment);
        }
        if (topicFragment != null) {
            transaction.hide(topicFragment);
        }
        if (courseFragment != null) {
            transaction.hide(courseFragment);
        }
        // 再显示
        switch (arg1) {
            case R.id.rb_search_type_user:
                if (usersFragment == null) {
                    usersFragment = new SearchUsersFragment();
                    // The class-name tag is what the findFragmentByTag lookups above rely on to
                    // reuse restored fragments instead of adding second copies. The same applies
                    // to the other three tabs.
                    transaction.add(R.id.fl_fragment_container, usersFragment, SearchUsersFragment.class.getName());
                } else {
                    transaction.show(usersFragment);
                }
                currentFragment = usersFragment;
                break;
            case R.id.rb_search_type_post:
                if (postsFragment == null) {
                    postsFragment = new SearchPostsFragment();
                    transaction.add(R.id.fl_fragment_container, postsFragment, SearchPostsFragment.class.getName());
                } else {
                    transaction.show(postsFragment);
                }
                currentFragment = postsFragment;
                break;
            case R.id.rb_search_type_topic:
                if (topicFragment == null) {
                    topicFragment = new SearchTopicFragment();
                    transaction.add(R.id.fl_fragment_container, topicFragment, SearchTopicFragment.class.getName());
                } else {
                    transaction.show(topicFragment);
                }
                currentFragment = topicFragment;
                break;
            case R.id.rb_search_course:
                if (courseFragment == null) {
                    courseFragment = new SearchCourseFragment();
                    transaction.add(R.id.fl_fragment_container, courseFragment, SearchCourseFragment.class.getName());
                } else {
                    transaction.show(courseFragment);
                }
                currentFragment = courseFragment;
                break;
        }
        transaction.commit();
        setupWindowInsets();
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard unconditionally, unlike HIDE_NOT_ALWAYS.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 隐藏键盘
    }

    private void initSearchInput() {
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        // FocusDelayTask is scheduled 998 ms later on the Timer's own background thread, not on
        // the UI thread.
        new Timer().schedule(new FocusDelayTask(this), 998);
    }

}
