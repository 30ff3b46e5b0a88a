/*
 * A TextView that toggles between a follow look and an already-following look. setState swaps the
 * background, text and colour and records the flag, and setSelected routes through setState so the
 * selection and the state always match.
 */
package com.aldator.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.aldator.client.R;

/**
 * 关注TextView
 */

public class AttentionTextView extends TextView {

  private boolean mIsAttention;

  //在Java代码里new的时候用到
  public AttentionTextView(Context context) {
    super(context);
    // mIsAttention is still false at this point, so every new view starts in the not-following
    // look.
    setState(mIsAttention);
  }

  // 当一个View在布局中使用时用这个构造器，属性用AttributeSet传入
  public AttentionTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setState(mIsAttention);
  }

  // 第三个构造方法在构造方法1的基础上多了一个定义样式的作用
  public AttentionTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setState(mIsAttention);
  }

  /**
   * Reflects the last setState or setSelected call.
   */
  public boolean getState() {
    return mIsAttention;
  }

   @Override
   public void setSelected(boolean selected) {
     super.setSelected(selected);
     // Calling setSelected(true) switches to the following look.
     setState(selected);
   }

  public void setState(boolean isAttention) {
    if(!isAttention){
      setBackgroundResource(R.drawable.btn_attention_add);
      setText("+关注");
      setTextColor(Color.parseColor("#FFFFFF"));
      mIsAttention = false;
    }else{
      setBackgroundResource(R.drawable.quit_group);
      setText("已关注");
      setTextColor(Color.parseColor("#A8A8B7"));
      mIsAttention = true;
    }
  }
}
