/*
 * Builds a countdown overlay. init runs from every constructor. It inflates the layout, keeps the
 * LoadShowViewNew and the time label, and registers this view as the loader's callback.
 * startAnimatioin arms a one-shot flag and starts the loader. The loader then reports elapsed time
 * through timeCallBack, which rewrites the label and fades the view, and finishes through
 * onAnimEnd, which hides this view and notifies the listener set with setXMShowViewCallBack.
 */
package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldator.talicaiclient.R;

public class XMShowView extends RelativeLayout implements LoadShowViewNew.LoadShowViewCallBack{
    public LoadShowViewNew loadShowView;
    public TextView tvTime;


    public void init(){
        View contentView = View.inflate(getContext(), R.layout.view_xm_show_view, null);

        // 4.设置content的布局参数
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        loadShowView = (LoadShowViewNew) contentView.findViewById(R.id.lsv_load);
        tvTime = (TextView) contentView.findViewById(R.id.tv_time);
        // 5.将view添加到当前布局
        addView(contentView);
        loadShowView.setShowViewCallBack(this);
    }
    public XMShowViewCallBack xmShowViewCallBack;
    /**
     * Guards onAnimEnd so showCompleted fires at most once per startAnimatioin call;
     * startAnimatioin clears it before starting the loader.
     */
    private boolean iscompled;
    public void setXMShowViewCallBack(XMShowViewCallBack showViewCallBack){
        this.xmShowViewCallBack = showViewCallBack;
    }
    public void startAnimatioin(){
        iscompled = false;
        loadShowView.startAnimatioin();
    }

    @Override
    public void onAnimEnd() {
        if (!iscompled){
            iscompled = true;
            // The 1 ms delay runs the hiding and the listener call from the view's message queue
            // instead of inside the loader's callback; with no listener set, the view just hides.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                    if (xmShowViewCallBack != null){
                        xmShowViewCallBack.showCompleted();
                    }

                }
            },1);
        }
    }
    @Override
    public void timeCallBack(long timeInterval) {
        // Each callback past 2900 ms starts a fresh 700 ms fade from opaque to clear on this whole
        // view.
        if (timeInterval > 2900){
            AlphaAnimation animation = new AlphaAnimation(1,0);
            animation.setDuration(700);
            startAnimation(animation);
        }

        // Only callbacks in the first 100 ms of each second update the label: 1050 gives second 1
        // and "02 Sec", while 1500 leaves the label unchanged.
        if (timeInterval % 1000 < 100) {

            //1、获取到秒数
            int second = (int) (timeInterval / 1000);
            String timeText = "0"+((3-second)) + " Sec";
            SpannableString spn = new SpannableString(timeText);



//2、字体变为原来的一半

            AbsoluteSizeSpan sizeSpan=new AbsoluteSizeSpan(20,true);

            // The span ranges assume the six-character form "0N Sec", which holds while second is
            // 0 to 3: "0N " is drawn at 20dp and "Sec" at 10dp.
            spn.setSpan(sizeSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan sizeSuffix=new AbsoluteSizeSpan(10,true);
            spn.setSpan(sizeSuffix, 3, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

//3、显示在TextView上

            tvTime.setText(spn);
        }


    }

    public XMShowView(Context context) {
        super(context);
        init();
    }

    public XMShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XMShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public interface XMShowViewCallBack{
    void showCompleted();
}

}
