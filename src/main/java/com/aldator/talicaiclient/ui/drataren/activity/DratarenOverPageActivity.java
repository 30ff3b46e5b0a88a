/*
 * Hosts a single DratarenOverPageFragment in fl_drataren_container. It passes the fragment the
 * autowired category and position, plus the DratarenBean and TagBean lists read from intent
 * extras. The title bar is hidden, and the injection and load hooks do nothing.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenOverPageFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/drataren/home")
public class DratarenOverPageActivity extends SimpleActivity {

    /**
     * Filled from the intent extras "position" and "category". Without them, position stays 0 and
     * category stays null.
     */
    @Autowired
    public int position;
    @Autowired
    public String category;
    public List<DratarenBean> dratarenBeans;
    public List<TagBean> tagBeans;


    @Override
    public int getLayoutResID() {
        return R.layout.activity_drataren_over_page;
    }

    @Override
    public void initParamsAndView() {

        // The cast is unchecked. If the extra is missing, the value is null and is passed to the
        // fragment unchanged.
        dratarenBeans = (List<DratarenBean>) getIntent().getSerializableExtra("dratarenBeans");
        tagBeans = getIntent().getParcelableArrayListExtra("tagBeans");
        // The cast to ArrayList matches the type that getParcelableArrayListExtra returns.
        DratarenOverPageFragment fragment = DratarenOverPageFragment.newInstance(category, position, dratarenBeans, (ArrayList<TagBean>) tagBeans);
        addFragment(R.id.fl_drataren_container, fragment);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public void initInject() {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isPull) {

    }
}
