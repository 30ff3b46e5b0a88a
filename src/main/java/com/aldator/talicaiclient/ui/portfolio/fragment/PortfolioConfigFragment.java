/*
 * Shows a user's portfolio holdings as a list that starts at five rows and can expand to show all.
 * newInstance stores the user id, and onCreate reads it back. loadDataFromRemote asks the
 * presenter for the holdings, which return through setPortfolioConfigInfo. That callback swaps
 * between the list and a placeholder, and it keeps the latest non-empty list for getData, isEmpty,
 * the expand toggle and the selection event. Tapping a row opens the fund detail route for that
 * holding's code.
 */
package com.aldator.talicaiclient.ui.portfolio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.PortfolioConfigBean;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioConfigContract;
import com.aldator.talicaiclient.ui.portfolio.adapter.PortfolioConfigAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.portfolio.PortfolioConfigPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

@Deprecated
public class PortfolioConfigFragment extends BaseFragment<PortfolioConfigPresenter> implements
    PortfolioConfigContract.View {

  private static final String ARG_PARAM1 = "user_id";
  @BindView(R.id.recyclerView)
  public RecyclerView mRecyclerView;
  @BindView(R.id.ll_more)
  public View mLlMore;
  @BindView(R.id.iv_arrow)
  public View mIvArrow;
  @BindView(R.id.tv_no_content)
  public TextView mTvNoContent;
  private long userId;
  private PortfolioConfigAdapter mPortfolioConfigAdapter;
  /**
   * The last non-empty result. It stays null until one arrives, because empty results never
   * replace it.
   */
  private List<PortfolioConfigBean> mPortfolioConfigBeen;
  public static final int DEFAULT_SHOW_COUNT = 5;

  public static PortfolioConfigFragment newInstance(long id) {
    PortfolioConfigFragment fragment = new PortfolioConfigFragment();
    Bundle args = new Bundle();
    args.putLong(ARG_PARAM1, id);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Returns the held list itself, not a copy, so the presenter and the adapter see the same
   * instance.
   */
  public List<PortfolioConfigBean> getData() {
    return mPortfolioConfigBeen;
  }

  @Override
  public void initInject() {
    getFragmentComponent().inject(this);
  }

  @Override
  public void initParamsAndView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
    // Nested scrolling is switched off, so the list does not scroll on its own.
    mRecyclerView.setNestedScrollingEnabled(false);
    mRecyclerView.addItemDecoration(
        new HorizontalDividerItemDecoration.Builder(mContext)
            .colorResId(R.color.color_DDDDDD)
            .sizeResId(R.dimen.item_default_divider_height)
            .marginResId(R.dimen.item_default_divider_margin_left,
                R.dimen.item_default_divider_margin_right)
            .build());

    mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Here the click position indexes the data directly, with no header offset.
        PortfolioConfigBean configBean = (PortfolioConfigBean) adapter.getItem(position);
        ARouter.getInstance().build("/fund/detail").withString("id", configBean.getCode()).navigation();
      }
    });
  }

  @Override
  public void loadDataFromLocale() {}

  /**
   * True before any non-empty result has arrived. After that it stays false unless the returned
   * list is emptied in place.
   */
  public boolean isEmpty(){
    return getData() == null || getData().isEmpty();
  }

  @Override
  public void loadDataFromRemote(boolean isRefresh) {
    // isRefresh is ignored. Each load asks the presenter for the full set for userId.
    mPresenter.loadportfolioConfigInfo(userId);
  }

  @Override
  public int getLayoutResID() {
    return R.layout.fragment_portfolio_config;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // If there are no arguments, userId stays 0.
      userId = getArguments().getLong(ARG_PARAM1);
    }
  }

  @OnClick(R.id.ll_more)
  public void onViewClicked() {
    // The arrow's selected state records whether the list is expanded. With 8 items, the first
    // click shows all 8 and selects the arrow, and the next click shows 5 and clears it. The
    // adapter must already exist. setPortfolioConfigInfo makes ll_more visible only after creating
    // the adapter with more than five items.
    if (mIvArrow.isSelected()) {
      mPortfolioConfigAdapter.notifyDataSetChanged(getData(), DEFAULT_SHOW_COUNT);
    } else {
      mPortfolioConfigAdapter.notifyDataSetChanged(getData(), getData().size());
    }
    mIvArrow.setSelected(!mIvArrow.isSelected());
  }

  @Override
  public void registerEvent() {
    // Each SelectChangeEvent on the bus is passed to the presenter together with the current list,
    // which may still be null.
    addRxBusSubscribe(SelectChangeEvent.class, new Consumer<SelectChangeEvent>() {
      @Override
      public void accept(final SelectChangeEvent event) {
        mPresenter.changeSelectState(getData(), event);
      }
    });
  }

  @Override
  public void setPortfolioConfigInfo(List<PortfolioConfigBean> value) {
    // An empty result shows the placeholder, hides the list and keeps the previous data and
    // adapter. A non-empty result hides the placeholder again.
    if(value.isEmpty()){
      mTvNoContent.setVisibility(View.VISIBLE);
      mRecyclerView.setVisibility(View.GONE);
      mLlMore.setVisibility(View.GONE);
      return;
    }
    mTvNoContent.setVisibility(View.GONE);
    mRecyclerView.setVisibility(View.VISIBLE);
    mPortfolioConfigBeen = value;
    if (mPortfolioConfigAdapter == null) {
      mPortfolioConfigAdapter = new PortfolioConfigAdapter(mPortfolioConfigBeen);
      mRecyclerView.setAdapter(mPortfolioConfigAdapter);
    } else {
      // The adapter's count is reset through the isRefresh overload here, not the count overload
      // used by onViewClicked.
      mPortfolioConfigAdapter.notifyDataSetChanged(mPortfolioConfigBeen, isRefresh);
    }
    // The expand link appears only when there are more than DEFAULT_SHOW_COUNT rows. For example,
    // 6 items show it and 5 items hide it.
    if(mPortfolioConfigBeen.size() > DEFAULT_SHOW_COUNT) {
      mLlMore.setVisibility(View.VISIBLE);
    } else {
      mLlMore.setVisibility(View.GONE);
    }
  }


  /**
   * Bus event that carries a list of key-value items and a selected flag. registerEvent forwards
   * it to the presenter without reading it.
   */
  public static class SelectChangeEvent {

    public List<Map<String, Object>> items;
    public boolean selected;

    public SelectChangeEvent(List<Map<String, Object>> items, boolean selected) {
      this.items = items;
      this.selected = selected;
    }
  }
}
