/*
 * Displays a channel's title, HTML introduction and risk text. All three are passed in through the
 * route's extras and set once in initParamsAndView, and nothing is loaded remotely.
 */
package com.aldator.talicaiclient.ui.channel.activity;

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
import com.aldator.view.HyperLinkedTextView;

import app.util2.ClickableLinkMovement;
import app.util2.ClipboardHelper;
import app.util2.LinkDispatcher;

@Route(path = "/channel/intro")
public class ChannelIntroActivity extends SimpleActivity {


    @Autowired(name = "ch_title")
    public String ch_title;
    @Autowired(name = "ch_intro")
    public String ch_intro;
    @Autowired(name = "ch_risk")
    public String ch_risk;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_introduce)
    public TextView mTvIntroduce;
    @BindView(R.id.tv_risk)
    public TextView mTvRisk;

    @Override
    public void loadDataFromRemote(boolean pullToRefresh) {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {
        mTvTitle.setText(ch_title);
        // The intro goes through linkifyHtml before Html.fromHtml parses it. The casts below
        // require the tv_introduce view in the layout to be a HyperLinkedTextView.
        ch_intro = ClipboardHelper.linkifyHtml(ch_intro);
        ((HyperLinkedTextView)mTvIntroduce).insertGif(Html.fromHtml(ch_intro));
        ((HyperLinkedTextView)mTvIntroduce).setMap(new LinkDispatcher(this));
        // Without a movement method, clickable spans in the intro would not react to taps.
        mTvIntroduce.setMovementMethod(ClickableLinkMovement.create(this));
        // INVISIBLE keeps the risk line's space in the layout, and the empty text is still set
        // just after.
        if(TextUtils.isEmpty(ch_risk)){
            mTvRisk.setVisibility(View.INVISIBLE);
        }
        mTvRisk.setText(ch_risk);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_channel_intro;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("专区介绍")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.INVISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

}
