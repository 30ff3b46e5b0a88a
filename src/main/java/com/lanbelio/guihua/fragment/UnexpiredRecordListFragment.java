/*
 * Pull-to-refresh list of unexpired records, driven by UnexpiredRecordListPresenter through the
 * shared BaseRecordListIPresenter calls. It follows the same flow as the saving-record list: it
 * resolves an optional SaveRecordImpl from the global registry for a custom row, styles the list,
 * builds a three-column header, loads the first page under a loading state, and refreshes or
 * appends on pull. It differs only in the row item it asks the impl for and in its header titles.
 */
package com.lanbelio.guihua.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.activityipresenter.BaseRecordListIPresenter;
import com.lanbelio.guihua.base.mvp.adapter.GHAdapterItem;
import com.lanbelio.guihua.base.mvp.fragment.GHPullDownRecycleFragment;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.base.mvp.presenter.Presenter;
import com.lanbelio.guihua.constants.GHSDKGlobalVariable;
import com.lanbelio.guihua.fragmentitem.UnexpiredRecordItem;
import com.lanbelio.guihua.fragmentiview.BaseRecordListIView;
import com.lanbelio.guihua.fragmentpresenter.UnexpiredRecordListPresenter;
import com.lanbelio.guihua.impl.SaveRecordImpl;
import com.lanbelio.guihua.other.ItemDivider;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

@Presenter(UnexpiredRecordListPresenter.class)
public class UnexpiredRecordListFragment
    extends GHPullDownRecycleFragment<BaseRecordListIPresenter>
    implements BaseRecordListIView {
  public static final String IMPLKEY = "implKey";
  /**
   * Null when there are no arguments or no impl is registered under the key; getGHAdapterItem
   * handles that case.
   */
  protected SaveRecordImpl saveRecordImpl;
  TextView tvLeft;
  TextView tvCenter;
  TextView tvRight;

  /**
   * Calls getUnexpiredRecordItem once and uses the default UnexpiredRecordItem when the impl is
   * missing or returns null.
   */
  @Override public GHAdapterItem getGHAdapterItem() {
    GHAdapterItem unexpiredRecordItem =
        saveRecordImpl == null ? null : saveRecordImpl.getUnexpiredRecordItem();
    if (unexpiredRecordItem == null) {
      return new UnexpiredRecordItem();
    }
    return unexpiredRecordItem;
  }

  @Override public void initData(Bundle savedInstanceState) {
    // Without arguments the impl lookup is skipped and the default row item is used.
    if (getArguments() != null) {
      String key = getArguments().getString(IMPLKEY);
      saveRecordImpl =
          (SaveRecordImpl) GHSDKGlobalVariable.getInstance().getBaseImplForKey(key);
    }
    getContentView().setBackgroundResource(R.color.GHSDKF5F5F5);
    getListView().addItemDecoration(new ItemDivider(getActivity(),
        R.drawable.gh_shape_line_gray_for_record_list, ItemDivider.ShowState.noFooter,
        GHHelper.getInstance().getResources().getColor(R.color.GHSDKFFFFFF),
        (int) GHHelper.getInstance().getResources().getDimension(R.dimen.gh_dimen_15)));
    getListView().setBackgroundResource(R.color.GHSDKF5F5F5);
    // The header views come from gh_itemhead_three_row, the layout that getHeaderLayout returns.
    tvLeft = (TextView) getHeaderView().findViewById(R.id.tv_left);
    tvCenter = (TextView) getHeaderView().findViewById(R.id.tv_center);
    tvRight = (TextView) getHeaderView().findViewById(R.id.tv_right);
    // The presenter call below is the same method name the saving-record list uses; here it goes
    // to UnexpiredRecordListPresenter.
    showLoading();
    getPresenter().setSavingOrdersData();
    tvLeft.setTextColor(getResources().getColor(R.color.GHSDK9B9B9B));
    tvCenter.setTextColor(getResources().getColor(R.color.GHSDK9B9B9B));
    tvRight.setTextColor(getResources().getColor(R.color.GHSDK9B9B9B));
    tvLeft.setTextSize(12);
    tvCenter.setTextSize(12);
    tvRight.setTextSize(12);
    // Column titles: amount unit, maturity date and annual return.
    tvLeft.setText(getString(R.string.gh_save_money_unit));
    tvCenter.setText(getString(R.string.gh_to_date));
    tvRight.setText(getString(R.string.gh_year_return));
  }

  @Override public int fragmentEmptyLayout() {
    return R.layout.gh_fragment_save_transation_record_empty;
  }

  @Override public int fragmentNetErrorLayout() {
    return R.layout.gh_status_network_error;
  }

  @Override public int fragmentErrorLayout() {
    return R.layout.gh_status_server_error;
  }

  @Override public int getHeaderLayout() {
    return R.layout.gh_itemhead_three_row;
  }

  /**
   * Runs from either error layout's reload button and repeats the initial load, loading state
   * first.
   */
  @OnClick({R.id.tv_server_reload, R.id.tv_network_reload}) public void reLoad(View view) {
    showLoading();
    getPresenter().setSavingOrdersData();
  }

  /**
   * Only a top pull restarts from the first page; a pull in any other direction loads more records
   * onto the end.
   */
  @Override public void onRefresh(SwipyRefreshLayoutDirection direction) {
    if (direction == SwipyRefreshLayoutDirection.TOP) {
      getPresenter().setSavingOrdersData();
    } else {
      getPresenter().addSavingOrderData();
    }
  }
}
