/*
 * Shows two ranking lists built from a user's point data in one container, and switches between
 * them from the title bar's middle selector. invoke passes the PointInfo as the point_user extra,
 * which onCreate reads and init hands to both fragments. init reuses any fragment that the
 * fragment manager already holds under RANKING_LIST_0 or RANKING_LIST_1, creates the missing ones,
 * and then selects position 1 on the title bar. changeFragment hides every visible fragment and
 * adds or shows the requested one in a single transaction.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.aldator.common.view.CommonTitleBar;
import com.aldator.domain.network.PointInfo;
import com.aldator.fragment.RankingListFragment;
import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class RankingListActivity extends BaseActivity {


	private CommonTitleBar mCommonTitleBar;
	/**
	 * Slot 0 holds the RANKING_LIST_0 fragment and slot 1 holds RANKING_LIST_1, and changeFragment
	 * indexes by this order.
	 */
	private List<RankingListFragment> mFragments;
	public static final String RANKING_LIST_0 = "ranking_list_0";
	public static final String RANKING_LIST_1 = "ranking_list_1";
	private PointInfo mPoint_user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_ranking_list);
		mPoint_user = (PointInfo) getIntent().getSerializableExtra("point_user");
		super.onCreate(savedInstanceState);
	}

	/**
	 * 启动 RankingListActivity
	 */
	public static void invoke(Context context,PointInfo mUserPointInfo) {
		Intent intent = new Intent(context, RankingListActivity.class);
		intent.putExtra("point_user",mUserPointInfo);
		context.startActivity(intent);
	}

	@Override
	public void init() {

		mCommonTitleBar = (CommonTitleBar) findViewById(R.id.search_title_bar);
		mCommonTitleBar.edit().setEditWidth(DisplayUtils.dpToPx(getApplicationContext(), 110.0F));
		mCommonTitleBar.setEventListener(new CommonTitleBar.EventListener() {
			@Override
			public void onLeftButtonClick(View view) {
				finish();
				overridePendingTransition(R.anim.pop_right_in,R.anim.pop_right_out);
			}

			@Override
			public void onRightButtonClick(View view) {

			}

			@Override
			public void onMiddleSelect(View view, int position) {
				// The selector position is shifted down by one: position 1 shows slot 0 and
				// position 2 shows slot 1. Any other value only hides the current list.
				changeFragment(position - 1);

			}
		});



		mFragments = new ArrayList<RankingListFragment>();
		// After the activity is recreated, the manager may still hold the old fragments. Reusing
		// them avoids adding a second copy under the same tag.
		Fragment restored0 = getSupportFragmentManager().findFragmentByTag(RANKING_LIST_0);
		Fragment restored1 = getSupportFragmentManager().findFragmentByTag(RANKING_LIST_1);
		// Slot 0 is created with newInstance argument 1 and slot 1 with argument 0, so the
		// argument is not the slot index.
		mFragments.add(restored0 != null ? (RankingListFragment) restored0 : RankingListFragment.newInstance(1,mPoint_user));
		mFragments.add(restored1 != null ? (RankingListFragment) restored1 : RankingListFragment.newInstance(0,mPoint_user));

		mCommonTitleBar.setSelection(1);

	}

	private void changeFragment(int position) {

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (RankingListFragment fg : mFragments) {
			// 隐藏当前可见的fragment
			if (fg.isAdded() && !fg.isHidden()) {
				ft.hide(fg);
			}
		}
		if (position == 0) {
			Fragment fragment = getSupportFragmentManager().findFragmentByTag(RANKING_LIST_0);
			// The tag lookup, not the list, decides between adding and showing. The first
			// selection adds the fragment to fl_container, and later ones only show it.
			if (fragment == null) {
				ft.add(R.id.fl_container, mFragments.get(position), RANKING_LIST_0);
			} else {
				ft.show(mFragments.get(position));
			}
		} else if (position == 1) {
			Fragment fragment = getSupportFragmentManager().findFragmentByTag(RANKING_LIST_1);
			if (fragment == null) {
				ft.add(R.id.fl_container, mFragments.get(position), RANKING_LIST_1);
			} else {
				ft.show(mFragments.get(position));
			}
		}
		// commit schedules the transaction, which runs later on the main thread rather than before
		// this method returns.
		ft.commit();
	}



}
