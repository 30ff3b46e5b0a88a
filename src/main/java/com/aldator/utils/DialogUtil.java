/*
 * Static helpers for progress dialogs, toasts and custom dialogs. Each kind of dialog is held in
 * one static field, so a later dismiss call can find the dialog an earlier show call created. The
 * loading spinner and the gravity prompt share loadingDialog, and the input, two-button and rating
 * dialogs share genericDialog, so dismissing a field closes whichever of those was created last.
 * Callers pass in inflated content views that must contain the ids looked up here. Cancel buttons
 * either close the dialog or forward the click to the caller's listener.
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;

public class DialogUtil {
    /**
     * Replaced on every showProgress call.
     */
    private static ProgressDialog progressDialog;
    /**
     * Built once from the application context and then reused, so later calls only change its
     * text.
     */
    private static Toast toast;


    private static Dialog simpleDialog;

    public static void showProgress(Context context,String msg){
        // A new dialog is built on every call, and a previous one still showing is dismissed
        // first.
        dismissProgress();
        progressDialog = new ProgressDialog(context);
        // A null, empty or blank message falls back to the default loading text.
        if(msg != null&& !msg.trim().isEmpty()){
            progressDialog.setMessage(msg);
        }else{
            progressDialog.setMessage("请等候，数据加载中……");
        }
        // Shown only for an Activity that is not finishing; any other Context builds the dialog
        // but never shows it.
        if(context instanceof Activity){
            if(!((Activity)context).isFinishing()){
                progressDialog.show();
                // Neither touch nor back cancels it, so only dismissProgress closes it.
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
            }
        }
    }

    public static void dismissProgress(){
        // The guard makes repeated or early dismiss calls no-ops.
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    public static void showToast(Context context,String text){
        // Only the first call with a non-null context creates the toast; after that the context
        // argument is ignored.
        if(toast==null&&context!=null){
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        }
        // A null context before any toast exists leaves nothing to show.
        if(toast==null){
            return;
        }

        toast.setText(text);
        toast.show();
    }

    public static void showNetworkToast(Context ctx,int promptText){
        if (ctx!=null){
            int id;
            // The network check wins: when it reports no network, the network prompt replaces
            // promptText.
            if (!CommonUtils.isNetworkAvailable(ctx)) {
                id = R.string.prompt_check_network;
            }else{
                id = promptText;
            }
            // A fresh toast on every call, unlike showToast.
            Toast.makeText(ctx, id, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLongToast(Context context,String text){
        // Built from the given context and not stored in the shared toast field.
        Toast toast =Toast.makeText(context, text, Toast.LENGTH_LONG );
        toast.show();
    }
    public static void dismissSimpleDialog(){
        if(simpleDialog!=null&&simpleDialog.isShowing()){
            simpleDialog.cancel();
        }
    }

    /**
     * 一般确认提示框
     */
    private static Dialog promptDialog;
    /**
     * Binds the caller's listener to bt_ok_0 and a closing handler to bt_cancle, fills the content
     * text, then builds and shows a new dialog. There is no check for an earlier one, and its
     * reference is overwritten, so dismissPromptDialog reaches only the newest dialog.
     */
    public static void showConfirmDialog(View.OnClickListener listener, Context context,
            View contentView,String content) {
        contentView.findViewById(R.id.bt_ok_0).setOnClickListener(listener);
        contentView.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented()
            public void onClick(View v) {
                dismissPromptDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        TextView tvPromptContent = (TextView) contentView.findViewById(R.id.tv_prompt_content);
        tvPromptContent.setText(content);
        promptDialog = new Dialog(context, R.style.custom_window_dialog);
        promptDialog.addContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        promptDialog.show();
    }

    /**
     * 关闭消息框
     */
    public static void dismissPromptDialog() {
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.cancel();
        }
    }

    //加载Dialog
    private static Dialog loadingDialog;

    public static void showLoadingDialog(Context context, boolean canceledOnTouchOutside){
        // Returns while anything held in loadingDialog is showing, including a gravity prompt, so
        // spinners are not stacked.
        if(loadingDialog != null && loadingDialog.isShowing()){
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.loading_dialog, null);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.loading_progress);
        // 动画匀速播放，使用线性插值器
        LinearInterpolator lir = new LinearInterpolator();
        anim.setInterpolator(lir);
        View iv = view.findViewById(R.id.iv);
        iv.startAnimation(anim);
        loadingDialog = new Dialog(context,R.style.TLC_ProgressDialog_Theme);
        loadingDialog.setContentView(view);
        // The caller decides whether an outside touch closes the spinner; back handling is left at
        // the Dialog default.
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        loadingDialog.show();
    }

    /**
     * 显示提示信息
     * @param msgId 文本id
     * @param gravity 显示位置
     */
     public static void showPrompt(Context context,@StringRes int msgId,int gravity){
        // Outside touches never close this prompt.
        showPromptWithGravity(context, msgId, gravity,false);
    }


    public static void showPromptWithGravity(Context context,@StringRes int msgId,int gravity,boolean canceledOnTouchOutside){
        // While a spinner or prompt is already up, the call returns and this prompt's text is
        // dropped.
        if(loadingDialog != null && loadingDialog.isShowing()){
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.loading_promt, null);
        TextView prompt = (TextView)view.findViewById(R.id.tv_prompt);
        prompt.setText(msgId);
        loadingDialog = new Dialog(context,R.style.TLC_PromptProgressDialog_Theme);
        loadingDialog.setContentView(view);

        Window window = loadingDialog.getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = gravity;
        // Adds the value DisplayUtils.dpToPx returns for 200 to the window's existing y offset,
        // which moves the prompt away from its gravity anchor; for Gravity.CENTER that is
        // downward.
        layoutParams.y = layoutParams.y + DisplayUtils.dpToPx(context,200.0F);
        window.setAttributes(layoutParams);

        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        loadingDialog.show();
    }

    /**
     * 居中显示
     */
    public static void showCenteredPrompt(Context context, @StringRes int promptText){
        showPrompt(context, promptText, Gravity.CENTER);
    }



    /**
     * 关闭消息框
     */
    public static void dismissLoadingDialog() {
        if (loadingDialog != null &&loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }
    /**
     * Does the same as dismissLoadingDialog; both cancel whatever loadingDialog holds.
     */
    public static void dismissLoading() {
        if (loadingDialog != null &&loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    public static void showPromptInputDialog(View.OnClickListener listener,
            Context context, View contentView, String title,String tag) {
        // Cancel always closes the dialog, and the confirm button keeps its layout text.
        showPromptInputDialogFull(listener, context, contentView, title,tag, null, true);
    }

    public static void showPromptInputDialogOptional(View.OnClickListener listener,
            Context context, View contentView, String title,String tag, boolean shouldDismiss) {
        showPromptInputDialogFull(listener, context, contentView, title,tag, null, shouldDismiss);
    }

    /**
     * An empty title, tag or confirm text leaves that view's layout text unchanged.
     */
    public static void showPromptInputDialogFull(View.OnClickListener listener,
            Context context, View contentView, CharSequence title, CharSequence tag,CharSequence confirmText, boolean shouldDismiss) {
        TextView promptTitle = (TextView) contentView.findViewById(R.id.tv_prompt_content);
        if (!TextUtils.isEmpty(title)) {
            promptTitle.setText(title);
        }

        TextView promptTag = (TextView) contentView.findViewById(R.id.tv_input);
        if (!TextUtils.isEmpty(tag)) {
            promptTag.setText(tag);
        }

        Button okBtn = (Button) contentView.findViewById(R.id.bt_ok);
        if (!TextUtils.isEmpty(confirmText)) {
            okBtn.setText(confirmText);
        }
        okBtn.setOnClickListener(listener);

        // An optional id: layouts without it return null and are skipped; when present, the button
        // shares the confirm listener, which must tell the two apart by view.
        Button joincourse = (Button) contentView.findViewById(R.id.bt_joincourse);
        if (joincourse != null) {
            joincourse.setOnClickListener(listener);
        }

        // With shouldDismiss false, cancel goes to the listener, which then has to close the
        // dialog through dismissGenericDialog.
        if (shouldDismiss) {
            contentView.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented()
                public void onClick(View v) {
                    dismissGenericDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
        } else {
            contentView.findViewById(R.id.bt_cancle).setOnClickListener(listener);
        }

        // Overwrites genericDialog without dismissing a previous one.
        genericDialog = new Dialog(context, R.style.custom_window_dialog);
        genericDialog.addContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        genericDialog.show();
    }

    /**
     * 两个按钮的消息框
     *
     * @param shouldDismiss 为 true 时取消按钮关闭对话框
     */
    public static void showTwoButtonDialog(View.OnClickListener listener,
            Context context, View contentView, String title, String tag,String confirmText,String cancelText,  boolean shouldDismiss) {
        TextView promptTitle = (TextView) contentView.findViewById(R.id.tv_prompt_content);
        if (!TextUtils.isEmpty(title)) {
            promptTitle.setText(title);
        }

        TextView promptTag = (TextView) contentView.findViewById(R.id.tv_input);
        if (!TextUtils.isEmpty(tag)) {
            promptTag.setText(tag);
        }

        Button okBtn = (Button) contentView.findViewById(R.id.bt_ok);
        if (!TextUtils.isEmpty(confirmText)) {
            okBtn.setText(confirmText);
        }
        okBtn.setOnClickListener(listener);

        // Unlike showPromptInputDialogFull, this also allows the cancel button's text to be
        // replaced.
        Button cancelBtn = (Button) contentView.findViewById(R.id.bt_cancle);
        if (!TextUtils.isEmpty(cancelText)){
            cancelBtn.setText(cancelText);
        }

        if (shouldDismiss) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented()
                public void onClick(View v) {
                    dismissGenericDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
        } else {
            cancelBtn.setOnClickListener(listener);
        }

        genericDialog = new Dialog(context, R.style.custom_window_dialog);
        genericDialog.addContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        genericDialog.show();
    }
    private static Dialog genericDialog;
    /**
     * Unlike the other users of genericDialog, this returns early while one is showing.
     */
    public static void showRatingDialog(final Context context,
            final View.OnClickListener listener) {
        if (genericDialog != null && genericDialog.isShowing()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.ratind_dialog, null);
        final Button bn_rating = (Button) contentView.findViewById(R.id.bn_rating);
        bn_rating.setOnClickListener(listener);
        final TextView tv_rating = (TextView) contentView.findViewById(R.id.tv_rating);
        final String[] rating_text = context.getResources().getStringArray(R.array.rating_text);
        RatingBar ratingBar = (RatingBar) contentView.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating button is enabled on the first rating change, and its tag under
                // R.id.rate_level carries the whole star count to the listener.
                bn_rating.setEnabled(true);
                bn_rating.setTag(R.id.rate_level,(int) rating);
                // length >= rating guards the array index: with five texts, rating 3 gives index 2
                // and the third text, while a rating above the text count leaves the label
                // unchanged.
                if (rating_text != null && rating_text.length >= rating){
                    int index= (int)rating-1;
                    if (index>= 0){
                        tv_rating.setText(rating_text[index]);
                    }else {
                        // A rating of zero gives index -1, so the bar is reset to one star instead
                        // of indexing out of range.
                        ratingBar.setRating(1f);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);

            }
        });
        genericDialog = new Dialog(context, R.style.custom_window_dialog);
        genericDialog.addContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        genericDialog.show();
    }

    /**关闭对话框*/
    public static void dismissGenericDialog() {
        if (genericDialog != null && genericDialog.isShowing()) {
            genericDialog.cancel();
        }
    }

}
