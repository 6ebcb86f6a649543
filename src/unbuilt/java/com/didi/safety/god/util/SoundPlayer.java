/*
 * Plays short raw sound resources through a single MediaPlayer owned by a lazily created
 * singleton. play loads the resource through the application context, prepares it asynchronously
 * and starts playback in the prepared callback. reset stops playback and forgets the last id so
 * the same sound can play again. release frees the player and drops the singleton, after which
 * getInstance builds a fresh one.
 */
package com.didi.safety.god.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.didichuxing.dfbasesdk.AppContextHolder;

/**
 * 声音播放工具类
 */
public class SoundPlayer {

    private static SoundPlayer instance;

    private MediaPlayer mediaPlayer;

    private int currentResId;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    private SoundPlayer() {
        mediaPlayer = new MediaPlayer();
    }

    /**
     * 释放资源
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Clearing the instance makes the next getInstance create a new player; a caller still
        // holding this object sees mediaPlayer as null, so play returns early.
        instance = null;
    }

    /**
     * 停止播放
     */
    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        // Zero is the same value play rejects as a resource id, so any real id plays on the next
        // call.
        currentResId = 0;
    }

    /**
     * 播放
     * @param resId 声音资源id
     */
    public void play(int resId) {
        if (mediaPlayer == null) {
            return;
        }
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return;
        }
        if (resId == 0) {
            return;
        }
        // Only the latest id is remembered; replaying the same sound is skipped until another id
        // plays or reset() runs, even if the first has already finished.
        if (currentResId == resId) {
            Logger.e("ignore the same sound!!!");
            return;
        }
        // 重置resId标识
        currentResId = resId;

        // 重置状态
        mediaPlayer.reset();

        try {

            // The descriptor is closed right after setDataSource, which has already read the file,
            // offset and length from it.
            AssetFileDescriptor fd = context.getResources().openRawResourceFd(resId);
            // 设置数据源
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // 关闭Descriptor
            fd.close();

            // 设置监听
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        mediaPlayer.start();
                    } catch (IllegalStateException e) {
                        Logger.e(e);
                    }
                }
            });
            // 准备播放
            mediaPlayer.prepareAsync();

        } catch (Exception e) {
            Logger.e(e);
        }

    }
}
