/*
 * Binds the login and registration screen's views into fields of a LoginRegistActivity and sends
 * their clicks to one handler, using Butter Knife's helper utilities. The constructor looks up
 * each view by resource id inside the given source view, casts it to the expected type and stores
 * it on the activity. For each clickable view it also keeps its own reference and attaches a
 * debouncing listener that calls target.onViewClicked. unbind undoes all of this: it clears the
 * activity's view fields, detaches every listener and drops the kept references, and it may run
 * only once per binding.
 */
package com.aldator.talicaiclient.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;
import com.aldator.view.HyperLinkedTextView;

import butterknife.internal.Utils;

/**
 * Implements Unbinder so the activity can hold this object and call unbind when its views should
 * be released.
 */
public class LoginRegistActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; unbind sets it to null, and that null is
   * how a second unbind call is detected.
   */
  public LoginRegistActivity target;

  /**
   * These per-view references exist so unbind can remove the click listeners later; they are set
   * only for views that get a listener.
   */
  public View viewNoCode;

  public View viewLogin;

  public View viewGetCode;

  public View viewUsePasswd;

  public View viewOtherLogin;

  public View viewAgree;

  public View viewClose;

  public View viewWechat;

  public View viewQq;

  public View viewSina;

  public View viewRoot;

  public View viewPwdLogin;

  public View viewPwdDesc;

  public View viewQuickLogin;

  public View viewBack;

  /**
   * Runs on the UI thread, as the annotation requires; source is the view tree searched for every
   * id, and each required lookup fails if its id is absent or, where a cast is made, if the view
   * has another type.
   */
  @UiThread
  public LoginRegistActivity_ViewBinding(final LoginRegistActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is found once, then both cast into the
    // activity field and given a listener.
    View view;
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'phoneEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.edit_vercode, "field 'codeEdit'", EditText.class);
    // The description names both the field and the method, so a lookup failure says which bindings
    // depended on the missing view.
    view = Utils.findRequiredView(source, R.id.tv_no_code, "field 'noCodeTv' and method 'onViewClicked'");
    target.noCodeTv = Utils.castView(view, R.id.tv_no_code, "field 'noCodeTv'", TextView.class);
    viewNoCode = view;
    // Every listener here forwards the clicked view to the same onViewClicked, so one method on
    // the activity serves all clickable views; the debouncing base class drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.tv_login, "field 'loginTv'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.tv_get_code, "field 'getCodeTv'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_passwd, "field 'usePasswdTv' and method 'onViewClicked'");
    target.usePasswdTv = Utils.castView(view, R.id.tv_use_passwd, "field 'usePasswdTv'", TextView.class);
    viewUsePasswd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that take no clicks are found and cast in a single call and are not kept in this
    // object.
    target.otherTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_other_title, "field 'otherTitleTv'", TextView.class);
    target.agreeCb = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'agreeCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_other_login, "field 'llOtherLogin' and method 'onViewClicked'");
    target.llOtherLogin = Utils.castView(view, R.id.ll_other_login, "field 'llOtherLogin'", LinearLayout.class);
    viewOtherLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'agreeTv' and method 'onViewClicked'");
    // Cast to HyperLinkedTextView, so the view in the layout with this id must be that type or a
    // subclass of it.
    target.agreeTv = Utils.castView(view, R.id.tv_agree, "field 'agreeTv'", HyperLinkedTextView.class);
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.iv_close, "field 'closeIv'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'wechatIv' and method 'onViewClicked'");
    target.wechatIv = Utils.castView(view, R.id.iv_wechat, "field 'wechatIv'", ImageView.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'qqIv' and method 'onViewClicked'");
    target.qqIv = Utils.castView(view, R.id.iv_qq, "field 'qqIv'", ImageView.class);
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina, "field 'sinaIv' and method 'onViewClicked'");
    target.sinaIv = Utils.castView(view, R.id.iv_sina, "field 'sinaIv'", ImageView.class);
    viewSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rlCodeLogin and rlPwdLogin are the two layout containers for the code and password forms;
    // they are bound only as fields, with no click handling.
    target.rlCodeLogin = Utils.findRequiredViewAsType(source, R.id.rl_code_login, "field 'rlCodeLogin'", RelativeLayout.class);
    target.rlPwdLogin = Utils.findRequiredViewAsType(source, R.id.rl_pwd_login, "field 'rlPwdLogin'", RelativeLayout.class);
    // The root layout is clickable as well and goes to the same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.rootView, "field 'rootView' and method 'onViewClicked'");
    target.rootView = Utils.castView(view, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPasswd = Utils.findRequiredViewAsType(source, R.id.et_passwd, "field 'etPasswd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_login, "field 'pwdLogin' and method 'onViewClicked'");
    target.pwdLogin = Utils.castView(view, R.id.pwd_login, "field 'pwdLogin'", Button.class);
    viewPwdLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_desc, "field 'tvPwdDesc' and method 'onViewClicked'");
    target.tvPwdDesc = Utils.castView(view, R.id.tv_pwd_desc, "field 'tvPwdDesc'", TextView.class);
    viewPwdDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The WebView is only bound here; nothing in this class sets it up.
    target.verifyWebView = Utils.findRequiredViewAsType(source, R.id.verify_webView, "field 'verifyWebView'", WebView.class);
    // tv_quick_login and iv_back are found only to attach listeners; the activity gets no field
    // for them, so viewQuickLogin and viewBack are the only references to them here.
    view = Utils.findRequiredView(source, R.id.tv_quick_login, "method 'onViewClicked'");
    viewQuickLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Annotated CallSuper, so any subclass that overrides unbind must call this version to clear the
   * bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginRegistActivity target = this.target;
    // A second call, or a call after clearing, throws instead of running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so even if a later step throws, the binding
    // already counts as unbound.
    this.target = null;

    // Nulling the activity's fields stops it from holding the view tree after unbind.
    target.phoneEdit = null;
    target.codeEdit = null;
    target.noCodeTv = null;
    target.loginTv = null;
    target.getCodeTv = null;
    target.usePasswdTv = null;
    target.otherTitleTv = null;
    target.agreeCb = null;
    target.llOtherLogin = null;
    target.agreeTv = null;
    target.closeIv = null;
    target.wechatIv = null;
    target.qqIv = null;
    target.sinaIv = null;
    target.rlCodeLogin = null;
    target.rlPwdLogin = null;
    target.rootView = null;
    target.etUsername = null;
    target.etPasswd = null;
    target.pwdLogin = null;
    target.tvPwdDesc = null;
    target.verifyWebView = null;

    // Removing each listener matters because every anonymous listener captures target, so a view
    // that outlives the activity would otherwise keep the activity reachable.
    viewNoCode.setOnClickListener(null);
    viewNoCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewUsePasswd.setOnClickListener(null);
    viewUsePasswd = null;
    viewOtherLogin.setOnClickListener(null);
    viewOtherLogin = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewSina.setOnClickListener(null);
    viewSina = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
    viewPwdLogin.setOnClickListener(null);
    viewPwdLogin = null;
    viewPwdDesc.setOnClickListener(null);
    viewPwdDesc = null;
    // These two views have no activity field, so this is the only place their listeners are
    // removed.
    viewQuickLogin.setOnClickListener(null);
    viewQuickLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
