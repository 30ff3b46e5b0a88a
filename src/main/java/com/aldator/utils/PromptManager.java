/*
 * Shows and closes the app's modal dialogs and toasts, keeping each kind of dialog in one static
 * field so a later call can cancel whatever the matching show method last opened. The show methods
 * take a caller-supplied layout or inflate one, wire button listeners, wrap the layout in a new
 * Dialog and show it. The cancel and dismiss methods do nothing unless that field's dialog is
 * showing. The loading spinner and the gravity prompt share loadingDialog, and the prompt,
 * two-button and rating dialogs share promptDialog, so one of each pair can block or close the
 * other.
 */
package com.aldator.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;

import app.util2.AppUtils;
import app.util2.DisplayUtils;

public class PromptManager {

  /**
   * Shared by showLoadingDialog and showPromptWithGravity; each returns early while the other's
   * dialog is showing.
   */
  public static Dialog loadingDialog;

  /**
   * Replaced on every showProgressDialog call, even when that call does not show the dialog.
   */
  public static ProgressDialog progressDialog;

  /**
   * Holds only the most recent confirm dialog; an earlier one still open can no longer be reached
   * through cancelConfirmDialog.
   */
  public static Dialog confirmDialog;

  /**
   * Shared by showPromptDialog, showTwoButtonDialog and showRatingDialog, so cancelPromptDialog
   * closes whichever of them was opened last.
   */
  public static Dialog promptDialog;

  public static Dialog tipDialog;

  public static void cancelConfirmDialog() {
    if (confirmDialog != null && confirmDialog.isShowing()) {
      confirmDialog.cancel();
    }
  }

  public static void cancelTipDialog() {
    if (tipDialog != null && tipDialog.isShowing()) {
      tipDialog.cancel();
    }
  }

  public static void cancelLoadingDialog() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.cancel();
    }
  }

  /**
   * Uses dismiss rather than cancel, so a cancel listener set on the dialog is not called.
   */
  public static void dismissProgressDialog() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  public static void cancelPromptDialog() {
    if (promptDialog != null && promptDialog.isShowing()) {
      promptDialog.cancel();
    }
  }

  /**
   * Has the same effect as cancelLoadingDialog, so it also closes a prompt shown by
   * showPromptWithGravity.
   */
  public static void hideLoadingDialog() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.cancel();
    }
  }

  /**
   * The layout must contain bt_ok_0, bt_cancle and tv_prompt_content, and must not already have a
   * parent, because addContentView adds it as a child. The listener receives only OK clicks; the
   * cancel button closes the dialog itself.
   */
  public static void showConfirmDialog(View.OnClickListener listener, Context context,
                                       View layout,
                                       String prompt) {
    // show the confirm dialog.
    layout.findViewById(R.id.bt_ok_0).setOnClickListener(listener);
    layout.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {

      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        cancelConfirmDialog();
        // Reports the click to the Sensors Data analytics helper after the dialog is closed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    TextView textView = (TextView) layout.findViewById(R.id.tv_prompt_content);
    textView.setText(prompt);
    // A new Dialog is built on each call, and the stored reference is replaced without closing the
    // old one.
    confirmDialog = new Dialog(context, R.style.custom_window_dialog);
    confirmDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    confirmDialog.show();
  }

  /**
   * Inflates loading_dialog as a spinner dialog. isCancelable only controls closing by a touch
   * outside; the back key still cancels it under Dialog's default.
   */
  public static void showLoadingDialog(Context context, boolean isCancelable) {
    // Returns while a spinner or a gravity prompt is open, so repeated calls do not stack dialogs.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      return;
    }

    View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
    Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_progress);
    // A linear interpolator keeps the animation at a constant rate instead of easing on each
    // cycle.
    animation.setInterpolator(new LinearInterpolator());
    view.findViewById(R.id.iv).startAnimation(animation);
    loadingDialog = new Dialog(context, R.style.TLC_ProgressDialog_Theme);
    loadingDialog.setContentView(view);
    loadingDialog.setCanceledOnTouchOutside(isCancelable);
    loadingDialog.show();
  }

  /**
   * The dialog is shown only when context is an Activity that is not finishing. A null message
   * falls back to the built-in waiting text.
   */
  public static void showProgressDialog(Context context, String message) {
    progressDialog = new ProgressDialog(context);
    if (message == null || message.trim() == null) {
      message = "请等候，数据加载中……";
    }
    progressDialog.setMessage(message);
    if (context instanceof Activity && (!((Activity) context).isFinishing())) {
      progressDialog.show();
      // Both flags are set after show and turned off, so neither an outside touch nor the back key
      // closes it; only dismissProgressDialog does.
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.setCancelable(false);
    }
  }

  /**
   * Null or empty prompt, inputContent and okText keep the text already in the layout. One
   * listener gets OK clicks, bt_joincourse clicks when the layout has that button, and cancel
   * clicks when isCancelable is false, so it must tell them apart by the clicked view.
   */
  public static void showPromptDialog(final View.OnClickListener listener, Context context,
                                      View layout, CharSequence prompt,
                                      CharSequence inputContent, CharSequence okText,
                                      boolean isCancelable) {
    TextView textView = (TextView) layout.findViewById(R.id.tv_prompt_content);
    if (!TextUtils.isEmpty(prompt)) {
      textView.setText(prompt);
    }

    textView = (TextView) layout.findViewById(R.id.tv_input);
    if (!TextUtils.isEmpty(inputContent)) { // 若没有内容，则不显示内容
      textView.setText(inputContent);
    }

    Button okButton = (Button) layout.findViewById(R.id.bt_ok);
    if (!TextUtils.isEmpty(okText)) {
      okButton.setText(okText);
    }
    okButton.setOnClickListener(listener);

    Button jButton = (Button) layout.findViewById(R.id.bt_joincourse);
    // bt_joincourse is optional; for layouts without it, findViewById returns null.
    if (jButton != null) {
      jButton.setOnClickListener(listener);
    }

    // When cancelable, the cancel button closes the dialog here and never reaches the caller's
    // listener.
    if (isCancelable) {
      layout.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
          cancelPromptDialog();
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
    } else {
      layout.findViewById(R.id.bt_cancle).setOnClickListener(listener);
    }

    promptDialog = new Dialog(context, R.style.custom_window_dialog);
    promptDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    promptDialog.show();
  }

  /**
   * A cancelable prompt that keeps the layout's own OK text.
   */
  public static void showSimplePromptDialog(final View.OnClickListener listener, Context context,
                                            View layout, String prompt, String content) {

    showPromptDialog(listener, context, layout, prompt, content, null, true);
  }

  /**
   * Wired like showPromptDialog, but the cancel label can also be set and bt_joincourse is not
   * handled.
   */
  public static void showTwoButtonDialog(final View.OnClickListener listener, Context context,
                                         View layout, String prompt, String content,
                                         String okText, String cancelText, boolean isCancelable) {

    TextView textView = (TextView) layout.findViewById(R.id.tv_prompt_content);
    if (!TextUtils.isEmpty(prompt)) {
      textView.setText(prompt);
    }

    textView = (TextView) layout.findViewById(R.id.tv_input);
    if (!TextUtils.isEmpty(content)) { // 若没有内容，则不显示内容
      textView.setText(content);
    }

    Button okButton = (Button) layout.findViewById(R.id.bt_ok);
    if (!TextUtils.isEmpty(okText)) {
      okButton.setText(okText);
    }
    okButton.setOnClickListener(listener);

    Button cancelButton = (Button) layout.findViewById(R.id.bt_cancle);
    if (!TextUtils.isEmpty(cancelText)) {
      cancelButton.setText(cancelText);
    }
    if (isCancelable) {
      cancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
          cancelPromptDialog();
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
    } else {
      cancelButton.setOnClickListener(listener);
    }

    promptDialog = new Dialog(context, R.style.custom_window_dialog);
    promptDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    promptDialog.show();
  }

  /**
   * Calls showPromptDialog with the layout's OK text and a caller-chosen cancel behaviour.
   */
  public static void showCancelablePromptDialog(final View.OnClickListener listener,
                                                Context context, View layout, String prompt,
                                                String content, boolean isCancelable) {
    showPromptDialog(listener, context, layout, prompt, content, null, isCancelable);
  }

  /**
   * Centred, and not closable by an outside touch, through showPromptWithGravity.
   */
  public static void showCenterPrompt(Context context, @StringRes int resId) {
    showPromptAtGravity(context, resId, Gravity.CENTER);
  }

  public static void showPromptAtGravity(Context context, @StringRes int resId, int gravity) {
    showPromptWithGravity(context, resId, gravity, false);
  }

  /**
   * Uses loadingDialog, so it is skipped while a spinner is open, and cancelLoadingDialog or
   * hideLoadingDialog closes it.
   */
  public static void showPromptWithGravity(Context context, @StringRes int resId,
                                           int gravity, boolean isCancelable) {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      return;
    }

    View view = LayoutInflater.from(context).inflate(R.layout.loading_promt, null);
    TextView tvTip = (TextView) view.findViewById(R.id.tv_prompt);
    tvTip.setText(resId);
    loadingDialog = new Dialog(context, R.style.TLC_PromptProgressDialog_Theme);
    loadingDialog.setContentView(view);
    Window dialogWindow = loadingDialog.getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.gravity = gravity;
    // Adds 200 dp, converted to pixels for this screen, to the window's vertical offset from the
    // chosen gravity position.
    lp.y += DisplayUtils.dpToPx(context, 200.0F);
    dialogWindow.setAttributes(lp);
    loadingDialog.setCanceledOnTouchOutside(isCancelable);
    loadingDialog.show();
  }

  /**
   * Inflates ratind_dialog, and returns at once while any dialog held in promptDialog is showing.
   * The listener gets clicks on bn_rating, whose rate_level tag holds the last whole-star rating.
   */
  public static void showRatingDialog(final Context context, final View.OnClickListener listener) {
    if (promptDialog != null && promptDialog.isShowing()) {
      return;
    }

    final View layout =
        LayoutInflater.from(context).inflate(R.layout.ratind_dialog, null);
    final Button bn_rating = (Button) layout.findViewById(R.id.bn_rating);
    bn_rating.setOnClickListener(listener);

    ((RatingBar) layout.findViewById(R.id.ratingBar))
        .setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {


          private String[] rating_level;

          {
            // Loaded once when the listener is created; label i-1 belongs to a rating of i stars.
            rating_level = context.getResources().
                getStringArray(R.array.rating_text);
          }

          private TextView tv_rating = (TextView) layout.findViewById(R.id.tv_rating);

          @Override
          @SensorsDataInstrumented
          public void onRatingChanged(RatingBar ratingBar, float rating,
                                      boolean fromUser) {
            bn_rating.setEnabled(true);
            // Fractional ratings are truncated; for example, 3.5 stars is stored as 3.
            bn_rating.setTag(R.id.rate_level, (int) rating);
            // With five labels, a rating of 3 gives index 2, the third label. A rating above the
            // array length leaves the label unchanged but still enables the button.
            if (rating_level != null && rating_level.length >= rating) {
              int index = (int) rating - 1;
              if (index >= 0) {
                tv_rating.setText(rating_level[index]);
              } else {
                // A rating below one star gives index -1, so the bar is set to one star instead of
                // showing a label.
                ratingBar.setRating(1);
              }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
          }
        });
    promptDialog = new Dialog(context, R.style.custom_window_dialog);
    promptDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    promptDialog.show();
  }

  /**
   * Does nothing for a null context. When there is no network connection, msgId is replaced by the
   * check-network message, so the caller's text is not shown.
   */
  public static void showNetworkToast(Context context, int msgId) {
    if (context != null) {
      boolean isConnected = AppUtils.isNetworkConnected(context);
      if (!isConnected) {
        msgId = R.string.prompt_check_network;
      }
      Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
    }
  }

  public static void showAppToast(Context context, String msg) {
    // Uses the application context, so the toast does not hold on to the calling activity; the
    // text is set after the toast is created.
    Toast toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    toast.setText(msg);
    toast.show();
  }

  public static void showShortToast(Context context, String msg) {
    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
  }
}
