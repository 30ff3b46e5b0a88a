/*
 * Lists a user's shared trade timeline, identified by the id passed in the route.
 * loadDataFromRemote sends that id to the presenter, and the results arrive in setProductData.
 * setProductData creates or refreshes the adapter and removes the loading overlay that was shown
 * during setup. Tapping an entry opens the link of its first product, if the entry has any
 * products.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.AttentionStatusBean;
import com.aldator.talicaiclient.model.bean.ContentBean;
import com.aldator.talicaiclient.presenter.main.SharedTradeUserContract;
import com.aldator.talicaiclient.ui.main.adapter.SharedTradeUserAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.util2.DisplayUtils;
import app.presenter.main.SharedTradeUserPresenter;
import app.util2.ViewUtils;
import app.util2.LinkRouter;

import java.util.List;

@Route(path = "/status/share/trade/user")
public class SharedTradeUserActivity extends BaseActivity<SharedTradeUserPresenter> implements SharedTradeUserContract.View {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Set from the intent's "id" extra by the router's injector; it stays null if the launch
     * carried none.
     */
    @Autowired
    public String id;

    public SharedTradeUserAdapter mSharedTradeUserAdapter;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void initParamsAndView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the first product's link is opened; entries whose product data list is null
                // or empty ignore the tap.
                AttentionStatusBean.TimelineBean item = (AttentionStatusBean.TimelineBean) adapter.getItem(position);
                List<ContentBean> productsDatas = item.products.data;
                if(productsDatas != null && !productsDatas.isEmpty()){
                    LinkRouter.openLink(mContext,productsDatas.get(0).getLink());
                }
            }
        });
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_F6F6F6)
                .sizeResId(R.dimen.item_default_divider_height)
                .margin(DisplayUtils.dpToPx(mContext, 16), DisplayUtils.dpToPx(mContext, 16))
                .build());
        // The overlay stays until setProductData dismisses it, so a load that never delivers data
        // leaves it showing.
        ViewUtils.showOverlayOnLayout(mContext, mRecyclerView, R.drawable.anim_loading, R.string.loading);
    }


    @Override
    public void initTitleBar(@NonNull TitleBar bar) {
        bar.setTitleText("分享")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.INVISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // Every load, refresh or not, requests the same id.
        mPresenter.loadData(id);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_shared_trade_user;
    }


    @Override
    public void setProductData(List<AttentionStatusBean.TimelineBean> timeline) {
        // The first result creates and attaches the adapter; later ones go to the adapter's
        // refresh overload together with the inherited isRefresh flag.
        if(mSharedTradeUserAdapter == null){
            mSharedTradeUserAdapter = new SharedTradeUserAdapter(timeline);
            mRecyclerView.setAdapter(mSharedTradeUserAdapter);
        }else{
            mSharedTradeUserAdapter.notifyDataSetChanged(timeline,isRefresh);
        }
        // The overlay is removed once any result arrives, even an empty list.
        ViewUtils.dismissOverlay(mContext);
    }
}
