/*
 * Wraps one MediaPlayer that plays a single data source and can keep a SeekBar in step with it.
 * play() requests audio focus and prepares from position 0; pause() and resume() keep the position
 * in savedPosition, while the stop and focus-abandoning variants hand focus back. The two-argument
 * constructor also starts a once-a-second timer task that copies duration and position onto the
 * bar, and buffering callbacks fill the bar's secondary progress. release() cancels that timer and
 * frees the player, and player is null afterwards.
 */
package app.util2;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.aldator.app.AldatorApplication;
import com.aldator.utils.OtherUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放audio工具类
 */
public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener {
    public MediaPlayer player;
    public SeekBar seekBar = null;
    /**
     * Position in milliseconds recorded by pause(). resume() acts only when it is above 0, and
     * nothing in this class resets it.
     */
    public int savedPosition;

    public String dataSource;

    public AudioPlayer(String dataSource, SeekBar seekBar) {
        super();
        this.seekBar = seekBar;
        this.dataSource = dataSource;
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
        } catch (Exception e) {

        }
        // timer and progressTask are field initializers, so they already exist here even though
        // they are declared further down. The task runs at once and then every 1000 ms on the
        // timer's own thread.
        timer.schedule(progressTask, 0, 1000);
    }

    public AudioPlayer(String dataSource) {
        super();
        this.dataSource = dataSource;
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {

        }
    }

    public void release() {
        timer.cancel();
        if (player != null) {
            try {
                // stop() throws IllegalStateException in some player states, such as never
                // prepared. Catching it lets the release and the focus hand-back still run.
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();
            OtherUtil.requestOrAbandonAudioFocus(AldatorApplication.appContext, false, null);
            player = null;
        }
    }

    public void play(AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        // 首次播放：请求音频焦点，准备播放。
        OtherUtil.requestOrAbandonAudioFocus(AldatorApplication.appContext, true,
                focusChangeListener);
        prepare(0);
    }

    public void stopPlayback() {
        if (player != null && player.isPlaying()) {
            player.stop();
            //回复之前的焦点
            OtherUtil.requestOrAbandonAudioFocus(AldatorApplication.appContext, false, null);
        }
    }

    public void pauseAndAbandonFocus() {
        if (player != null && player.isPlaying()) {
            player.pause();
            //放弃焦点
            OtherUtil.requestOrAbandonAudioFocus(AldatorApplication.appContext, false, null);
        }
    }

    /**
     * Unlike pauseAndAbandonFocus, this keeps audio focus and records the position so that
     * resume() can seek back to it.
     */
    public void pause() {
        if (player != null && player.isPlaying()) {
            savedPosition = player.getCurrentPosition();
            player.pause();
        }
    }

    public void resume() {
        if (savedPosition > 0) {
            playFrom(savedPosition);
        }
    }

    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public void playFrom(int position) {
        if (player != null) {
            player.seekTo(position);
            player.start();
        }
    }

    /**
     * Same as playFrom but with no null check, so calling it after release() throws
     * NullPointerException.
     */
    public void playFromUnchecked(int position) {
        player.seekTo(position);
        player.start();
    }

    public void prepare(int position)  {
        try {
            // setDataSource is accepted only while the player is idle, so the player is reset
            // first. Any exception is caught and printed.
            player.reset();
            player.setDataSource(dataSource);
            player.prepare();
            player.setOnPreparedListener(new SeekOnPreparedListener(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Scales percent onto the bar's range, and the long cast keeps max * percent from
        // overflowing int. For example, max 240000 and percent 50 give 120000.
        seekBar.setSecondaryProgress((int) ((long) seekBar.getMax() * percent / 100));
        seekBar.setEnabled(true);
    }

    public final class SeekOnPreparedListener implements MediaPlayer.OnPreparedListener {
        public int startPosition;

        public SeekOnPreparedListener(int position) {
            super();
            startPosition = position;
        }

        @Override
        public void onPrepared(MediaPlayer mediaplayer) {
            player.start();
            if (startPosition > 0) {
                player.seekTo(startPosition);
            }
        }
    }

    public Timer timer = new Timer();
    public TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {
            if (player == null) {
                return;
            }
            // 当Audio是可播放的，且用户没有通过手动移动进度条
            try {
                // Skips while the user presses the bar, so a drag is not overwritten. max is reset
                // only when it differs from the duration, which keeps progress and max in the same
                // milliseconds.
                if (player.isPlaying() && !seekBar.isPressed()) {
                    if (seekBar.getMax() != player.getDuration()) {
                        seekBar.setMax(player.getDuration());
                    }

                    updateProgress(); // 将播放进度同步到进度条上
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 在进度条上更新播放进度
     */
    public void updateProgress() {
        // Progress is pushed only when the shared-preferences flag "not_stop" is true. When called
        // from progressTask, the position is read on the timer thread, and post() applies it to
        // the SeekBar on the UI thread.
        if (AldatorApplication.getSharedPreferencesBoolean("not_stop")) {
            final int position = player.getCurrentPosition();
            (seekBar).post(new Runnable() {
                @Override
                public void run() {
                    seekBar.setProgress(position);
                }
            });
        }
    }

}
