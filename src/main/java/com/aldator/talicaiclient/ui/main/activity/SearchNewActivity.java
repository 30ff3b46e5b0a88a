/*
 * Global search screen: a text field drives a suggestion and history list that sits over a
 * five-tab pager of result fragments, and the presenter feeds both. Typed text goes to the
 * presenter through textChanges, which answers through setKeyword, setSearchSuggestData and
 * setHotrank; these fill the shared SearchResultAdapter. Pressing Enter, picking a sort order or
 * switching tabs ends in notifyToUpdateData. It sends the keyword only to the fragment on the
 * selected tab (mPosition), and it does nothing until initResultPage has filled mFragmentsTemp.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.fragment.SearchBaseFragment;
import com.aldator.fragment.SearchCourseFragment;
import com.aldator.fragment.SearchTopicFragment;
import com.aldator.fragment.SearchUsersFragment;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.SearchBean;
import com.aldator.talicaiclient.presenter.main.SearchContract;
import com.aldator.talicaiclient.ui.main.adapter.SearchResultAdapter;
import com.aldator.talicaiclient.ui.main.fragment.SearchIndexFragment;
import com.aldator.talicaiclient.ui.main.fragment.SearchProductFragment;
import com.aldator.talicaiclient.widget.ListSearchPopupWindow;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.presenter.main.SearchPresenter2;
import com.aldator.common.popup.PopupMenuItem;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;
import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/search/global")
public class SearchNewActivity
        extends BaseActivity<SearchPresenter2>
        implements SearchContract.V, ViewPager.OnPageChangeListener {
    /**
     * Filled from the intent by the autowire injector. It is passed to four of the five tab
     * fragments and to the presenter's click tracking.
     */
    @Autowired
    public String pageSource;

    @BindView(R.id.et_search)
    public EditText mEtSearch;

    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;

    @BindView(R.id.search_result)
    public RecyclerView mSearchResult;

    @BindView(R.id.tabLayout)
    public SlidingTabLayout mTabLayout;

    @BindView(R.id.viewPager)
    public ViewPager mViewPager;

    /**
     * The keyword of the last search, set by search(), setKeyword and keywordClick. onPageSelected
     * sends it again to each newly selected tab.
     */
    private String mKeyword;

    private SearchResultAdapter mSearchResultAdapter;

    /**
     * True while the list shows presenter suggestions rather than history; only then does
     * keywordClick report the tap to mPresenter.track.
     */
    private boolean mIsSuggest;

    /**
     * Tab order must match mFragmentsTemp. Index 2 (产品) is the tab whose hint onPageSelected
     * changes.
     */
    private List<String> titles = Arrays.asList("综合", "话题", "产品", "课程", "用户");
    /**
     * Index of the selected tab. It starts at 0, matching setCurrentTab(0) in initResultPage.
     */
    private int mPosition;
    /**
     * Index into items (0 = 热门, 1 = 最新). Only SearchIndexFragment receives it, both at creation
     * and in notifyToUpdateData.
     */
    private int mOrderBy;

    @BindView(R.id.tv_order_by)
    public TextView tvOrderBy;

    /**
     * Fragments in tab order; notifyToUpdateData looks one up with mPosition.
     */
    private List<Fragment> mFragmentsTemp;
    private String[] items = new String[]{"热门", "最新"};
    /**
     * Stays true until the presenter first calls setKeyword; clearSearchResult reloads only after
     * it has turned false.
     */
    private boolean isShowedHistory = true;
    /**
     * A one-based copy of the sort choice, used to highlight a popup row. The start value 1
     * highlights 热门, matching mOrderBy 0.
     */
    private int mOrderIndex = 1;

    private void initResultPage() {
        //设置tabLayout
        int screenWidth = DisplayUtils.getScreenWidth(mContext);
        // Each tab gets an equal share of the screen; for example, 1080 px / 5 gives 216 px, which
        // is converted to dp.
        int tabWidth = screenWidth / titles.size();
        mTabLayout.setTabWidth(DisplayUtils.pxToDp(mContext, tabWidth));
        // Only the index and product fragments receive the keyword at creation; the others get it
        // later through notifyToUpdateData.
        mFragmentsTemp = Arrays.asList(SearchIndexFragment.newInstance(mKeyword, mOrderBy,"首页"),
                new SearchTopicFragment(pageSource),
                SearchProductFragment.newInstance(mKeyword, pageSource),
                new SearchCourseFragment(pageSource),
                new SearchUsersFragment(pageSource));

        // The adapter gets its own list, while mFragmentsTemp keeps the same instances for
        // position lookups.
        List<Fragment> fragments = new ArrayList<>();
        for (Fragment fragment : mFragmentsTemp) {
            fragments.add(fragment);
        }
        BaseTabAdapter tabAdapter = new BaseTabAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(tabAdapter);
        // A limit of 5 covers all five tabs, so no tab's fragment is torn down when it leaves the
        // screen.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setCurrentTab(0);
    }

    private void initSuggestPage() {
        // The adapter starts with no rows; setSearchSuggestData, setKeyword and setHotrank fill it
        // later.
        mSearchResultAdapter = new SearchResultAdapter(null);
        mSearchResult.setAdapter(mSearchResultAdapter);
        mSearchResult.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.color_F6F6F6)
                .sizeResId(R.dimen.item_default_divider_height)
                .build());
        // Any scroll-state change hides the soft keyboard.
        mSearchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                DisplayUtils.hideKeyboard(mContext);
            }
        });

        mSearchResult.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchBean searchBean = (SearchBean) adapter.getItem(position);
                switch (view.getId()) {
                    // Delete-all: the first row is dropped and the presenter is called with null
                    // instead of a single entry.
                    case R.id.iv_delete_all:
                        adapter.getData().remove(0);
                        adapter.notifyDataSetChanged();
                        mPresenter.deleteHistory(null);
                        break;
                    // Single delete: the tapped row is removed, and its bean is passed to the
                    // presenter.
                    case R.id.iv_delete:
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged(adapter.getData());
                        mPresenter.deleteHistory(searchBean);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchBean searchBean = (SearchBean) adapter.getItem(position);
                // Only suggestion-type rows respond to a tap; other row types are ignored here.
                if (searchBean.getItemType() == SearchBean.TPYE_SEARCH_SUGGEST) {
                    keywordClick(searchBean, position);
                }
            }
        });
    }


    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        DisplayUtils.hideKeyboard(mContext);
        finishPage();
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The layout supplies its own search bar, so the shared title bar is hidden.
        titleBar.setVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_search_new;
    }

    @Override
    public void initParamsAndView() {
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The key is handled only on ACTION_DOWN of Enter, and is consumed through
                // search()'s return value; the matching ACTION_UP falls through and returns false.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    DisplayUtils.hideKeyboard(mContext);
                    return search();
                }
                return false;
            }
        });
        // Typed text is watched by the presenter, which calls back into the view methods below.
        mPresenter.textChanges(mEtSearch, 0);
        initSuggestPage();
        initResultPage();
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing the same text back and moving the cursor to the end puts the caret after
                // the last character on each tap.
                mEtSearch.setText(mEtSearch.getText());
                mEtSearch.setSelection(mEtSearch.length());
            }
        });
    }

    /**
     * An empty keyword refreshes the current tab at once, without hiding the list or saving
     * history. A non-empty keyword does all three after 50 ms. Either way it returns true so the
     * Enter key is consumed.
     */
    private boolean search() {
        mKeyword = mEtSearch.getText().toString();
        if (TextUtils.isEmpty(mKeyword)) {
            notifyToUpdateData(mKeyword, true);
            return true;
        }
        // mKeyword is read when the Runnable runs, so a keyword set in the 50 ms gap is the one
        // that is searched and saved.
        getContentView().postDelayed(new Runnable() {
            @Override
            public void run() {
                changeSearchSuggestViewState(View.GONE);
                notifyToUpdateData(mKeyword, true);
                SearchBean searchBean = new SearchBean(mKeyword);
                mPresenter.saveSearchHistory(searchBean);
            }
        }, 50);
        return true;
    }


    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void loadDataFromLocale() {
        mPresenter.loadSearchHistory();
    }

    @Override
    public void loadDataFromRemote(boolean pullToRefresh) {
        // Passes the base class's start value to the presenter.
        mPresenter.loadData(start);
    }

    @Override
    public void changeSearchSuggestViewState(int state) {
        // The views are null after unbinding, so a late presenter callback does nothing.
        if (mSearchResult != null) {
            mSearchResult.setVisibility(state);
        }
    }

    @Override
    public void setSearchSuggestData(List<SearchBean> data, boolean isSuggest) {
        // The list is shown before its rows are replaced. mIsSuggest records what kind of rows
        // they are, for keywordClick.
        changeSearchSuggestViewState(View.VISIBLE);
        mIsSuggest = isSuggest;
        if (mSearchResultAdapter != null) {
            mSearchResultAdapter.notifyDataSetChanged(data);
        }
    }

    @Override
    public void clearSearchResult() {
        // The list is emptied and remote data reloaded only after history has been replaced by
        // keyword results.
        if (!isShowedHistory) {
            setSearchSuggestData(null, false);
            loadDataFromRemote(true);
        }
    }

    @Override
    public void setHotrank(List<SearchBean> data, int newPage) {
        // An empty page only ends the load-more state.
        if (data.isEmpty()) {
            loadMoreComplete(mSearchResultAdapter, newPage);
            return;
        }
        List<SearchBean> hotrank = mSearchResultAdapter.getData();
        if (!hotrank.isEmpty()) {
            SearchBean lastItem = hotrank.get(hotrank.size() - 1);
            if (lastItem.getItemType() == SearchBean.TPYE_SEARCH_POST) {
                // Only the posts of the page's first bean are merged, and only into a trailing
                // post-type row. For example, a last row holding 10 posts plus a page carrying 10
                // ends with 20.
                lastItem.getPostInfos().addAll(data.get(0).getPostInfos());
            }
        }
        mSearchResultAdapter.notifyDataSetChanged(hotrank, false);
        loadMoreComplete(mSearchResultAdapter, newPage);
    }

    @Override
    public void setKeyword(String keyword) {
        mKeyword = keyword;
        // The first keyword from the presenter clears the history rows once; later keywords only
        // update the highlight keyword.
        if (isShowedHistory) {
            isShowedHistory = false;
            mSearchResultAdapter.notifyDataSetChanged(null);
        }
        mSearchResultAdapter.setKeyword(keyword);
    }

    @Override
    public void notifyToUpdateData(String keyword, boolean refresh) {
        if (mFragmentsTemp == null) {
            return;
        }
        DisplayUtils.hideKeyboard(mContext);
        showLoading();
        // Only the visible tab is refreshed; the other tabs catch up when onPageSelected fires for
        // them.
        Fragment fragment = mFragmentsTemp.get(mPosition);
        if (fragment instanceof SearchBaseFragment) {
            SearchBaseFragment searchBaseFragment = (SearchBaseFragment) fragment;
            searchBaseFragment.searchWords(keyword, refresh);
        }

        // These checks are independent rather than else-if, so a fragment of several of these
        // types gets each call.
        if (fragment instanceof SearchIndexFragment) {
            SearchIndexFragment search = (SearchIndexFragment) fragment;
            search.searchWords(keyword, mOrderBy,refresh);
        }

        if (fragment instanceof SearchProductFragment) {
            SearchProductFragment searchProductFragment = (SearchProductFragment) fragment;
            searchProductFragment.searchWords(keyword, refresh);
        }


        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mContext);
        boolean notificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
    }

    @Override
    public void showLoading() {
        // The loading animation is laid over the pager with a vertical offset of -60 dp.
        ViewUtils.showOverlayForClassAt(getClass(), mViewPager, -DisplayUtils.dpToPx(mContext, 60),
                R.drawable.anim_loading, R.string.loading);
    }


    public void keywordClick(SearchBean searchBean, int postion) {
        DisplayUtils.hideKeyboard(mContext);
        if (mIsSuggest) {
            String keyword = mEtSearch.getText().toString();
            // The position is reported one-based, so the third row is sent as 3.
            mPresenter.track(searchBean.getType(), keyword, searchBean.getName(), pageSource, postion + 1);
        }
        // A row with a link is routed there. Otherwise its name becomes the keyword, is saved to
        // history, the list is hidden and the text field shows the name.
        if (!TextUtils.isEmpty(searchBean.getLink())) {
            LinkRouter.handleLink(mContext, searchBean.getLink(), "搜索建议页");
        } else {
            mKeyword = searchBean.getName();
            mPresenter.saveSearchHistory(searchBean);
            changeSearchSuggestViewState(View.GONE);
            if (mIsSuggest && (!TextUtils.equals(mKeyword, mEtSearch.getText().toString()))) {
            }
            mEtSearch.setText(searchBean.getName());
            mEtSearch.setSelection(mEtSearch.length());
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The new tab is recorded before the search is re-sent, so notifyToUpdateData picks that
        // tab's fragment.
        mPosition = position;
        notifyToUpdateData(mKeyword, true);
        // Tab 2 is the product tab, whose hint asks for a fund name or code.
        if (position == 2) {
            mEtSearch.setHint("基金名称或代码");
        } else {
            mEtSearch.setHint("帖子/基金/话题/课程/用户");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @OnClick(R.id.tv_order_by)
    public void onOrderClicked(View v) {
        showMoreMenu(v);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // The next page is requested with the current hot-rank count as its offset.
        this.mPresenter.loadHotrank(this.mSearchResultAdapter.getHotrankCount());
    }


    private void showMoreMenu(View v) {
        DisplayUtils.hideKeyboard(this.mContext);
        List<PopupMenuItem> menuItems = new ArrayList();

        PopupMenuItem item;

        for (int i = 0; i < items.length; i++) {
            // The row whose one-based index equals mOrderIndex is drawn in the highlight color;
            // with mOrderIndex 1, row 0 (热门) is highlighted.
            int color = (i + 1) == mOrderIndex ? R.color.color_FF71A6 : R.color.color_424251;
            item = new PopupMenuItem(0, items[i], color);
            menuItems.add(item);
        }

        ListSearchPopupWindow window = new ListSearchPopupWindow(this, menuItems, 1, R.layout.popup_list_new, 1.0F);
        window.setItemClickListener(new ListSearchPopupWindow.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Picking row 1 (最新) sets mOrderIndex to 2 and mOrderBy to 1. The label is then
                // updated and the search re-run with the new order.
                mOrderIndex = position + 1;
                mOrderBy = position;
                PopupMenuItem item = menuItems.get(position);
                tvOrderBy.setText(item.getText());
                search();
            }
        });
        // The popup is shifted 4 dp to the left and 10 px down from the order button.
        window.showAsDropDown(v, -DisplayUtils.dpToPx(this, 4.0F), 10);
    }

    public void setCurrentTab(int position) {
        // Selecting a different tab goes through onPageSelected, which re-runs the search on that
        // tab.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
    }

    /**
     * A post in the result list was liked or collected: its row is drawn again.
     */
    @Override
    public void notifyDataSetChanged(int position, boolean isLike) {
        if (mSearchResultAdapter != null) {
            mSearchResultAdapter.notifyItemChanged(position);
        }
    }
}
