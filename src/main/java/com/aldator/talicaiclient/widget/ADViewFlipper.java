/*
 * Shows a list of ads as text pages in a ViewFlipper, two ads per page, and hides itself when the
 * list is null or empty. init inflates the layout into this view and looks up the flipper.
 * setADList then builds one child page per pair of items. It stops flipping when there are fewer
 * than three items, which leaves a single page.
 */
package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;

import java.util.List;

public class ADViewFlipper extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {


    private ViewFlipper mAd_flipper;
    private ImageView mIv_img;
    private List<SuperModule> mAdList;

    public ADViewFlipper(@NonNull Context context) {
        this(context, null);
    }

    public ADViewFlipper(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ADViewFlipper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context){
        View.inflate(context, R.layout.view_ad_flipper,this);
        mIv_img = (ImageView) findViewById(R.id.iv_img);
        mAd_flipper = (ViewFlipper) findViewById(R.id.ad_flipper);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    public void onGlobalLayout() {

    }

    public void setADList(List<SuperModule> adList) {
        this.mAdList = adList;
        if (mAdList != null && !mAdList.isEmpty()) {
            setVisibility(View.VISIBLE);
            // 每页显示两条广告
            for (int i = 0; i < mAdList.size(); i++) {
                // The page is inflated with no parent and added to the flipper below. i advances
                // twice per pass, here and in the loop header, so five items give pages (0,1),
                // (2,3) and (4,0).
                View view = View.inflate(getContext(),R.layout.ad_flipper_content,null);
                mAd_flipper.addView(view);
                TextView textView1 = (TextView) view.findViewById(R.id.tv_ad_1);
                TextView textView2 = (TextView) view.findViewById(R.id.tv_ad_2);
                textView1.setText(((InvestmentChannelBean.ActionBean) mAdList.get(i)).text);
                // Each item must be an InvestmentChannelBean.ActionBean or the cast throws. ++i %
                // size wraps an odd last item back to item 0, and a single item fills both lines
                // of its page.
                textView2.setText(((InvestmentChannelBean.ActionBean) mAdList.get(++i%mAdList.size())).text);
            }
            if(mAdList.size() < 3){

                mAd_flipper.stopFlipping();
            }
        } else {
            setVisibility(View.GONE);
        }
    }
}
