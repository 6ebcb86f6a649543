/*
 * Supplies the recording SDK's settings by reading them from the audio record helper's config, the
 * driver info service, the context provider and the serving status. At class load, a static block
 * starts resolving the cache directory on a background thread and fixes the time zone offset once.
 * If the background task has not set the cache directory yet, getCacheDir resolves it on the
 * calling thread. The cache path, the offset, the callbacks and the uploader are static, so every
 * instance shares them.
 */
package com.didi.sdk.business.audiorecorder.recorder;

import android.content.Context;

import com.didi.sdk.audiorecorder.RecordConfig;
import com.didi.sdk.audiorecorder.net.AudioUploader;
import com.didi.sdk.business.api.AudioRecordService;
import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.serving.order.OrderInfo;
import com.didi.sdk.business.audiorecorder.AudioRecordHelper;
import com.didi.sdk.tools.utils.ThreadUtils;
import com.didi.sdk.tools.utils.TimeZoneUtils;
import com.didichuxing.foundation.component.annotation.ComponentImpl;

import java.io.File;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * 录音SDK配置接口的实现
 */
@ComponentImpl(alias = "peltelin", value = RecordConfig.class)
public class RecordConfigImpl implements RecordConfig {

    private static String cacheDir;//缓存路径
    //录音相关回调
    private static RecordCallbacks recordCallbacks;
    private static volatile AudioUploader uploadClient;

    /**
     * Set once in the static block and only read afterwards, so a later change of time zone on the
     * device is not picked up.
     */
    private static int zoneOffsetMinutes;

    public @interface UploadMode {
        /**
         * 关闭上传
         */
         int MODE_OFF = 0;
        /**
         * 开车上传
         */
        int MODE_ON = 1;
        /**
         * 自动上传
         */
        int MODE_AUTO = 2;
    }

    static {
        // Looks up the cache directory off the loading thread; if no context exists yet, cacheDir
        // stays null and getCacheDir tries again later.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                 RecordConfigImpl.initCacheDirInBackground();
            }
        });

        try {
            // The helper returns a string, so a value that is not numeric throws here and sends
            // control to the calendar fallback.
            zoneOffsetMinutes = Integer.parseInt(TimeZoneUtils.getOffsetMinutes());
        } catch (NumberFormatException e) {
            // Falls back to the calendar's zone plus daylight saving offset in milliseconds divided
            // by 60000, for example 28800000 gives 480 minutes.
            Calendar calendar = Calendar.getInstance();
            zoneOffsetMinutes = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 60000;
        }
    }

    private static void initCacheDirInBackground() {
         RecordConfigImpl.initCacheDir();
    }

    private static void initCacheDir() {
        Context context = ContextProviderService.getInstance().getContext();
        if (context != null) {
            // Only builds the path of an "audio" folder under the app's files directory; the
            // folder itself is not created here.
            cacheDir = new File(context.getFilesDir(), "audio").getAbsolutePath();
        }
    }

    @Override
    public boolean isEnabled() {
        return AudioRecordService.getInstance().isEnabled();
    }

    @Override
    public Context getContext() {
        return ContextProviderService.getInstance().getContext();
    }

    @Override
    public String getCacheDir() {
        // Covers the case where the background lookup has not run yet or found no context; the
        // result is still null if the context is still missing.
        if (cacheDir == null) {
             RecordConfigImpl.initCacheDir();
        }
        return cacheDir;
    }

    @Override
    public int getMaxDurationMillis() {
        // A live recorder's slice listener takes priority, and its long duration is cast to int.
        Recorder recorder = AudioRecordHelper.getInstance().getRecorder();
        if (recorder != null) {
            Recorder.SliceListener sliceListener = recorder.getSliceListener();
            if (sliceListener != null) {
                return (int) sliceListener.getSliceDuration();
            }
        }
        // Falls back to the configured minutes, so 10 minutes gives 10 * 60 * 1000 = 600000 ms,
        // computed in int.
        return AudioRecordHelper.getInstance().getConfig().getSliceMinutes() * 60 * 1000;
    }

    @Override
    public int getMaxFileCount() {
        // 最多保留文件数
        return AudioRecordHelper.getInstance().getConfig().getMaxFileCount();
    }

    /**
     * The 24L forces long arithmetic: 30 days is 2592000000 ms, which is above Integer.MAX_VALUE
     * and would overflow as an int.
     */
    @Override
    public long getRetentionMillis() {
        //文件最大保留时间：天数*24*60*60*1000
        return AudioRecordHelper.getInstance().getConfig().getRetentionDays()
                 * 24L * 3600 * 1000;
    }

    @Override
    public String getServerUrl() {
        return AudioRecordHelper.getInstance().getConfig().getUploadUrl();
    }

    @Override
    public int getZoneOffsetMinutes() {
        return zoneOffsetMinutes;
    }

    @Override
    public String getOrderId() {
        String orderId = null;
        // Returns null when no current order is present.
        OrderInfo orderInfo = AudioRecordHelper.getInstance().getCurrentOrder();
        if (orderInfo != null) {
            orderId = orderInfo.getOrderId();
        }
        return orderId;
    }

    @Override
    public String getDriverId() {
        return DriverInfoService.getInstance().getDriverId();
    }

    @Override
    public String getDriverPhone() {
        return DriverInfoService.getInstance().getPhone();
    }

    @Override
    public String getDriverCity() {
        return DriverInfoService.getInstance().getCityId();
    }

    @Override
    public String getDriverToken() {
        return DriverInfoService.getInstance().getToken();
    }

    @Override
    public String getSceneJson() {
        JSONObject json = new JSONObject();
        try {
            // Uses 0 while in service and 1 otherwise; any exception leaves the object empty, so
            // "{}" is returned.
            int sceneFlag = com.didi.sdk.business.api.serving.ServingStatus.getInstance().isInService() ? 0 : 1;
            json.put("scene_flag", sceneFlag);
        } catch (Exception ignored) {
        }
        return json.toString();
    }

    @Override
    public int getSourceType() {
        return 1;
    }

    @Override
    public RecordCallbacks getRecordCallbacks() {
        // Created on first call and then reused for later calls.
        if (recordCallbacks == null) {
            recordCallbacks = new RecordCallbacksImpl();
        }
        return recordCallbacks;
    }

    @Override
    public String getScene() {
        return "record_in_trip";
    }

    @Override
    public String getAppId() {
        return AudioRecordHelper.getInstance().getConfig().getAppId();
    }

    @Override
    public AudioUploader getUploadClient() {
        // Double-checked locking makes sure a single uploader instance is created under the class
        // lock. The field is volatile, so no thread sees a partly built instance.
        if (uploadClient == null) {
            synchronized (RecordConfigImpl.class) {
                if (uploadClient == null) {
                    uploadClient = new com.didi.sdk.business.audiorecorder.recorder.UploadClient();
                }
            }
        }
        return uploadClient;
    }

    /**
     * The remaining settings are fixed: there is no extra parameter, test mode is off and auto
     * upload is on.
     */
    @Override
    public String getExtraParam() {
        return null;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public boolean isAutoUpload() {
        return true;
    }
}
