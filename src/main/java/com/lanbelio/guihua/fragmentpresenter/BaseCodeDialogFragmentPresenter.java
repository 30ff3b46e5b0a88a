/*
 * Drives a verification-code dialog. getCode shows the code animation, runs a 60-second resend
 * countdown on a worker thread and asks the callback to send a code. pushCode hands the entered
 * code to the callback and dismisses the dialog with true when the callback accepts it. The
 * callback is set through initSMFundCodeBean; without it both methods only update the view. HTTP,
 * network and unexpected errors each run the base handler and then dismiss the dialog with false.
 */
package com.lanbelio.guihua.fragmentpresenter;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.activitypresenter.GHSDKPresenter;
import com.lanbelio.guihua.base.modules.http.GHError;
import com.lanbelio.guihua.base.modules.threadpool.Background;
import com.lanbelio.guihua.base.modules.toast.GHToast;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.fragment.BaseCodeDialogFragment;
import com.lanbelio.guihua.fragmentipresenter.BaseCodeDialogFragmentIPresenter;
import com.lanbelio.guihua.fragmentiview.BaseCodeIView;

import org.apache.commons.lang.StringUtils;

public class BaseCodeDialogFragmentPresenter extends GHSDKPresenter<BaseCodeIView> implements
        BaseCodeDialogFragmentIPresenter {
    /**
     * Receives send and check requests and HTTP errors; null until initSMFundCodeBean runs.
     */
    private BaseCodeDialogFragment.BaseCodeDialogFragmentCallBack baseCodeDialogFragmentCallBack;
    @Override
    public void initSMFundCodeBean(
            BaseCodeDialogFragment.BaseCodeDialogFragmentCallBack baseCodeDialogFragmentCallBack) {
        this.baseCodeDialogFragmentCallBack = baseCodeDialogFragmentCallBack;
    }

    @Override
    @Background
    public void getCode() {
        getView().showCodeAnimation();
        // The countdown runs on a worker thread because changeVerificationText sleeps for up to
        // sixty seconds. The button stays unclickable until that loop ends or stops early.
        GHHelper.getThreadPoolHelper().getWorkExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                getView().setVerificationClickable(false);
                changeVerificationText();
                getView().setVerificationText
                        (GHHelper.getInstance().getString(R.string.gh_get_verification_code));
                getView().setVerificationClickable(true);
            }
        });
        // Runs on the calling thread right after the countdown task is queued, so sending the code
        // does not wait for the countdown.
        if(baseCodeDialogFragmentCallBack !=null)
            baseCodeDialogFragmentCallBack.getCode();
    }

    @Override
    @Background
    public void pushCode(String code) {
        // StringUtils.isEmpty is true for both null and "", so either case only shows a toast.
        if(StringUtils.isEmpty(code))
            GHToast.show(GHHelper.getInstance().getString(R.string.gh_please_input_verification_code));
        else{
            long startTime = System.currentTimeMillis();
            if(baseCodeDialogFragmentCallBack !=null) {
                try {
                    getView().closeCodeAnimation();
                    // startTime is taken again right before the callback, so the minimum in
                    // finally counts only the callback's own time.
                    startTime = System.currentTimeMillis();
                    // On acceptance the success state stays visible for one second before
                    // dismissal. On rejection the dialog stays open, and finally restores the code
                    // animation.
                    if (baseCodeDialogFragmentCallBack.pushCode(code)) {
                        getView().success();
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        getView().myFragmentDismiss(true);
                    }
                }
                finally {
                    // keep the progress animation visible for at least one second
                    if(System.currentTimeMillis()-startTime<1000)
                        try {
                            // Example: if pushCode returns after 300 ms, this sleeps 700 ms before
                            // showing the animation again; after 1500 ms the else branch shows it
                            // at once.
                            Thread.sleep(1000-(System.currentTimeMillis()-startTime));
                            getView().showCodeAnimation();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    else{
                        getView().showCodeAnimation();
                    }
                }
            }
        }
    }

    private void changeVerificationText() {
        // Each pass sleeps one second, then formats the current value and decrements it, so the
        // texts run from 60 down to 1 over about sixty seconds. The loop stops early when
        // isCallBack() is false or the thread is interrupted.
        int maxTime =60;
        while(maxTime>0){
            try {
                Thread.sleep(1000);
                String text = String.format(
                        GHHelper.getInstance().getString(R.string.gh_click_retransmission_seconds), maxTime--
                );
                if(isCallBack())
                    getView().setVerificationText(text);
                else
                    break;
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
    }

    @Override
    public void errorHttp(GHError e) {
        super.errorHttp(e);
        // 401 and 410 responses skip the callback's httpError and are left to the base handler;
        // every HTTP error still dismisses the dialog.
        if (e.getResponse().code() != 401 && e.getResponse().code() != 410) {
            baseCodeDialogFragmentCallBack.httpError(e, getView());
        }
        getView().myFragmentDismiss(false);
    }

    @Override
    public void errorUnexpected() {
        super.errorUnexpected();
        getView().myFragmentDismiss(false);
    }

    @Override
    public void errorNetWork() {
        super.errorNetWork();
        getView().myFragmentDismiss(false);
    }
}
