/*
 * Declares what a recording service offers its callers: starting and stopping a recording,
 * controlling it, tying it to an Activity's lifecycle at an on-screen Position, reporting events,
 * and reading a per-business AudioRecordConfig. The nested interfaces only declare methods.
 * Runnable code lives in Position.Builder, which captures a screen rectangle once when the class
 * loads and builds Position values that have no setters, and in AudioRecordConfig.
 * AudioRecordConfig is filled either with built-in defaults by createDefault or by Gson from JSON
 * in parse, which refuses to run on the main thread. Config durations are kept in seconds and the
 * *Millis getters multiply them by 1000.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;

import com.didi.sdk.business.api.serving.core.ServingProvider;
import com.didichuxing.foundation.common.annotation.Keep;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

@Keep
public interface RecordServiceProvider {
    /**
     * Callback that is handed a RecordServiceProvider instance, as used by start(SuccessCallback).
     */
    interface SuccessCallback {
        void onSuccess(RecordServiceProvider recordServiceProvider);
    }

    /**
     * Each CODE_n constant holds the int n, from 1 to 20; refer to them by name rather than by
     * literal.
     */
    interface Codes {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_11 = 11;
        int CODE_12 = 12;
        int CODE_13 = 13;
        int CODE_14 = 14;
        int CODE_15 = 15;
        int CODE_16 = 16;
        int CODE_17 = 17;
        int CODE_18 = 18;
        int CODE_19 = 19;
        int CODE_20 = 20;

        /**
         * Flags mix String and int constants, and many share a value (FLAG_15 and FLAG_16 are both
         * "3", FLAG_18 and FLAG_19 are both "0"), so a received value cannot be mapped back to a
         * single constant; compare against the constant of the expected type.
         */
        interface Flags {
            String FLAG_1 = "5";
            String FLAG_2 = "6";
            String FLAG_3 = "1";
            int FLAG_4 = 1;
            int FLAG_5 = 2;
            int FLAG_6 = 3;
            int FLAG_7 = 4;
            int FLAG_8 = 0;
            int FLAG_9 = 1;
            int FLAG_10 = 2;
            int FLAG_11 = 3;
            int FLAG_12 = 4;
            int FLAG_13 = 5;
            int FLAG_14 = 6;
            String FLAG_15 = "3";
            String FLAG_16 = "3";
            String FLAG_17 = "4";
            String FLAG_18 = "0";
            String FLAG_19 = "0";
            String FLAG_20 = "1";
            String FLAG_21 = "1";
            String FLAG_22 = "0";
            String FLAG_23 = "2";
            String FLAG_24 = "6";
            String FLAG_25 = "7";
            String FLAG_26 = "1";
            String FLAG_27 = "6";
            String FLAG_28 = "2";
            String FLAG_29 = "2";
            String FLAG_30 = "4";
            String FLAG_31 = "1";
            String FLAG_32 = "7";
            String FLAG_33 = "3";
            String FLAG_34 = "2";
            String FLAG_35 = "1";
            String FLAG_36 = "2";
            String FLAG_37 = "3";
            String FLAG_38 = "1";
            String FLAG_39 = "2";
            String FLAG_40 = "3";
            String FLAG_41 = "4";
            String FLAG_42 = "1";
            String FLAG_43 = "4";
            String FLAG_44 = "0";
            String FLAG_45 = "1";
            String FLAG_46 = "10";
            String FLAG_47 = "1";
            String FLAG_48 = "5";
            String FLAG_49 = "1";
            int FLAG_50 = -1;
            int FLAG_51 = 1;
            String FLAG_52 = "0";
            String FLAG_53 = "4";
            String FLAG_54 = "9";
            String FLAG_55 = "8";
            String FLAG_56 = "1";
            String FLAG_57 = "0";
            String FLAG_58 = "2";
            String FLAG_59 = "2";
            String FLAG_60 = "3";
            String FLAG_61 = "11";
            String FLAG_62 = "0";
            String FLAG_63 = "1";
            String FLAG_64 = "5";
            int FLAG_65 = 7;
        }
    }

    /**
     * Receives an int error code; which codes are passed is up to the implementation that calls
     * it.
     */
    interface ErrorCallback {
        void onError(int code);
    }

    /**
     * Base for recording controllers: subclasses implement the start/stop/pause/resume transitions
     * and report state through isPaused and isStopped.
     */
    abstract class RecordController {
        /**
         * Stays null when the no-argument constructor is used, so subclasses and getCallback
         * callers must allow for a missing callback.
         */
        protected RecordCallbacks.ControllerCallback callback;

        public RecordController() {
        }

        /**
         * Stores the given callback as is; passing null gives the same state as the no-argument
         * constructor.
         */
        public RecordController(RecordCallbacks.ControllerCallback callback) {
            this.callback = callback;
        }

        public RecordCallbacks.ControllerCallback getCallback() {
            return callback;
        }

        public abstract void start();

        public abstract void stop();

        public abstract void pause();

        public abstract void resume();

        public abstract boolean isPaused();

        public abstract boolean isStopped();
    }

    /**
     * Lifecycle hooks for a recording session, one per transition: start, pause, resume, stop.
     */
    interface StateListener {
        void onStart();

        void onPause();

        void onResume();

        void onStop();
    }

    /**
     * Adds no methods; any StateListener can be used wherever it is expected, and this type only
     * marks listeners as a separate kind.
     */
    interface ExtendedStateListener extends StateListener {}

    /**
     * Open/close and cancel operations plus registration of error callbacks and state listeners;
     * each add method has a matching remove method for the same instance.
     */
    interface ServingApi {
        void open();

        void close();

        void addErrorCallback(ErrorCallback callback);

        void removeErrorCallback(ErrorCallback callback);

        boolean isAvailable();

        void addStateListener(StateListener listener);

        void removeStateListener(StateListener listener);

        void cancel();
    }

    /**
     * Overloads take an int code with zero to three extra strings; the four-argument form also
     * carries an error message.
     */
    interface EventReporter {
        void report(int code, String flag1);

        void report(int code, String flag1, String flag2);

        void report(int code, String flag1, String flag2, String errMsg);

        void report(int code);
    }

    /**
     * The one-argument onCreate carries no Position, and the two-argument form passes one in,
     * usually built with Position.Builder.
     */
    interface ActivityController {
        void onCreate(Activity activity);

        void onCreate(Activity activity, Position position);

        void onDestroy(Activity activity);

        /**
         * Placement data for a window: a gravity origin, x/y offsets from it, a mode and the Rect
         * the window is allowed to occupy; instances come only from Builder because the
         * constructor is private.
         */
        final class Position {
            /**
             * MODE_DEFAULT is what setPosition(x, y) fills in; both mode constants are negative
             * and cannot collide with the 0 a Builder holds when setPosition is never called.
             */
            public static final int MODE_DEFAULT = -1;
            public static final int MODE_NONE = -2;

            private final int gravity;

            private final int x;
            private final int y;
            private int mode;

            /**
             * When the Builder used setActiveRegion(), this is the same Rect object as
             * Builder.SCREEN_RECT and is shared by every such Position.
             */
            private final Rect activeRegion;

            public int getGravity() {
                return gravity;
            }

            public int getX() {
                return x;
            }

            public int getY() {
                return y;
            }

            public int getMode() {
                return mode;
            }

            public Rect getActiveRegion() {
                return activeRegion;
            }

            @Override
            public String toString() {
                return "LocationProvider{" +
                        "mGravity=" + gravity +
                        ", mX=" + x +
                        ", mY=" + y +
                        ", mMode=" + mode +
                        ", mActiveRegion=" + activeRegion +
                        '}';
            }

            /**
             * Copies the Builder's values verbatim; no range or null checks happen here.
             */
            private Position(int gravity,
                             int x,
                             int y,
                             int mode,
                             Rect activeRegion) {
                this.gravity = gravity;
                this.x = x;
                this.y = y;
                this.mode = mode;
                this.activeRegion = activeRegion;
            }

            /**
             * 设置窗口的位置提供器，默认位置右下角
             */
            public static class Builder {
                /**
                 * Computed once in the static initializer from the system display metrics and then
                 * reused, so every Builder sees the screen size read when the class was first
                 * loaded.
                 */
                private static final Rect SCREEN_RECT;

                static {
                    // Resources.getSystem() needs no Context, so this works even before any
                    // Activity exists.
                    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                    // The rect spans from the origin (0, 0) to full width and height; for a 1080
                    // by 2340 display it is Rect(0, 0, 1080, 2340).
                    SCREEN_RECT = new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
                }

                /**
                 * PositionGravity has source retention and no members, so it only documents intent
                 * and adds no check at compile time or run time.
                 */
                @PositionGravity
                private int gravity = Gravity.END | Gravity.BOTTOM; //右下角为基础
                /**
                 * x, y and mode keep the int default 0 unless setPosition is called, so mode is
                 * then 0 rather than MODE_DEFAULT.
                 */
                private int x;
                private int y;
                private int mode;
                private Rect activeRegion;

                /**
                 * 设置坐标原点，默认 Gravity.END|Gravity.BOTTOM，
                 * 即屏幕右下角
                 */
                @Deprecated
                public Builder setGravity(@PositionGravity final int gravity) {
                    this.gravity = gravity;
                    return this;
                }

                /**
                 * 右下角设置
                 */
                public Builder setPosition(final int x,
                                           final int y) {
                    // Delegates with MODE_DEFAULT, so setPosition(40, 80) gives x=40, y=80,
                    // mode=-1.
                    return setPosition(x, y, MODE_DEFAULT);
                }

                /**
                 * Overwrites all three values together; calling it again replaces the earlier
                 * position entirely.
                 */
                public Builder setPosition(final int x,
                                           final int y,
                                           final int mode) {
                    this.x = x;
                    this.y = y;
                    this.mode = mode;
                    return this;
                }

                public Builder setActiveRegion(final Rect activeRegion) {
                    this.activeRegion = activeRegion;
                    return this;
                }

                /**
                 * Uses the screen-wide SCREEN_RECT instance itself, not a copy.
                 */
                public Builder setActiveRegion() {
                    return setActiveRegion(SCREEN_RECT);
                }

                /**
                 * An active region must be set first, either explicitly or with setActiveRegion();
                 * the assert only fires when Java assertions are enabled, and otherwise a null
                 * region passes into the Position.
                 */
                public Position build() {
                    assert activeRegion != null;
                    return new Position(gravity,
                            x,
                            y,
                            mode,
                            activeRegion);
                }
            }

            @Retention(RetentionPolicy.SOURCE)
            public @interface PositionGravity {
            }
        }
    }

    /**
     * Gson-mapped settings object; each field's JSON key is given by its SerializedName, and the
     * getters and setters touch one field each with no validation.
     */
    class AudioRecordConfig {
        /**
         * 默认录音文件保留天数，未配置时使用
         */
        private static final int DEFAULT_AUDIO_EXPIRED_DAY = 14;
        /**
         * Segment length in seconds, applied by createDefault.
         */
        public static final int DEFAULT_AUDIO_SEGMENT_LEN = 5;
        /**
         * Upper bound in seconds: 30 * 60 = 1800, that is 30 minutes.
         */
        public static final int MAX_AUDIO_SEGMENT_LEN = 30 * 60;
        private static final int DEFAULT_GUARD_TRAVEL_TIME_SPLIT = 30;
        private static final int DEFAULT_MAX_UPLOAD_RETRY = 5;
        /**
         * 默认申请权限超时时长，默认3分钟
         */
        public static final int DEFAULT_GRANT_PERMIS_TIMEOUT = 3 * 60;

        /**
         * 默认延长订单录音时长，默认10分钟
         */
        public static final int DEFAULT_PROLONGED_RECORD_TIME = 10 * 60;

        /**
         * Factor the *Millis getters use to turn stored seconds into milliseconds.
         */
        public static final int MILLIS_PER_SECOND = 1000;

        /**
         * 录音文件上传地址
         */
        @SerializedName("upload_url")
        private String mUploadUrl;

        /**
         * 上传失败后重试上传次数
         */
        @SerializedName("max_retry")
        private int mMaxUploadRetry;

        /**
         * 录音文件保留时长
         */
        @SerializedName("max_save_day")
        private int mAudioExpiredDay;

        /**
         * 录音文件切片时长
         */
        @SerializedName("auto_split_length")
        private int mAudioSegmentLen;

        /**
         * 敏感词上传接口
         */
        @SerializedName("sensitive_words_upload_url")
        private String mSensitiveWordsUploadUrl;

        /**
         * 申请麦克风权限超时时间，秒
         */
        @SerializedName("microphone_no_response_time")
        private int mGrantPermisTimeout;

        /**
         * 安心行程录音时长，秒
         */
        @SerializedName("guard_travel_split_length")
        private int mGuardTravelTimeSplit;

        /**
         * 延长订单录音时长，秒
         */
        @SerializedName("prolonged_duration")
        private int mProlongedRecordTime;

        /**
         * 第二延长录音时长，秒
         */
        @SerializedName("prolonged_duration2")
        private int mProlongedRecordTime2;

        /**
         * 麦克风屏蔽提示
         */
        @SerializedName("microphone_block")
        private MicrophoneBlock mMicrophoneBlock;

        /**
         * 默认创建配置对象
         */
        public static AudioRecordConfig createDefault() {
            // Only the fields set below get defaults; mProlongedRecordTime2 stays 0 and
            // mMicrophoneBlock stays null.
            AudioRecordConfig audioRecordConfig = new AudioRecordConfig();
            audioRecordConfig.setAudioSegmentLen(DEFAULT_AUDIO_SEGMENT_LEN);
            audioRecordConfig.setAudioExpiredDay(DEFAULT_AUDIO_EXPIRED_DAY);
            audioRecordConfig.setGuardTravelTimeSplit(DEFAULT_GUARD_TRAVEL_TIME_SPLIT);
            audioRecordConfig.setMaxUploadRetry(DEFAULT_MAX_UPLOAD_RETRY);
            audioRecordConfig.setGrantPermisTimeout(DEFAULT_GRANT_PERMIS_TIMEOUT);
            audioRecordConfig.setProlongedRecordTime(DEFAULT_PROLONGED_RECORD_TIME);
            // Explicitly null URLs mean a default config has no upload endpoints until the setters
            // provide them.
            audioRecordConfig.setUploadUrl(null);
            audioRecordConfig.setSensitiveWordsUploadUrl(null);
            return audioRecordConfig;
        }

        /**
         * 解析Json字符串为对象
         * <p>主线程调用或空字符串时抛出异常，解析失败返回null</p>
         */
        public static AudioRecordConfig parse(String jsonStr) throws NullPointerException, JsonParseException {
            // Comparing the main looper with the current thread's looper detects the UI thread; on
            // a background thread without a looper, myLooper() is null and the check passes.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw new IllegalStateException("Failed to create AudioRecordConfig instance, shouldn't be invoke in main-thread.");
            }

            // TextUtils.isEmpty covers both null and "", so both end in this NullPointerException
            // rather than reaching Gson.
            if (TextUtils.isEmpty(jsonStr)) {
                throw new NullPointerException("Failed to create AudioRecordConfig instance, because of empty jsonStr." );
            }

            AudioRecordConfig audioRecordConfig = null;
            try {
                // Gson builds the object through its no-argument constructor, so keys missing from
                // the JSON leave fields at 0 or null, not at the DEFAULT_ constants that
                // createDefault uses.
                audioRecordConfig = new Gson().fromJson(jsonStr, AudioRecordConfig.class);
            } catch (JsonParseException e) {
                // Malformed JSON raises JsonSyntaxException, a subclass of JsonParseException, so
                // it is caught here, logged and turned into a null result.
                Log.w("AudioRecordConfig", "Failed to parse AudioRecordConfig.", e);
            }
            // May be null both after a parse failure and when the JSON text is the literal null;
            // callers must check before use.
            return audioRecordConfig;
        }

        /**
         * 录音文件上传地址
         *
         * @return url
         */
        public String getUploadUrl() {
            return mUploadUrl;
        }

        public void setUploadUrl(String url) {
            mUploadUrl = url;
        }

        /**
         * 录音参数 -> 最大上传重试次数
         *
         * @return 最大上传重试次数
         */
        public int getMaxUploadRetry() {
            return mMaxUploadRetry;
        }

        public void setMaxUploadRetry(int count) {
            mMaxUploadRetry = count;
        }

        /**
         * 录音参数 -> 录音文件缓存保存天数
         *
         * @return 缓存天数
         */
        public int getAudioExpiredDay() {
            return mAudioExpiredDay;
        }

        public void setAudioExpiredDay(int day) {
            mAudioExpiredDay = day;
        }

        /**
         * 录音参数 -> 录音文件缓存分段时长，单位：秒
         *
         * @return 时长
         */
        public int getAudioSegmentLen() {
            return mAudioSegmentLen;
        }

        public void setAudioSegmentLen(int duration) {
            mAudioSegmentLen = duration;
        }

        public void setGuardTravelTimeSplit(int duration) {
            mGuardTravelTimeSplit = duration;
        }

        public int getGuardTravelTimeSplit() {
            return mGuardTravelTimeSplit;
        }

        /**
         * 录音参数 -> 录音敏感词汇语音转文字后上传地址
         *
         * @return 敏感次上传地址
         */
        public String getSensitiveWordsUploadUrl() {
            return mSensitiveWordsUploadUrl;
        }

        public void setSensitiveWordsUploadUrl(String url) {
            mSensitiveWordsUploadUrl = url;
        }

        /**
         * 申请麦克风权限超时时间，毫秒
         */
        public int getGrantPermisTimeoutMillis() {
            // Seconds times 1000 in int arithmetic: the default of 180 seconds gives 180000 ms,
            // and values above 2147483 seconds overflow.
            return mGrantPermisTimeout * MILLIS_PER_SECOND;
        }

        public void setGrantPermisTimeout(int duration) {
            mGrantPermisTimeout = duration;
        }

        public int getProlongedRecordTimeMillis() {
            // The default of 600 seconds yields 600000 ms; it returns 0 when the JSON omitted
            // prolonged_duration.
            return mProlongedRecordTime * MILLIS_PER_SECOND;
        }

        public void setProlongedRecordTime(int duration) {
            mProlongedRecordTime = duration;
        }

        public int getProlongedRecordTime2Millis() {
            // createDefault never sets this value, so it returns 0 unless JSON or
            // setProlongedRecordTime2 supplies one.
            return mProlongedRecordTime2 * MILLIS_PER_SECOND;
        }

        public void setProlongedRecordTime2(int duration) {
            mProlongedRecordTime2 = duration;
        }

        public MicrophoneBlock getMicrophoneBlock() {
            return mMicrophoneBlock;
        }

        public void setMicrophoneBlock(MicrophoneBlock microphoneBlock) {
            mMicrophoneBlock = microphoneBlock;
        }

        /**
         * Serializable and Gson-mapped; the fields map to the keys text, tts, time_arr and flag,
         * and the accessors pass values through unchanged.
         */
        public static class MicrophoneBlock implements Serializable {
            @SerializedName("text")
            private String mText;
            @SerializedName("tts")
            private String mTts;
            /**
             * The getter and setter hand out and store this array reference itself, so changes
             * made through either side are seen by the other.
             */
            @SerializedName("time_arr")
            private int[] mTimeArr;
            @SerializedName("flag")
            private  int mFlag;

            public String  getText() {
                return mText;
            }

            public void setText(String text) {
                mText = text;
            }

            public String getTts() {
                return mTts;
            }

            public void setTts(String tts) {
                mTts = tts;
            }

            public int[] getTimeArr() {
                return mTimeArr;
            }

            public void setTimeArr(int[] timeArr) {
                mTimeArr = timeArr;
            }

            public int getFlag() {
                return mFlag;
            }

            public void setFlag(int flag) {
                mFlag = flag;
            }

            @Override
            public String toString() {
                // Arrays.toString prints "null" for a missing array, so this works on a partly
                // filled instance.
                return "MicrophoneBlock{" +
                        "mText=" + mText +
                        ", mTts=" + mTts +
                        ", mTitmeArr=" + Arrays.toString(mTimeArr) +
                        ", mFlag=" + mFlag +
                        '}';
            }
        }

        @Override
        public String toString() {
            return "AudioRecordConfig{" +
                    "mUploadUrl='" + mUploadUrl + '\'' +
                    ", mMaxUploadRetry=" + mMaxUploadRetry +
                    ", mAudioExpiredDay=" + mAudioExpiredDay +
                    ", mAudioSegmentLen=" + mAudioSegmentLen +
                    ", mSensitiveWordsUploadUrl=" + mSensitiveWordsUploadUrl +
                    ", mGrantPermisTimeout=" + mGrantPermisTimeout +
                    ", mProlongedRecordTime=" + mProlongedRecordTime +
                    ", mMicrophoneBlock=" + mMicrophoneBlock +
                    '}';
        }
    }

    /**
     * 开始录音
     */
    void start(Activity activity, String bizId);

    /**
     * Overload taking a SuccessCallback, whose onSuccess receives a RecordServiceProvider.
     */
    void start(SuccessCallback sc);

    boolean isRecording();

    /**
     * Declared alongside start and isRecording; what is freed depends on the implementation.
     */
    void release();

    /**
     * 录音控制区
     */
    RecordController getController();

    ActivityController getActivityController();

    /**
     * BI打点
     */
    EventReporter getEventReporter();

    /**
     * Returns the ServingApi contract declared above.
     */
    ServingApi getServingApi();

    /**
     * Returns a ServingProvider; ServingApi is the contract declared in this interface.
     */
    ServingProvider getServing();

    /**
     * 获取业务差异化配置
     */
    AudioRecordConfig getConfig();

}
