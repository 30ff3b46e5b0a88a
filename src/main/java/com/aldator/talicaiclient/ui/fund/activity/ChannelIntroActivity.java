/*
 * Shows a channel's intro page from three strings delivered through ARouter: title, intro HTML and
 * risk label. The title bar is styled white with a back button. Nothing is loaded or injected; all
 * the work happens in initParamsAndView. It runs after the routed fields are filled, and it
 * assumes tv_introduce is a HyperLinkedTextView.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import app.util2.LinkDispatcher;
import app.util2.ClickableLinkMovement;
import com.aldator.utils.TextHelper2;
import com.aldator.view.HyperLinkedTextView;

@Route(path = "/channel/intro")
public class ChannelIntroActivity extends SimpleActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.tv_risk)
    TextView mTvRisk;

    @Autowired
    String ch_title;
    @Autowired
    String ch_intro;
    @Autowired
    String ch_risk;


    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("专区介绍").setLeftImageButtonVisibility(View.VISIBLE).setRightButtonEnabled(View.INVISIBLE).setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }
    @Override
    public int getLayoutResID() {
        return R.layout.activity_channel_intro;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean loadMore) {

    }

    @Override
    public void initParamsAndView() {
        mTvTitle.setText(ch_title);

        // Linkifies the intro text first, so links in it become clickable spans after the HTML is
        // parsed. The result overwrites ch_intro.
        ch_intro = TextHelper2.linkifyText(ch_intro);
        ((HyperLinkedTextView)mTvIntroduce).insertGif(Html.fromHtml(ch_intro));
        ((HyperLinkedTextView)mTvIntroduce).setMap(new LinkDispatcher(this));
        mTvIntroduce.setMovementMethod(ClickableLinkMovement.create(this));

        // An empty or null risk label hides the view but keeps its space, because INVISIBLE is
        // used instead of GONE.
        if(TextUtils.isEmpty(ch_risk)) mTvRisk.setVisibility(View.INVISIBLE);
        mTvRisk.setText(ch_risk);
    }

}
