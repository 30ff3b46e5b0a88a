/*
 * Shows a modal two-button dialog whose cancel, confirm and body texts travel in the argument
 * Bundle while the optional callback is held only in a field. newInstance fills the Bundle and, in
 * one overload, the callback. initData, which the base class runs after the views are bound, reads
 * the texts back and applies them. Each button click notifies the callback, if any, and then
 * dismisses. A recreated instance gets its texts back from the arguments but has no callback, so
 * its buttons only dismiss.
 */
package com.lanbelio.guihua.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.base.mvp.fragment.GHDialogFragment;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class ConfirmCancelDialogFragment extends GHDialogFragment {
  /**
   * Keys for the argument Bundle written by newInstance and read back in initData.
   */
  public static final String CANCLETAG = "cancle";
  public static final String CONFIRMTAG = "confirm";
  public static final String CONTENTTAG = "content";
  public static final String CALLBACKTAG = "callback";
  protected String cancleStr;
  protected String content;
  protected String confirmStr;
  /**
   * May be null, either because the three-argument newInstance was used or after recreation; both
   * click handlers check for null before calling it.
   */
  protected ConfirmCancelCallBack confirmCancelCallBack;
  /**
   * The three views are filled in by ConfirmCancelDialogFragment_ViewBinding when the layout is
   * bound and cleared again on unbind.
   */
  @BindView(R.id.tv_cancle)
  TextView tvCancle;
  @BindView(R.id.tv_confirm)
  TextView tvConfirm;
  @BindView(R.id.tv_wexin)
  TextView tvContent;

  public ConfirmCancelDialogFragment() {
  }

  /**
   * Use this or the other factory rather than the bare constructor, because initData reads
   * getArguments() without a null check.
   */
  public static ConfirmCancelDialogFragment newInstance(String cancle, String confirm, String content, ConfirmCancelCallBack callback) {
    ConfirmCancelDialogFragment fragmentSingleSelectList =
            new ConfirmCancelDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString(CONTENTTAG, content);
    bundle.putString(CANCLETAG, cancle);
    bundle.putString(CONFIRMTAG, confirm);
    fragmentSingleSelectList.setArguments(bundle);
    fragmentSingleSelectList.setConfirmCancelCallBack(callback);
    return fragmentSingleSelectList;
  }

  /**
   * Leaves the callback null, so the clicks only dismiss unless setConfirmCancelCallBack is called
   * before the user taps a button.
   */
  public static ConfirmCancelDialogFragment newInstance(String cancle, String confirm, String content) {
    ConfirmCancelDialogFragment fragmentSingleSelectList =
            new ConfirmCancelDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString(CONTENTTAG, content);
    bundle.putString(CANCLETAG, cancle);
    bundle.putString(CONFIRMTAG, confirm);
    fragmentSingleSelectList.setArguments(bundle);
    return fragmentSingleSelectList;
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run in onCreate, before the dialog window is built, for the style to take effect: a
    // translucent theme with no title bar.
    setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent);
  }

  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  public int layoutId() {
    return R.layout.gh_fragment_weixin;
  }

  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // Back presses and outside taps no longer close the dialog, so the two buttons are the only
    // way out.
    setCancelable(false);
    Bundle bundle = getArguments();
    cancleStr = bundle.getString(CANCLETAG);
    confirmStr = bundle.getString(CONFIRMTAG);
    content = bundle.getString(CONTENTTAG);

    // A null or empty string keeps the text that the layout already defines. For example,
    // newInstance(null, "OK", msg) keeps the layout's default cancel label.
    if (StringUtils.isNotEmpty(cancleStr)) {
      tvCancle.setText(cancleStr);
    }
    if (StringUtils.isNotEmpty(confirmStr)) {
      tvConfirm.setText(confirmStr);
    }
    if (StringUtils.isNotEmpty(content)) {
      tvContent.setText(content);
    }
    // Switches the base fragment from its loading state to the bound content.
    showContent();
  }

  public void setConfirmCancelCallBack(ConfirmCancelCallBack confirmCancelCallBack) {
    this.confirmCancelCallBack = confirmCancelCallBack;
  }

  public boolean fragmentState() {
    return false;
  }

  /**
   * The callback runs before dismiss(), so it still sees a dialog that is attached.
   */
  @OnClick(R.id.tv_cancle)
  public void cancle(View view) {
    if (confirmCancelCallBack != null) {
      confirmCancelCallBack.cancle();
    }
    dismiss();
  }

  @OnClick(R.id.tv_confirm)
  public void confim(View view) {
    if (confirmCancelCallBack != null) {
      confirmCancelCallBack.comfirm();
    }
    dismiss();
  }

  /**
   * Serializable, so an implementation can be stored in a Bundle, although newInstance keeps it
   * only in the field.
   */
  public interface ConfirmCancelCallBack extends Serializable {
    void cancle();

    void comfirm();
  }


}
