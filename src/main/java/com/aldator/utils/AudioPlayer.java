/*
 * Wraps one MediaPlayer that plays a single data source on the music stream, with optional SeekBar
 * progress display. play takes audio focus, then resets, loads and prepares the source
 * synchronously. pause, resume, playFrom and stop act on that same player, and release tears it
 * down and drops the reference, so later null-guarded calls do nothing. With a SeekBar, a Timer
 * ticks every second on its own thread, keeps the bar's maximum equal to the duration and posts
 * the current position to the bar. Buffering callbacks fill the bar's secondary progress. stop,
 * pauseAndReleaseFocus and release abandon focus.
 */
package com.aldator.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.aldator.app.AldatorApplication;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 音频播放器
 *
 */
public class AudioPlayer implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener {
    private String dataSource;
    /**
     * Public, and set to null by release, so outside code reading it directly must check for null.
     */
    public MediaPlayer player;
    /**
     * Millisecond position captured by pause; it stays 0 until the first pause, which keeps resume
     * a no-op until then.
     */
    private int pausePosition;
    /**
     * Only the two-argument constructor sets this, and only that constructor registers the
     * listeners and schedules the timer that read it.
     */
    private SeekBar seekBar;
    /**
     * Created for every instance but scheduled only by the two-argument constructor; once release
     * cancels it, it cannot be scheduled again.
     */
    private Timer progressTimer = new Timer();//进度条更新

    /**
     * Creates the player with no listeners and no timer, so there are no progress or buffering
     * updates; an exception during creation is swallowed and can leave player null.
     */
    public AudioPlayer(String dataSource) {
        this.dataSource = dataSource;
        try {
            this.player = new MediaPlayer();
            this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception ex) {
        }
    }

    public AudioPlayer(String dataSource, SeekBar seekBar) {
        this.seekBar = seekBar;
        this.dataSource = dataSource;
        try {
            this.player = new MediaPlayer();
            // 设置媒体流类型为音乐
            this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 缓冲监听
            this.player.setOnBufferingUpdateListener(this);
            // 准备完毕后触发
            this.player.setOnPreparedListener(this);
        } catch (Exception ex) {
        }
        // progressTask is an instance field initializer, which runs before this constructor body,
        // so it is already assigned here; the first tick runs at once, then every 1000 ms.
        progressTimer.schedule(progressTask, 0, 1000);
    }

    /**
     *  进度条更新
     */
    TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {

            // release() sets player to null and cancels the timer; a tick already under way checks
            // it first.
            if(player == null){
                return;
            }

            try{
                // Skips while paused or while the user holds the bar, so a tick does not overwrite
                // the thumb being dragged.
                if (player.isPlaying() && !seekBar.isPressed()) {
                    // Re-checked on every tick so the bar's range stays in the same milliseconds
                    // as the player's duration.
                    if(seekBar.getMax()!=player.getDuration()){
                        seekBar.setMax(player.getDuration());
                    }
                    updateProgress();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    };

    public void updateProgress() {
        if (AldatorApplication.getSharedPreferencesBoolean("not_stop")){
            // Progress is written only when the not_stop preference is true; the position is read
            // on the timer thread and captured as final so the posted runnable can set it on the
            // bar's thread.
            final int position = player.getCurrentPosition();
            seekBar.post(new Runnable() {
                @Override
                public void run() {
                    seekBar.setProgress(position);
                }
            });
        }
    }


    public void pause() {
        if (this.player != null && player.isPlaying()) {
            this.pausePosition = player.getCurrentPosition();
            this.player.pause();
        }
    }

    public void resume() {
        if (pausePosition > 0) {
            playFrom(pausePosition);
        }
    }

    /**
     * 主播放程序
     */
    public void play(AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener) {
        // Focus is requested before loading, and offset 0 plays from the start.
        OtherUtil.requestOrAbandonAudioFocus(AldatorApplication.appContext, true, onAudioFocusChangeListener);//获取焦点,阻止后台音乐
        prepareAndPlay(0);
    }

    public void pauseAndReleaseFocus() {
        // Focus is abandoned only when something was actually playing.
        if (this.player != null && this.player.isPlaying()) {
            this.player.pause();
            OtherUtil.requestOrAbandonAudioFocus(AldatorApplication.appContext, false, null);
        }
    }

    /**
     * Unlike playFrom, there is no null check here, so it needs a player that has not been
     * released.
     */
    public void seekAndPlay(int pos) {
        player.seekTo(pos);
        player.start();
    }

    public void playFrom(int pos) {
        if (this.player != null) {
            player.seekTo(pos);
            player.start();
        }
    }

    /**
     * 停止播放时调用
     */
    public void stop() {
        if (this.player != null && this.player.isPlaying()) {
            this.player.stop();
            OtherUtil.requestOrAbandonAudioFocus(AldatorApplication.appContext, false, null); //释放焦点
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // The timer goes first so no new tick starts against a player that is being torn down.
        progressTimer.cancel();
        if (this.player != null) {
            // stop throws IllegalStateException in some player states; it is caught so that
            // release and abandoning focus still run.
            try {
                this.player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            this.player.release();
            OtherUtil.requestOrAbandonAudioFocus(AldatorApplication.appContext, false, null); //释放焦点
            this.player = null;
        }
    }

    /**
     * 播放完成时触发
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    /**
     * 音频准备完毕
     */
    @Override
    public void onPrepared(android.media.MediaPlayer mp) {
        mp.start();
    }

    /**
     * 缓冲监测
     */
    @Override
    public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
        // Cast to long before multiplying so max times percent cannot overflow int; e.g. max
        // 240000 ms at 50 percent gives 120000.
        seekBar.setSecondaryProgress((int) ((long) seekBar.getMax() * percent / 100));
        seekBar.setEnabled(true);
    }


    public void prepareAndPlay(int offset) {
        try {
            // reset returns the player to idle, so setDataSource is allowed even after earlier
            // playback; failures in these steps are only printed.
            player.reset();
            player.setDataSource(dataSource);
            player.prepare(); //加载。。。

            // Replaces the listener set by the constructor, so a later prepared event goes to
            // PlayFromPositionListener with this offset.
            player.setOnPreparedListener(new PlayFromPositionListener(offset));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns 0 once the player has been released.
     */
    public int getDuration(){
        return player!=null?player.getDuration():0;
    }

    /**
     * Starts the outer player rather than the callback argument, then seeks only when the offset
     * is positive; e.g. offset 15000 continues at 15 seconds, while 0 plays from the start.
     */
    private final class PlayFromPositionListener implements MediaPlayer.OnPreparedListener {

        private int startPosition;

        public PlayFromPositionListener(int i) {
            this.startPosition = i;
        }

        @Override
        public void onPrepared(MediaPlayer player) {
            AudioPlayer.this.player.start();

            if (startPosition > 0) {
                AudioPlayer.this.player.seekTo(startPosition);
            }
        }

    }

}
