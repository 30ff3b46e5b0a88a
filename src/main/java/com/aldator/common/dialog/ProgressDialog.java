/*
 * Builds a loading dialog on BaseDialog that shows an animated image and an optional prompt text.
 * onCreateView inflates the layout, onViewCreated binds the image and text views, and
 * setUiBeforShow starts the animation and applies the prompt. The prompt settings from
 * setLoadingPrompt and showLoadingPrompt are read only in setUiBeforShow.
 */
package com.aldator.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldator.common.R;

public class ProgressDialog extends BaseDialog<ProgressDialog> {

    private Animation mAnimation;
    private ImageView mLoadImage;
    private TextView mTvLoadingText;
    private CharSequence title;
    /**
     * True by default, so the prompt line stays visible unless showLoadingPrompt(false) hides it.
     */
    private boolean isShow = true;
    private Context mContext;

    public ProgressDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void dismiss() {
        // Null until onViewCreated binds it; clearing stops the animation started in
        // setUiBeforShow.
        if (mLoadImage != null) {
            mLoadImage.clearAnimation();
        }
        super.dismiss();
    }

    @Override
    public View onCreateView() {
        return View.inflate(mContext, R.layout.dialog_loading, null);
    }

    @Override
    public void onViewCreated(View inflate) {
        mLoadImage = (ImageView) inflate.findViewById(R.id.iv);
        mTvLoadingText = (TextView) inflate.findViewById(R.id.tv_loading_text);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // Ignores the argument, so this method can never make outside touches cancel the dialog.
        super.setCanceledOnTouchOutside(false);
    }

    public ProgressDialog setLoadingPrompt(CharSequence title) {
        this.title = title;
        return this;
    }

    public ProgressDialog setLoadingPrompt(int resId) {
        this.title = mContext.getResources().getString(resId);
        return this;
    }

    @Override
    public void setUiBeforShow() {
        //加载动画
        this.mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_loading_progress);
        //使用ImageView显示动画
        mAnimation.setInterpolator(new LinearInterpolator());
        mLoadImage.startAnimation(mAnimation);
        if (isShow) {
            // A null or empty title leaves the layout's own text in place.
            if (!TextUtils.isEmpty(title)) {
                mTvLoadingText.setText(title);
            }
        } else {
            // GONE removes the text's space as well, leaving only the animated image.
            mTvLoadingText.setVisibility(View.GONE);
        }
    }

    public ProgressDialog showLoadingPrompt(boolean isShow) {
        this.isShow = isShow;
        return this;
    }

    @Override
    public void show() {
        super.show();
    }
}
