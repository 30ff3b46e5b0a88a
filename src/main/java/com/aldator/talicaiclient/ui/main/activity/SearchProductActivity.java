/*
 * Screen for a full product list. Its injected title, keyword, product_type and source are handed
 * to one SearchProductFragment placed in fl_product_container. A loading overlay covers the
 * container before the fragment is added. The injection and data-loading hooks are empty; the
 * fragment receives every parameter it uses.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.main.fragment.SearchProductFragment;

import app.util2.ViewUtils;

@Route(path = "/search/product/list")
public class SearchProductActivity extends SimpleActivity {
    @Autowired
    public String title;
    @Autowired
    public String keyword;
    @Autowired
    public String product_type;
    @Autowired
    public String source;

    @BindView(R.id.fl_product_container)
    public FrameLayout mFlProductContainer;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_search_product;
    }

    @Override
    public void initParamsAndView() {
        ViewUtils.showOverlayForClass(getClass(),mFlProductContainer,R.drawable.anim_loading,R.string.loading);
        // The factory takes product_type, title, keyword, source, which is not the order the
        // fields are declared in.
        addFragment(R.id.fl_product_container, SearchProductFragment.newInstance(product_type,title,keyword, source));
    }

    @Override
    public void initInject() {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean pullToRefresh) {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The title is prefixed with 全部; for example, a title of 基金 shows as 全部基金.
        titleBar.setTitleText(String.format("全部%s", title))
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.INVISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }


}
