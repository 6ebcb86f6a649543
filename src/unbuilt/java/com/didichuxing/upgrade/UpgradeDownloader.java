/*
 * Downloads an upgrade package through a downloader built by DownloaderFactory, verifies it by MD5
 * and reports each stage to one UpgradeCallback. start() builds a DownloadRequest whose listener
 * turns every engine event into a Message for a Handler on the main looper, so callback methods
 * run and the downloading flag changes on the main thread. On completion, handleDownloadedFile
 * either checks a full package against apkMd5 or walks a patch through MD5, space, file-creation
 * and rename steps. It ends with MSG_READY carrying the final File or MSG_FAILED carrying a
 * numeric failure type. The class is a lazily created singleton, so each start() replaces the
 * shared context, callback and downloader.
 */
package com.didichuxing.upgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didichuxing.download.engine.Downloader;
import com.didichuxing.download.engine.DownloaderFactory;
import com.didichuxing.download.engine.task.DownloadFileManager;
import com.didichuxing.download.engine.task.DownloadListener;
import com.didichuxing.download.engine.task.DownloadRequest;
import com.didichuxing.upgrade.model.UpgradePackage;
import com.didichuxing.upgrade.util.FileUtil;
import com.didichuxing.upgrade.util.StorageUtil;
import com.didichuxing.upgrade.util.UpgradeLog;

import java.io.File;

/**
 * 升级包下载
 */
public class UpgradeDownloader {

    private static final String TAG = "UpgradeSDK_DownLoad";
    private static UpgradeDownloader instance;

    /**
     * Message kinds for the handler; arg1 carries the progress percent, error code or failure
     * type, and obj carries the error text or the final File.
     */
    private static final int MSG_START = 1;
    private static final int MSG_PROGRESS = 2;
    private static final int MSG_STOP = 3;
    private static final int MSG_ERROR = 4;
    private static final int MSG_VERIFY = 5;
    private static final int MSG_FAILED = 6;
    private static final int MSG_READY = 7;

    /**
     * Set true by START and PROGRESS and false by STOP and ERROR; VERIFY, FAILED and READY leave
     * it alone, so it is already false while verification runs.
     */
    private boolean downloading = false;
    private UpgradeCallback callback;
    private Downloader downloader;
    private Context context;

    /**
     * Every case checks for a null callback, so with no callback events are dropped but the
     * downloading flag is still updated.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START: {
                    downloading = true;
                    if (callback != null) {
                        callback.onStart();
                    }
                    break;
                }
                case MSG_PROGRESS: {
                    downloading = true;
                    if (callback != null) {
                        callback.onProgress(msg.arg1);
                    }
                    break;
                }
                case MSG_STOP: {
                    downloading = false;
                    if (callback != null) {
                        callback.onStop();
                    }
                    break;
                }
                case MSG_ERROR: {
                    downloading = false;
                    if (callback != null) {
                        callback.onError(msg.arg1, (String) msg.obj);
                    }
                    break;
                }
                case MSG_VERIFY: {
                    if (callback != null) {
                        callback.onVerify();
                    }
                    break;
                }
                case MSG_FAILED: {
                    if (callback != null) {
                        callback.onFailed(msg.arg1);
                    }
                    break;
                }
                // The APK path is saved only when a callback is present, and only after onSuccess
                // returns.
                case MSG_READY: {
                    if (callback != null) {
                        File file = (File) msg.obj;
                        callback.onSuccess(file);
                        FileUtil.saveApkPath(context, file.getAbsolutePath());
                    }
                    break;
                }
            }
        }
    };

    private UpgradeDownloader() {
    }

    /**
     * Double-checked creation: the class lock is taken only while no instance exists yet.
     */
    public static UpgradeDownloader getInstance() {
        if (instance == null) {
            synchronized (UpgradeDownloader.class) {
                if (instance == null) {
                    instance = new UpgradeDownloader();
                }
            }
        }
        return instance;
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * 下载入口
     */
    public void start(Context context, final UpgradePackage config, UpgradeCallback callback) {
        // Overwriting these means messages from an earlier download still in the queue are
        // delivered to the new callback.
        this.context = context;
        this.callback = callback;
        DownloaderFactory loader = new DownloaderFactory(context);
        downloader = loader.create();
        // A one-element array lets the anonymous listener keep mutable state; it resets to 0 on
        // every start().
        final int[] previousProgress = new int[]{0};
        DownloadRequest task = new DownloadRequest.Builder()
                .setListener(new DownloadListener() {
                    @Override
                    public void onDownloadProgress(int progress) {
                        // 进度只在增长时通知
                        if (progress <= previousProgress[0]) {
                            return;
                        }
                        previousProgress[0] = progress;
                        post(MSG_PROGRESS, progress, null);
                    }

                    @Override
                    public void onDownloadError(Throwable t, int code) {
                        // A null throwable yields an empty message; the engine code goes out as
                        // arg1.
                        String msg = t != null ? t.getMessage() : "";
                        post(MSG_ERROR, code, msg);
                    }

                    // Nothing is sent here because MSG_START was already queued before download()
                    // was called.
                    @Override
                    public void onDownloadStart() {

                    }

                    @Override
                    public void onDownloadComplete(File input) {
                        // STOP is queued before verification, so the callback sees onStop before
                        // onVerify; the engine is then stopped and checks run inline in this
                        // listener call.
                        sendEmpty(MSG_STOP);
                        downloader.stop();
                        handleDownloadedFile(config, input);
                    }
                })
                .setMaxProgress(100)
                .setUrl(config.url)
                .setMd5(config.apkMd5)
                .build();
        // Queued before download() so onStart reaches the callback ahead of any progress message.
        sendEmpty(MSG_START);
        downloader.download(task);
    }

    /**
     * Does nothing before the first start(); it neither posts MSG_STOP nor clears the downloading
     * flag.
     */
    public void cancel() {
        if (null != downloader) {
            downloader.stop();
        }
    }

    /**
     * Only messages reach the callback from here, so its result is seen on the main thread even
     * though this method runs in the completion listener.
     */
    private void handleDownloadedFile(UpgradePackage config, File output) {

        sendEmpty(MSG_VERIFY);
        // 完整包处理流程
        if (config.fullPackage) {
            // md5 校验
            if (FileUtil.checkMd5(config.apkMd5, output)) {
                // 通知完成
                post(MSG_READY, 0, output);
            } else {

                // 发送MD5校验失败
                post(MSG_FAILED, 7, null);
            }

        } else {
            // 增量包 md5 校验
            if (!FileUtil.checkMd5(config.patchMd5, output)) {
                // Failure types posted by this branch: 6 patch MD5, 5 space, 9 file creation, 7
                // APK MD5, 4 rename; the full-package branch uses 7.
                UpgradeLog.e(TAG, "patch md5 = ");
                // 发送MD5校验失败
                post(MSG_FAILED, 6, null);
                return;
            }

            // 空间不足时删除增量包
            if (!StorageUtil.hasEnoughSpace(config.size)) {
                // The failure is posted before the patch is deleted, so the callback may run while
                // the file still exists.
                post(MSG_FAILED, 5, null);
                FileUtil.deleteFile(output);
                UpgradeLog.e(TAG, "文件空间不足");
                return;
            }

            // 创建新安装包文件
            DownloadFileManager fileManager = DownloadFileManager.getInstance();
            // A null result means FileUtil could not create "upgrade.apk", reported as type 9.
            File dst = FileUtil.createFile(context, "upgrade.apk");
            if (null == dst) {
                UpgradeLog.e(TAG, "文件创建失败");
                post(MSG_FAILED, 9, null);
                return;
            }
            FileUtil.deleteFile(dst);

            // 安装包 MD5 校验
            if (!FileUtil.checkMd5(config.apkMd5, dst)) {
                UpgradeLog.e(TAG, "apk 文件md5 校验失败");
                // 发送MD5校验失败
                post(MSG_FAILED, 7, null);
                // Only on this APK MD5 failure is the downloaded patch removed.
                FileUtil.deleteFile(output);
                return;
            }

            // 重新命名安装包
            File apk = fileManager.getTargetFile("");
            // Without a target file from the manager, the rename target falls back to dst itself.
            if (null == apk) {
                apk = dst;
            }
            boolean res = dst.renameTo(apk);
            // renameTo reports failure by returning false rather than throwing, hence the check.
            if (!res) {
                UpgradeLog.e(TAG, "apk 重新命名失败");
                post(MSG_FAILED, 4, null);
                return;
            }

            // 通知完成
            post(MSG_READY, 0, apk);
        }
    }

    /**
     * Used for kinds that carry no arguments.
     */
    private void sendEmpty(int type) {
        handler.sendEmptyMessage(type);
    }

    /**
     * arg becomes msg.arg1 and info becomes msg.obj, matching the casts in handleMessage: String
     * for MSG_ERROR and File for MSG_READY.
     */
    private void post(int type, int arg, Object info) {
        Message msg = new Message();
        msg.what = type;
        msg.arg1 = arg;
        msg.obj = info;
        handler.sendMessage(msg);
    }
}
