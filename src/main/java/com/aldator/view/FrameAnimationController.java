/*
 * Runs a Runnable about 16 ms later through one static Handler, which checks the message code and
 * calls run on the thread whose Looper the Handler bound to when the class was loaded.
 */
package com.aldator.view;

import android.os.Handler;
import android.os.Message;

public class FrameAnimationController {

    private static final Handler handler = new AnimationHandler();

    private static final int ANIMATION_MSG = 1000;

    public static void postFrame(Runnable r) {
        // Each call queues a separate message, so posting the same Runnable twice runs it twice.
        Message m = new Message();
        m.what = ANIMATION_MSG;
        m.obj = r;
        handler.sendMessageDelayed(m, 16);
    }

    private static class AnimationHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ANIMATION_MSG && msg.obj != null) {
                Runnable frame = (Runnable)msg.obj;
                frame.run();
            }
        }

    }

}
