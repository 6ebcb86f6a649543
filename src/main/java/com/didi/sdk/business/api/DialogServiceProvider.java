/*
 * Defines the dialog contract the modules call through DialogService. A caller fills a DialogInfo,
 * directly or through its Builder, and optionally gives it buttons made by
 * DialogButtonInfo.Builder. It then passes the info to showDialog. A factory for the info's style
 * turns it into a fragment, and taps come back through ButtonClickCallback or, in the callback
 * variant, through InterceptCallback. The two callback fields are transient, so a DialogInfo
 * restored from serialized form carries none.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The dialogs the modules show: what a dialog holds (DialogInfo) and how its buttons report back.
 * Button types: 1 ok, 2 cancel, 3 keep the dialog open.
 */
public interface DialogServiceProvider {

    /** Shows the dialog on the context when it is a live FragmentActivity; null when not shown. */
    DialogFragment showDialog(Context context, DialogInfo info);

    /** As above; the ok button reports onAccess, the others (and back, timeout) onCancel. */
    <T> DialogFragment showDialog(Activity activity, DialogInfo info, InterceptCallback<T> callback);

    /**
     * The cancelable flag is handed on to the loading dialog's implementation.
     */
    void showLoading(Activity activity, boolean cancelable);

    void hideLoading(Activity activity);

    void dismissLoading(Activity activity);

    /** Reports a tapped button: its type, its scheme action and its key. */
    interface ButtonClickCallback {
        /**
         * The type is the button's type (1, 2 or 3), the scheme type is the button's scheme_type,
         * and the key is the button's key.
         */
        void onClick(int type, int schemeType, String key);
    }

    interface OnClickListener extends ButtonClickCallback {
    }

    interface InterceptCallback<T> {
        void onAccess(String dialogOrderId, T data, String key);

        void onCancel(String dialogOrderId, T data, String key);
    }

    /**
     * Empty defaults, so a caller overrides only the outcome it cares about.
     */
    abstract class InterceptCallbackAdapter<T> implements InterceptCallback<T> {
        @Override
        public void onAccess(String dialogOrderId, T data, String key) {
        }

        @Override
        public void onCancel(String dialogOrderId, T data, String key) {
        }
    }

    /** Builds the dialog fragment of one style for a DialogInfo. */
    interface DialogFactory {
        /**
         * Each call is expected to build a new fragment from the given info.
         */
        DialogFragment create(DialogInfo info);
    }

    /**
     * Plain public fields with defaults of 0, null or false, except cancelable and the TrackEvent
     * params map.
     */
    class DialogInfo implements Serializable {
        /** 1: centre notice; otherwise a bottom dialog. */
        public int style;
        public String title;
        public String content;
        public String icon;
        public String highColor;
        public int showHeader;
        public int titleGravity;
        public int contentGravity;
        public int contentMaxLineCount;
        /** Milliseconds the dialog stays before it dismisses itself; 0 for no timer. */
        public long showTime;
        /**
         * True unless a caller sets it to false.
         */
        public boolean cancelable = true;
        public String pageShowTts;
        public TrackEvent pageShowEvent;
        /**
         * Stays null until addButton is called; shown in the order the buttons were added.
         */
        public ArrayList<DialogButtonInfo> button;
        /**
         * Not serialized; it is lost when the info is restored, and the callback variant of
         * showDialog overwrites it.
         */
        public transient ButtonClickCallback btnClickCallback;
        public transient CloseClickCallBack closeClickCallBack;

        public interface CloseClickCallBack {
            void onClick();
        }

        public static class TrackEvent implements Serializable {
            public String id;
            /**
             * Starts empty rather than null, so callers can put values without a check.
             */
            public HashMap<String, Object> params = new HashMap<>();

            public TrackEvent(String id) {
                this.id = id;
            }
        }

        public static class ExtraInfo implements Serializable {
            public String faceBizCode;
            public String faceSessionId;
            public String greatId;
        }

        public static class DialogButtonInfo implements Serializable {
            public String text;
            public int type;
            public int scheme_type;
            public String url;
            public String key;
            /**
             * Marks the emphasised button; DialogButtonInfo.Builder sets it through setPrimary.
             */
            public boolean is_highlight;
            public boolean notice;
            public String noticeParam;
            public ExtraInfo extraInfo;
            public TrackEvent clickEvent;

            /**
             * Returns the notice flag as it is set.
             */
            public boolean hasNotice() {
                return notice;
            }

            /**
             * Sets only the type, text and highlight; every other field keeps its default.
             */
            public static class Builder {
                private final DialogButtonInfo info = new DialogButtonInfo();

                public Builder setType(int type) {
                    info.type = type;
                    return this;
                }

                public Builder setText(String text) {
                    info.text = text;
                    return this;
                }

                public Builder setPrimary(boolean primary) {
                    info.is_highlight = primary;
                    return this;
                }

                /**
                 * Returns the same instance on every call, so setters called after build still
                 * change the built button.
                 */
                public DialogButtonInfo build() {
                    return info;
                }
            }
        }

        /**
         * Like the button builder, build returns the one instance it has been filling.
         */
        public static class Builder {
            private final DialogInfo info = new DialogInfo();

            public Builder setTitle(String title) {
                info.title = title;
                return this;
            }

            public Builder setContent(String content) {
                info.content = content;
                return this;
            }

            /**
             * The same field as setContent; whichever is called last wins.
             */
            public Builder setMessage(String message) {
                return setContent(message);
            }

            /**
             * Creates the list on first use.
             */
            public Builder addButton(DialogButtonInfo button) {
                if (info.button == null) {
                    info.button = new ArrayList<>();
                }
                info.button.add(button);
                return this;
            }

            /**
             * The callback variant of showDialog replaces this listener.
             */
            public Builder setOnClickListener(ButtonClickCallback listener) {
                info.btnClickCallback = listener;
                return this;
            }

            public DialogInfo build() {
                return info;
            }
        }
    }
}
