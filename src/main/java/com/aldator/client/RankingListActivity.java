/*
 * Shows two ranking lists under one title bar and switches between them when a middle tab is
 * chosen. onCreate reads the user's PointInfo from the launch intent, and init builds both
 * fragments with it, wires the title bar and picks the starting tab from rankType. Tab choices go
 * through changeFragment, which keeps both lists in one container and hides or shows them instead
 * of replacing them.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.view.CommonTitleBar;
import com.aldator.domain.network.PointInfo;
import com.aldator.fragment.RankingListFragment;

import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/points/rank")
public class RankingListActivity extends BaseActivity{

    public static final String RANKING_LIST_0 = "ranking_list_0";
    public static final String RANKING_LIST_1 = "ranking_list_1";

    private CommonTitleBar mCommonTitleBar;

    private List<RankingListFragment> mFragments;

    private PointInfo mPoint_user;

    @Autowired
    public String rankType;

    /**
     * The PointInfo goes in as a Serializable extra, so onCreate can read it back with
     * getSerializableExtra.
     */
    public static void invoke(Context context, PointInfo point_user) {
        Intent intent = new Intent(context, RankingListActivity.class);
        intent.putExtra("point_user", point_user);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        mCommonTitleBar = (CommonTitleBar) findViewById(R.id.search_title_bar);
        mCommonTitleBar.edit().setMiddleWidth(DisplayUtils.dpToPx(getApplicationContext(), 110.0F));
        mCommonTitleBar.setEventListener(new CommonTitleBar.EventListener() {

            @Override
            public void onLeftButtonClick(View view) {
                finish();
                overridePendingTransition(R.anim.pop_right_in, R.anim.pop_right_out);
            }

            @Override
            public void onMiddleSelect(View view, int position) {
                // Title bar positions start at 1, so position 1 shows list 0 and position 2 shows
                // list 1.
                changeFragment(position - 1);
            }

            @Override
            public void onRightButtonClick(View view) {

            }
        });

        mFragments = new ArrayList<>();

        // List index 0 is built with type 1 and index 1 with type 0; changeFragment indexes this
        // list directly.
        mFragments.add(RankingListFragment.newInstance(1, mPoint_user));
        mFragments.add(RankingListFragment.newInstance(0, mPoint_user));

        // Any rankType other than "postCreation", including null when no extra was passed, starts
        // on the second tab.
        if ("postCreation".equals(rankType)) {
            mCommonTitleBar.setSelection(1);
        }else {
            mCommonTitleBar.setSelection(2);
        }
    }

    private void changeFragment(int position) {
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();

        for(String tag : new String[]{RANKING_LIST_0, RANKING_LIST_1}){
            Fragment f = getSupportFragmentManager().findFragmentByTag(tag);
            // Hides every visible list first, so at most one stays on screen; a position other
            // than 0 or 1 leaves both hidden.
            if(f != null && !f.isHidden())
                ft.hide(f);
        }

        if(position == 0){
            // A list is added only the first time it is shown; after that the fragment found by
            // its tag is shown again, so it is never added twice.
            if(null == getSupportFragmentManager()
                    .findFragmentByTag(RANKING_LIST_0))
                ft.add(R.id.fl_container, mFragments.get(position),
                        RANKING_LIST_0);
            else
                ft.show(getSupportFragmentManager().findFragmentByTag(RANKING_LIST_0));
        }else if(position == 1){
            if(null == getSupportFragmentManager()
                    .findFragmentByTag(RANKING_LIST_1))
                ft.add(R.id.fl_container, mFragments.get(position),
                        RANKING_LIST_1);
            else
                ft.show(getSupportFragmentManager().findFragmentByTag(RANKING_LIST_1));
        }

        ft.commit();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ranking_list);
        // Read before super.onCreate; init passes this value to both fragments, so it must be set
        // before init runs.
        mPoint_user = (PointInfo) getIntent().getSerializableExtra("point_user");
        super.onCreate(savedInstanceState);
    }

}
