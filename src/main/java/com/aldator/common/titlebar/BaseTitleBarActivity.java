/*
 * An activity base that builds a shared screen with a title bar above a content frame. onCreate
 * may finish early through shouldFinish, then calls initSysParams before any view exists, and then
 * inflates the subclass layout into the frame. Next it applies the default pink bar with this
 * activity as listener. initTitleBar is called last, so subclass changes override those defaults.
 */
package com.aldator.common.titlebar;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.aldator.common.R;

/**
 * @desc BaseTitleBarActivity 公用toolbar的activity
公用的titlebar，子类通过getLayoutResID()提供内容布局
*/
public abstract class BaseTitleBarActivity extends AppCompatActivity implements TitleBar.TitleBarListener
{
    public TitleBar mTitleBar;
    private FrameLayout mViewContent;

    public abstract void initSysParams();

    public abstract void initTitleBar(@NonNull TitleBar titleBar);

    @LayoutRes
    public abstract int getLayoutResID();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (shouldFinish())
        {
            finish();
            // Returning here skips both init hooks, so mTitleBar and the content frame stay null.
            return;
        }
        initSysParams();
        setContentView(R.layout.activity_base_title_bar);
        initView();
    }

    private void initView()
    {
        mTitleBar = findViewById(R.id.titleBar);//默认使用粉色背景
        mTitleBar.setBackgroundResource(R.color.color_DE5881);
        mTitleBar.setTitleBarListener(this);
        // The PINK style leaves the background alone, hence the explicit background resource
        // before it.
        mTitleBar.setTitleStyle(TitleBar.TitleStyle.PINK);
        mViewContent = findViewById(R.id.viewContent); //获取容器viewContent，设置每个文件的布局
        // Passing the frame as parent attaches the subclass layout inside it.
        getLayoutInflater().inflate(getLayoutResID(), mViewContent);
        setToolBarVisible(View.VISIBLE);
        initTitleBar(mTitleBar);
    }

    /**
     * 如果返回true，默认被finish()
     */
    public boolean shouldFinish()
    {
        return false;
    }

    public FrameLayout getContentView()
    {
        return mViewContent;
    }

    public TitleBar getTitleBar(){
        return mTitleBar;
    }

    public void setToolBarVisible(int visibility)
    {
        if (null != mTitleBar)
        {
            // The listener is reattached only when the visibility actually changes.
            if (mTitleBar.getVisibility() != visibility)
            {
                mTitleBar.setVisibility(visibility);
                mTitleBar.setTitleBarListener(this);
            }
        }
    }

    @Override
    public void onLeftButtonClicked(View view) {    //左侧按钮，与关闭按钮相同处理
        onCloseButtonClicked(view);
    }

    @Override
    public void onCloseButtonClicked(View view) {
        BaseTitleBarActivity.this.finish();
        overridePendingTransition(R.anim.pop_right_in, R.anim.pop_right_out);
    }

    @Override
    public void onRightButtonClicked(View view) {
        // The default right action just toggles the clicked view's selected state.
        view.setSelected(!view.isSelected());
    }

    @Override
    public void onSubTitleClicked(View view) {

    }
}
