/*
 * Shows one shared Android toast from any thread. Calls made off the main thread are re-posted to
 * GHHelper's main-looper executor. Two overloads cancel the previous toast, build a fresh long one
 * (optionally repositioned) and show it via VdsAgent. The duration overload reuses the toast,
 * reaches its private TN object by reflection, shows it and schedules a hide after the given
 * seconds. initTN must run before showToast, which depends on mTN, show and hide.
 */
package com.lanbelio.guihua.base.modules.toast;

import android.os.Looper;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class GHToast {

    /**
     * Replaced on every call by the first two overloads; the duration overload keeps it once
     * created.
     */
    public static volatile Toast toast;

    /**
     * Filled by initTN from the current toast and refetched on each duration call.
     */
    private static Object mTN;
    private static Method show;
    private static Method hide;

    /**
     * True between a reflective show and its hide; while true, showToast only swaps the text.
     */
    private static boolean isShow = false;

    private static Object synObj = new Object();
    /**
     * 弹出Toast消息
     *
     * @param msg
     */
    public static void show(final String msg){

        // Compares the main looper's thread with the caller; off the main thread the same block is
        // queued there.
        if(Looper.getMainLooper().getThread() != Thread.currentThread()) {
            GHHelper.getMainLooper().execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (synObj){
                        if(toast != null){
                            // Cancelling first keeps a single long toast on screen instead of
                            // queuing them.
                            toast.cancel();
                        }

                        toast = Toast.makeText(GHHelper.getInstance().getApplicationContext(), msg, Toast.LENGTH_LONG);
                        VdsAgent.showToast(toast);
                    }
                }
            });
        }else{
            synchronized (synObj){
                if(toast != null){
                    toast.cancel();
                }

                toast = Toast.makeText(GHHelper.getInstance().getApplicationContext(), msg, Toast.LENGTH_LONG);
                VdsAgent.showToast(toast);
            }
        }
    }

    /**
     * 弹出Toast消息
     *
     * @param msg
     */
    public static void show(final String msg, final int gravity, final int xOffset, final int yOffset){

        if(Looper.getMainLooper().getThread() != Thread.currentThread()) {
            GHHelper.getMainLooper().execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (synObj){
                        if(toast != null){
                            toast.cancel();
                        }

                        toast = Toast.makeText(GHHelper.getInstance().getApplicationContext(), msg, Toast.LENGTH_LONG);
                        toast.setGravity(gravity, xOffset, yOffset);
                        VdsAgent.showToast(toast);
                    }
                }
            });
        }else{
            synchronized (synObj){
                if(toast != null){
                    toast.cancel();
                }

                toast = Toast.makeText(GHHelper.getInstance().getApplicationContext(), msg, Toast.LENGTH_LONG);
                toast.setGravity(gravity, xOffset, yOffset);
                VdsAgent.showToast(toast);
            }
        }
    }


    public static void show(final String msg, final int duration) {

        if(Looper.getMainLooper().getThread() != Thread.currentThread()) {
            GHHelper.getMainLooper().execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (synObj){
                        if (toast == null) {//只有toast==null时才重新创建，否则只需更改提示文字
                            toast = Toast.makeText(GHHelper.getInstance().getApplicationContext(), "", Toast.LENGTH_LONG);
                        }

                        // Runs each time because the toast may be a newly created one with a
                        // different TN.
                        initTN();
                        showToast(msg, duration);
                    }
                }
            });
        }else{
            synchronized (synObj){
                if (toast == null) {//只有toast==null时才重新创建，否则只需更改提示文字
                    toast = Toast.makeText(GHHelper.getInstance().getApplicationContext(), "", Toast.LENGTH_LONG);
                }

                initTN();
                showToast(msg, duration);
            }
        }
    }

    // Shows the view through the toast's internal TN so it stays for i seconds; falls back to a normal toast.
    private synchronized static void showToast(String s, int i) {
        toast.setText(s);
        // Timer is not restarted: show("a",3) then show("b",5) one second later shows "b" but
        // still hides two seconds after that.
        if (!isShow) {
            try {
                // Puts the toast's view into TN's mNextView so TN's show displays it.
                Field tnField = mTN.getClass().getDeclaredField("mNextView");
                tnField.setAccessible(true);
                tnField.set(mTN, toast.getView());

                show.invoke(mTN);
                isShow = true;
                // Seconds become milliseconds, e.g. 2 gives 2000; posting on the view runs the
                // hide on the UI thread.
                toast.getView().postDelayed(hideRunnable, i * 1000);
            } catch (Exception e) {
                try{
                    VdsAgent.showToast(toast);
                }catch (Exception e1){}
            }
        }
    }
    private static Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            GHToast.hide();
        }
    };

    /**
     * Shares the class lock with showToast, so hiding and showing do not interleave.
     */
    public synchronized static void hide() {
        if (isShow) {
            try {
                hide.invoke(mTN);
            } catch (Exception e) {
            }
            // Cleared even if the invoke threw, so the next duration call tries to show again.
            isShow = false;
        }
    }


    private static void initTN() {
        try {
            // On failure only the stack trace is printed and the previous mTN, show and hide
            // remain.
            Field tnField = toast.getClass().getDeclaredField("mTN");
            tnField.setAccessible(true);
            mTN = tnField.get(toast);

            // getMethod finds only public methods, so a non-public show or hide falls to the
            // catch.
            show = mTN.getClass().getMethod("show");
            hide = mTN.getClass().getMethod("hide");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
