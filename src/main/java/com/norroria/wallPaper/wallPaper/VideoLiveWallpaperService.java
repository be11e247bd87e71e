/*
 * Runs a video as a live wallpaper: each engine plays a looping MediaPlayer on its surface. The
 * path is the static custom path when that is enabled and non-empty, and otherwise the
 * "key_video_path" preference. Volume is 0.5 or 0, chosen from the "key_voice_enable" preference,
 * visibility, screen state and audio focus. It is re-evaluated by the visibility callback, the
 * focus listener and two broadcast receivers. The player is built lazily when the engine becomes
 * visible and is released when the engine is hidden, its surface changes or it is destroyed;
 * playbackState marks when the next showing must build a new one. The audio manager and focus
 * listener are service fields shared by its engines.
 */
package com.norroria.wallPaper.wallPaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

/**
 * 本地动态壁纸
 */
public class VideoLiveWallpaperService extends WallpaperService {
    /**
     * Set in onCreate and cleared in onDestroy, so it tells whether an instance of this service is
     * alive in the process.
     */
    public static boolean serviceRunning = false;
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener focusListener;
    /**
     * Static, so values from setVideoSettings apply to every engine, but only when startPlayback
     * next builds a player.
     */
    public static boolean customPathEnabled;
    public static String videoPath;

    public static boolean isCustomPathEnabled() {
        return customPathEnabled;
    }

    public static String getVideoPath() {
        return videoPath;
    }

    /**
     * 设置开关与视频路径，开关打开且路径非空时，引擎优先使用该路径
     */
    public static void setVideoSettings(boolean enable, String path) {
        VideoLiveWallpaperService.customPathEnabled = enable;
        VideoLiveWallpaperService.videoPath = path;
    }

    @Override
    public void onCreate() {
        serviceRunning = true;
        super.onCreate();
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        serviceRunning = false;
    }

    public class VideoEngine extends Engine {
        // 播放器状态常量
        public final int STATE_ON = 1;
        public final int STATE_OFF = 0;
        public MediaPlayer mediaPlayer;
        public SurfaceHolder surfaceHolder;
        public WallpaperService wallpaperService;
        public SharedPreferences prefs;
        /**
         * Path loaded into the current player; it shadows the service's static videoPath, which is
         * why startPlayback reads that one through getVideoPath().
         */
        public String videoPath;
        // 播放状态：0=正常，1=需要重新创建播放器
        public int playbackState = STATE_OFF;
        public VoiceReceiver voiceReceiver;
        public boolean voiceEnabled = false;
        public boolean screenOn = true;

        public VideoEngine(VideoLiveWallpaperService videoLiveWallpaperService) {
            wallpaperService = videoLiveWallpaperService;
        }

        /**
         * 播放出错的处理
         */
        private boolean onPlayerError(MediaPlayer mp, int what, int extra) {
            // Marks the player for recreation at the next showing; returning false leaves the
            // error unhandled, so MediaPlayer goes on to its completion callback.
            playbackState = STATE_ON;
            return false;
        }

        /**
         * 向系统申请音频焦点
         *
         * @return true 表示焦点申请成功，可以播放音频
         */
        public final boolean requestAudioFocus() {
            // -1 never equals AUDIOFOCUS_REQUEST_GRANTED, so without an audio manager the method
            // reports failure.
            int focusResult = -1;
            if (audioManager != null) {
                // 申请长时间音频焦点
                focusResult = audioManager.requestAudioFocus(
                        focusListener,
                        AudioManager.STREAM_RING,                    // 音频流类型：铃声
                        AudioManager.AUDIOFOCUS_GAIN
                );
            }
            return focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }

        /**
         * 释放音频焦点
         */
        public final void abandonAudioFocus() {
            if (audioManager != null) {
                audioManager.abandonAudioFocus(focusListener);
            }
        }

        /**
         * 音频焦点变化的处理
         */
        private void onAudioFocusChange(int focusChange) {
            // 音频焦点变化回调
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    // 完全失去焦点，静音
                    if (mediaPlayer != null) {
                        setPlayerVolume(mediaPlayer, 0f);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // 暂时失去焦点，静音
                    if (mediaPlayer != null) {
                        setPlayerVolume(mediaPlayer, 0f);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Each reader opens the preferences lazily, so whichever callback runs first
                    // creates the shared instance.
                    if (prefs == null) {
                        prefs = wallpaperService.getSharedPreferences("key_video_wallpaper_sp", MODE_MULTI_PROCESS);
                    }
                    voiceEnabled = prefs.getBoolean("key_voice_enable", false);
                    // Regained focus restores volume only while visible with voice on; unlike the
                    // visibility path, screenOn is not checked here.
                    if (visible && (mediaPlayer != null) && voiceEnabled) {
                        setPlayerVolume(mediaPlayer, 0.5f);
                    }
                    break;
            }
        }

        public void setPlayerVolume(MediaPlayer mediaPlayer, float volume) {
            // Exceptions, such as from a player in an invalid state, are printed instead of
            // thrown, and a null player is skipped, so any caller may pass the field as it stands.
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(volume, volume);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 释放 MediaPlayer，避免内存泄漏
         */
        public final void releasePlayer() {
            // Stop, surface detach, reset and release run in that order. The field is nulled last
            // so startPlayback builds a fresh player; if a step throws, the old reference stays.
            try {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.setSurface(null);
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 判断是否需要重新加载
         */
        public final boolean needsReload() {
            if (prefs == null) {
                prefs = wallpaperService.getSharedPreferences("key_video_wallpaper_sp", MODE_MULTI_PROCESS);
            }
            final String cachedPath = prefs.getString("key_video_path", "");
            // True when the stored path differs from the path the current player was built with,
            // or the stored voice switch differs from voiceEnabled.
            return !((cachedPath.equals(videoPath))
                    && (voiceEnabled == prefs.getBoolean("key_voice_enable", false)));

        }

        public final void startPlayback() {
            try {
                // Does nothing if a player already exists. surfaceHolder must be non-null, and
                // both calls in onVisibilityChanged run inside its surfaceHolder check.
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setSurface(surfaceHolder.getSurface());
                    mediaPlayer.setLooping(true);
                    final MediaPlayer.OnErrorListener listener = this::onPlayerError;
                    mediaPlayer.setOnErrorListener(listener);
                    if (prefs == null) {
                        prefs = wallpaperService.getSharedPreferences("key_video_wallpaper_sp", MODE_MULTI_PROCESS);
                    }
                    if (isCustomPathEnabled() && !TextUtils.isEmpty(getVideoPath())) {
                        videoPath = getVideoPath();
                    } else {
                        videoPath = prefs.getString("key_video_path", "");
                    }
                    voiceEnabled = prefs.getBoolean("key_voice_enable", false);
                    mediaPlayer.setDataSource(videoPath);
                    mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    if (voiceEnabled) {
                        setPlayerVolume(mediaPlayer, 0.5f);
                    } else {
                        setPlayerVolume(mediaPlayer, 0f);
                    }
                    // 视频准备完成后开始播放
                    mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                    // start runs only once asynchronous preparation completes, so the player is
                    // silent and blank until then.
                    mediaPlayer.prepareAsync();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCreate(final SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // 注册广播，用于接收声音开关广播
            this.surfaceHolder = surfaceHolder;
            voiceReceiver = new VoiceReceiver();
            final IntentFilter voiceFilter = new IntentFilter();
            voiceFilter.addAction("ACTION_VOICE_NORMAL");
            voiceFilter.addAction("ACTION_VOICE_SILENCE");
            // Registered on the enclosing service and removed in onDestroy; both actions drive the
            // volume directly.
            wallpaperService.registerReceiver(voiceReceiver, voiceFilter);
            audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
            // Overwrites the service-wide listener, so with several engines focus changes reach
            // the most recently created one.
            focusListener = this::onAudioFocusChange;
            registerUserPresentReceiver();
        }

        @Override
        public void onDestroy() {
            // The player is released before the receivers are removed; any exception from
            // unregistering the voice receiver is swallowed.
            releasePlayer();
            super.onDestroy();
            unregisterUserPresentReceiver();
            surfaceHolder = null;
            if (voiceReceiver != null) {
                try {
                    wallpaperService.unregisterReceiver(voiceReceiver);
                    voiceReceiver = null;
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            surfaceHolder = holder;
            // The player still targets the old surface, so it is released here and rebuilt on the
            // new holder's surface the next time visibility calls startPlayback.
            releasePlayer();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            surfaceHolder = holder;
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (mediaPlayer != null) {
                // Released without stop or reset; the field is nulled so a later startPlayback
                // creates a new player.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        public boolean visible = false;

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (mediaPlayer != null) {
                // Muted first and raised to 0.5 only when shown with voice on and the screen on,
                // so hiding always leaves it silent.
                setPlayerVolume(mediaPlayer, 0f);
                if (prefs == null) {
                    prefs = wallpaperService.getSharedPreferences("key_video_wallpaper_sp", MODE_MULTI_PROCESS);
                }
                voiceEnabled = prefs.getBoolean("key_voice_enable", false);
                if (visible && (mediaPlayer != null) && voiceEnabled && screenOn) {
                    setPlayerVolume(mediaPlayer, 0.5f);
                }
            }
            if (surfaceHolder != null) {
                if (visible) {
                    boolean isRequestFocusSuccess = requestAudioFocus();
                    // With focus refused and voice on, the method returns without starting or
                    // resuming playback. voiceEnabled is the value last read, refreshed above only
                    // if a player existed.
                    if (!isRequestFocusSuccess && voiceEnabled) {
                        return;
                    }
                    // 检查播放状态，如果播放器暂停或出错，则重新开始
                    if (playbackState == STATE_ON || mediaPlayer == null) {
                        startPlayback();
                        playbackState = STATE_OFF;
                    } else {
                        // 这里一般是播放状态为 STATE_OFF（0=正常播放）
                        // 检查是否需要释放并重新加载播放器
                        if (needsReload()) {
                            releasePlayer();
                            startPlayback();
                        } else {
                            // 检查播放器是否在播放状态，如果未播放则重新开始
                            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                                mediaPlayer.start();
                            }
                        }
                    }
                } else {
                    abandonAudioFocus();
                    // 播放出错的话，需要重新创建播放器
                    if (playbackState == STATE_ON) {
                        releasePlayer();
                    } else {
                        if (mediaPlayer != null) {
                            try {
                                setPlayerVolume(mediaPlayer, 0f);
                                mediaPlayer.pause();
                            } catch (Exception e) {
                            } finally {
                                playbackState = STATE_ON;
                                releasePlayer();
                            }
                        }
                    }
                }
            }
        }

        public final void registerUserPresentReceiver() {
            final BroadcastReceiver receiver = userPresentReceiver;
            final IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_USER_PRESENT);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            // Registered on the enclosing service, which the engine's inner class reaches
            // directly, and removed in onDestroy.
            registerReceiver(receiver, filter);
        }

        public BroadcastReceiver userPresentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // USER_PRESENT comes after unlock, so sound returns then, and only if visible with
                // voice on. SCREEN_OFF mutes at once and clears screenOn, which stops the
                // visibility and voice-broadcast paths from restoring volume.
                if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                    screenOn = true;
                    if (prefs == null) {
                        prefs = wallpaperService.getSharedPreferences("key_video_wallpaper_sp", MODE_MULTI_PROCESS);
                    }
                    voiceEnabled = prefs.getBoolean("key_voice_enable", false);
                    if (visible && (mediaPlayer != null) && voiceEnabled) {
                        setPlayerVolume(mediaPlayer, 0.5f);
                    }
                } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    screenOn = false;
                    setPlayerVolume(mediaPlayer, 0f);
                }
            }
        };

        public final void unregisterUserPresentReceiver() {
            unregisterReceiver(this.userPresentReceiver);
        }

        public class VoiceReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts are ignored while no player exists; the next startPlayback reads the
                // voice preference itself.
                if (mediaPlayer == null) {
                    return;
                }
                if (prefs == null) {
                    prefs = wallpaperService.getSharedPreferences("key_video_wallpaper_sp", MODE_MULTI_PROCESS);
                }
                switch (intent.getAction()) {
                    case "ACTION_VOICE_NORMAL":
                        // NORMAL raises volume only with the preference on, the screen on and the
                        // engine visible; SILENCE mutes unconditionally.
                        if (prefs.getBoolean("key_voice_enable", false) && screenOn && visible) {
                            setPlayerVolume(mediaPlayer, 0.5f);
                        }
                        break;
                    case "ACTION_VOICE_SILENCE":
                        setPlayerVolume(mediaPlayer, 0f);
                        break;
                }
            }
        }
    }
}
