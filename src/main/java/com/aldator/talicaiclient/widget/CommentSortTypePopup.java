/*
 * Popup menu of three comment sort choices that reports the picked sort type, 1 to 3, to a
 * listener. The constructor inflates the menu, wires the three items to onClick and makes the
 * window focusable with a transparent background. setItem highlights an item. onClick maps the
 * tapped view to a type, notifies only on a change, then dismisses. showAtLocation and dismiss
 * both set the host activity window's alpha through backgroundAlpha.
 */
package com.aldator.talicaiclient.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.talicaiclient.R;

@SuppressLint("ResourceAsColor")
public class CommentSortTypePopup extends PopupWindow implements View.OnClickListener {

    /**
     * Held as an Activity because backgroundAlpha needs its window.
     */
    private Activity mContext;
    private View mMenuView, tv1, tv2, tv3;
    /**
     * Last type chosen through onClick. It starts at 0, so the first tap always notifies, and
     * setItem does not change it.
     */
    private int mCurrentType;
    onClickSortItemListener listener;

    public CommentSortTypePopup(Activity context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_comment_sort_type_select, null);
        initView(mMenuView);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击弹窗上方区域时关闭弹窗
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including those that do
                // not dismiss.
                return true;
            }
        });
    }

    private void initView(View mMenuView) {
        tv1 = mMenuView.findViewById(R.id.tv_item1);
        tv1.setOnClickListener(this);
        tv2 = mMenuView.findViewById(R.id.tv_item2);
        tv2.setOnClickListener(this);
        tv3 = mMenuView.findViewById(R.id.tv_item3);
        tv3.setOnClickListener(this);
    }

    /**
     * Any type other than 2 or 3 selects the first item, so each call leaves exactly one item
     * selected.
     */
    public void setItem(int type) {
        tv1.setSelected(false);
        tv2.setSelected(false);
        tv3.setSelected(false);
        if (type == 2) {
            tv2.setSelected(true);
        } else if (type == 3) {
            tv3.setSelected(true);
        } else {
            tv1.setSelected(true);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        backgroundAlpha(1f);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        backgroundAlpha(1.0f);
        super.dismiss();
    }

    /**
     * 设置窗口背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Each item view must be a TextView; its label is passed to the listener along with the
        // type.
        String s = ((TextView) v).getText().toString();
        int type = 1;
        if (id == R.id.tv_item2) {
            type = 2;
        } else if (id == R.id.tv_item3) {
            type = 3;
        }
        // For example, with mCurrentType at 2, tapping tv_item2 again only dismisses, while
        // tapping tv_item3 calls onClickItem(3, label).
        if (mCurrentType != type && listener != null) {
            listener.onClickItem(type, s);
        }
        mCurrentType = type;
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setListener(onClickSortItemListener listener) {
        this.listener = listener;
    }

    public interface onClickSortItemListener {
        void onClickItem(int type, String string);
    }
}
