/*
 * Supplies the settings and services the audio recording library asks for through
 * AudioRecordContext, and is registered as a provider under the MIXING_TAG alias. Most getters
 * read the static serviceConfig of AudioRecordBusinessService on every call, so that config has to
 * be set before any of them runs; a few getters return fixed values. The timezone offset, logger
 * and uploader are built lazily in static fields under the class lock and then shared by every
 * instance. Logging and uploading are sent back to the logger and upload service of that same
 * config, with upload replies copied into the library's own response type.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

import android.content.Context;

import com.didi.sdk.audiorecorder.AudioRecordContext;
import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didi.sdk.audiorecorder.net.FileUploader;
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBusinessService;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig;
import com.didi.sdk.tools.utils.TimeZoneUtils;
import com.didichuxing.foundation.provider.annotation.LogicProvider;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registered under the alias MIXING_TAG.
 */
@LogicProvider(provides = AudioRecordContext.class, alias = AudioRecorderImpl.MIXING_TAG)
public class AudioRecorderImpl implements AudioRecordContext {

    public static final String MIXING_TAG = "kf_hh_mixing";

    private static final int DEFAULT_VERSION = 1;
    private static final int DEFAULT_FLAG = 0;
    /**
     * The value -1 marks the offset as not yet computed.
     */
    private static int cachedTimezoneOffset = -1;

    /**
     * Shared by every instance and created on first use by getLogger.
     */
    private static AudioRecordContext.Logger logger;
    /**
     * Shared by every instance and created on first use by getUploader.
     */
    private static FileUploader uploader;

    @Override
    public boolean isDebug() {
        return AudioRecordBusinessService.serviceConfig.isDebuggable();
    }

    @Override
    public Context getContext() {
        return AudioRecordBusinessService.serviceConfig.getContext();
    }

    @Override
    public String getRecordDirPath() {
        return AudioRecordBusinessService.serviceConfig.getRecordConfig().getRecordDir().getAbsolutePath();
    }

    @Override
    public int getSampleRate() {
        return AudioRecordBusinessService.serviceConfig.getRecordConfig().getSampleRate();
    }

    @Override
    public int getChannelCount() {
        return AudioRecordBusinessService.serviceConfig.getRecordConfig().getChannelCount();
    }

    @Override
    public long getMaxDuration() {
        return AudioRecordBusinessService.serviceConfig.getRecordConfig().getMaxDuration();
    }

    @Override
    public String getFileFormat() {
        return AudioRecordBusinessService.serviceConfig.getRecordConfig().getFileFormat();
    }

    @Override
    public int getTimeZoneOffset() {
        // Double-checked lazy setup: the outer test skips the lock once a value is stored, and the
        // inner test keeps two threads that both passed the outer test from computing it twice.
        if (cachedTimezoneOffset == -1) {
            synchronized (AudioRecorderImpl.class) {
                if (cachedTimezoneOffset == -1) {
                    try {
                        // The utility returns the offset as text; if that text does not parse as
                        // an integer, the device calendar is used instead.
                        cachedTimezoneOffset = Integer.parseInt(TimeZoneUtils.getUtcOffset());
                    } catch (NumberFormatException ne) {
                        // get local timezone by default
                        Calendar calendar = Calendar.getInstance();
                        // ZONE_OFFSET plus DST_OFFSET is in milliseconds, so dividing by 60000
                        // gives minutes: UTC+8 with no daylight time gives 28800000 / 60000 = 480.
                        cachedTimezoneOffset = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / (60 * 1000);
                    }
                }
            }
        }
        return cachedTimezoneOffset;
    }

    @Override
    public String getClientInfo() {
        return AudioRecordBusinessService.serviceConfig.getClientInfo();
    }

    @Override
    public String getToken() {
        return AudioRecordBusinessService.serviceConfig.getUserToken();
    }

    @Override
    public String getUserId() {
        return AudioRecordBusinessService.serviceConfig.getUserId();
    }

    @Override
    public String getPhone() {
        return AudioRecordBusinessService.serviceConfig.getUserPhone();
    }

    @Override
    public String getBusinessId() {
        return AudioRecordBusinessService.serviceConfig.getUserBusinessId();
    }

    @Override
    public String getExtraParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            // scene_flag is 0 while an order is being served and 1 otherwise, so the result is
            // {"scene_flag":0} or {"scene_flag":1}; if the put fails, the empty object {} is
            // returned.
            jsonObject.put("scene_flag", AudioRecordBusinessService.serviceConfig.isOrderServing() ? 0 : 1);
        } catch (Exception e) {
            // nothing to do
        }
        return jsonObject.toString();
    }

    @Override
    public int getVersion() {
        return DEFAULT_VERSION;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getRecordScene() {
        return "record_in_trip";
    }

    @Override
    public boolean isUploadEnabled() {
        return true;
    }

    @Override
    public boolean isSilentMode() {
        return false;
    }

    @Override
    public Logger getLogger() {
        if (logger == null) {
            synchronized (AudioRecorderImpl.class) {
                if (logger == null) {
                    logger = new LoggerAdapter();
                }
            }
        }
        return logger;
    }

    @Override
    public String getUploadUrl() {
        return AudioRecordBusinessService.serviceConfig.getRecordConfig().getUploadUrl();
    }

    @Override
    public FileUploader getUploader() {
        if (uploader == null) {
            synchronized (AudioRecorderImpl.class) {
                if (uploader == null) {
                    uploader = new AudioUploader<>();
                }
            }
        }
        return uploader;
    }

    private static class LoggerAdapter implements AudioRecordContext.Logger {

        @Override
        public void log(String message) {
            // The config's logger is looked up on each call rather than held, so every message
            // goes to whatever logger the config holds at that moment.
            AudioRecordBusinessService.serviceConfig.getLogger().log(message);
        }

        @Override
        public void log(String message, Throwable tr) {
            AudioRecordBusinessService.serviceConfig.getLogger().log(message, tr);
        }
    }

    private static class AudioUploader<T extends UploadResponse> implements FileUploader {

        @Override
        public void upload(final String url,
                           final Map<String, Object> params,
                           final UploadCallback callback) {
            // The upload is handed to the business upload service; its listener copies errno,
            // errmsg and retry into the library's UploadResponse and passes a failure straight
            // through to the library callback.
            AudioRecordBusinessService.serviceConfig.getUploadService()
                    .upload(url, params,
                            new AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadListener() {
                                @Override
                                public void onResponse(AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse response) {
                                    com.didi.sdk.audiorecorder.model.UploadResponse uploadResponse = new com.didi.sdk.audiorecorder.model.UploadResponse();
                                    uploadResponse.errno = response.getErrno();
                                    uploadResponse.errmsg = response.getErrmsg();
                                    uploadResponse.retry = response.getRetry();
                                    callback.onResponse(uploadResponse);
                                }

                                @Override
                                public void onFailure() {
                                    callback.onFailure();
                                }
                            });
        }
    }
}
