/*
 * Wraps a MediaPlayer that streams audio from one URL, optionally keeping a SeekBar in step with
 * playback. The two-argument constructor starts a Timer that polls once a second, resizing the bar
 * to the track length and updating its progress on the UI thread; buffering updates fill the
 * secondary progress. Playback starts through play or playNet, which prepare the source
 * synchronously. Pause and call methods record or toggle state. recyle cancels the Timer and
 * releases the player, after which mediaPlayer is null. Audio focus is requested in play and given
 * up in pause, stop and recyle through OtherUtil.
 */
package com.aldator.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.aldator.app.AldatorApplication;

import java.util.Timer;
import java.util.TimerTask;

public class Player implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener {
    public MediaPlayer mediaPlayer;           //媒体播放器
    private SeekBar skbProgress;              //拖动条
    /**
     * The Timer runs its task on its own background thread, not the UI thread.
     */
    private Timer mTimer = new Timer();
    private String videoUrl;
    private int playPosition;

    /**
     * Set only by pause1, so pause1 resumes only playback that it paused itself.
     */
    private boolean pause;

    /**
     * 让拖动条跟随播放：每秒检查一次播放进度
     */
    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            if (mediaPlayer == null) {
                return;
            }
            try {
                // Runs on the Timer thread; only the two-argument constructor schedules this task,
                // and it also sets skbProgress. The isPressed check keeps the poll from moving the
                // thumb while the user drags it.
                if (mediaPlayer.isPlaying() && !skbProgress.isPressed()) {
                    if (skbProgress.getMax() != mediaPlayer.getDuration()) {
                        skbProgress.setMax(mediaPlayer.getDuration());
                    }
                    changeProgress();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Neither the buffering listener nor the Timer is set up here, so no SeekBar is updated;
     * exceptions while creating the player are swallowed.
     */
    public Player(String videoUrl) {
        this.videoUrl = videoUrl;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
        }
    }

    public Player(String videoUrl, SeekBar skbProgress) {
        super();
        this.skbProgress = skbProgress;
        this.videoUrl = videoUrl;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
        } catch (Exception e) {
        }

        // The first poll runs at once, then every 1000 ms.
        mTimer.schedule(mTimerTask, 0, 1000);
    }


    /**
     * 明确如何走动的拖动条
     */
    public void changeProgress() {
        // The bar advances only while the "not_stop" preference is true; the position is read on
        // the calling thread and posted to the SeekBar's thread.
        if (AldatorApplication.getSharedPreferencesBoolean(
                "not_stop")) {
            final int position = mediaPlayer.getCurrentPosition();
            skbProgress.post(new Runnable() {
                @Override
                public void run() {
                    skbProgress.setProgress(position);
                }
            });
        }
    }

    /**
     * 在播放音频文件的时候 突然有电话过来了 播放音乐 中断暂停 有暂停位置
     */
    public void callIsComing() {
        //记录中断时的位置
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                // Stored in milliseconds so that callIsDown can seek back and resume.
                playPosition = mediaPlayer.getCurrentPosition();
                mediaPlayer.pause();
            }
        }
    }

    /**
     * 在播放音频文件的时候 突然呼叫结束
     */
    public void callIsDown() {
        // A stored position of 0 means no call interrupted playback, so nothing is resumed.
        if (playPosition > 0) {
            setCurrentPoint(playPosition);
        }
    }

    /**
     * 播放
     */
    public void play(AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener) {
        // Focus is requested before the source is prepared; playNet(0) starts from the beginning.
        OtherUtil.requestOrAbandonAudioFocus(AldatorApplication.appContext, true, onAudioFocusChangeListener);
        playNet(0);
    }

    /**
     * 从头播放
     */
    public void replay() {
        // While playing, a seek is enough; otherwise reset returns the player to idle so that
        // playNet can set the data source again.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(0);
        } else {
            mediaPlayer.reset();
            playNet(0);
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                OtherUtil.requestOrAbandonAudioFocus(AldatorApplication.appContext, false, null);
            }
        }
    }

    /**
     * 暂停/继续
     */
    public boolean pause1() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            pause = true;
        } else {
            if (pause) {
                mediaPlayer.start();
                pause = false;
            }
        }
        // True means this call paused playback; false means it resumed, or that nothing was
        // playing or paused by this method.
        return pause;
    }

    /**
     * 开始播放
     */
    public void start(int mSec) {
        mediaPlayer.seekTo(mSec);
        mediaPlayer.start();
    }

    /**
     * 直接到达某点
     */
    public void setCurrentPoint(int mSec) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(mSec);
            mediaPlayer.start();
        }
    }

    /**
     * 停止
     */
    public void stop() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                OtherUtil.requestOrAbandonAudioFocus(AldatorApplication.appContext, false, null);
            }
        }
    }

    /**
     * 释放播放器
     */
    public void recyle() {
        mTimer.cancel();
        if (mediaPlayer != null) {
            // Stops before releasing, then clears the field so that the null checks elsewhere skip
            // the released player.
            mediaPlayer.stop();
            mediaPlayer.release();
            OtherUtil.requestOrAbandonAudioFocus(AldatorApplication.appContext, false, null);
            mediaPlayer = null;
        }
    }

    /**
     * 通过onPrepared播放
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int bufferingProgress) {
        // Scales the buffered percent to the bar's range, with the long cast keeping max × percent
        // from overflowing: a max of 300000 ms at 40% gives 120000.
        skbProgress.setSecondaryProgress((int) ((long) skbProgress.getMax() * bufferingProgress / 100));
        skbProgress.setEnabled(true);
    }

    /**
     * 同步准备数据源，准备好后从指定位置播放
     */
    public void playNet(final int playPosition) {
        try {
            // prepare is synchronous and blocks the caller until the source is ready; any
            // exception is printed and not rethrown.
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepare();
            // Replaces any prepared listener set earlier, including this object from the
            // two-argument constructor.
            mediaPlayer.setOnPreparedListener(new MyPreparedListener(playPosition));//装配监听事件

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    public int getDuration() {
        // Returns 0 once recyle has cleared the player.
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Starts playback and then seeks when a positive offset was given; play and replay pass 0, so
     * no seek happens on those paths.
     */
    private final class MyPreparedListener implements MediaPlayer.OnPreparedListener {

        private int playPosition;

        public MyPreparedListener(int playPosition) {
            this.playPosition = playPosition;
        }


        //准备好，就走这个方法
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Uses the outer mediaPlayer field rather than the mp argument.
            mediaPlayer.start();

            if (playPosition > 0) {
                mediaPlayer.seekTo(playPosition);
            }
        }
    }
}
