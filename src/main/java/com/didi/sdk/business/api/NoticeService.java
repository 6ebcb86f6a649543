package com.didi.sdk.business.api;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Sends a notice to the app's modules as a local broadcast (ACTION_NOTICE, text in EXTRA_NOTICE). */
public class NoticeService {

    public static final String ACTION_NOTICE = "com.didi.sdk.business.api.NOTICE";
    public static final String EXTRA_NOTICE = "notice";

    private static final NoticeService INSTANCE = new NoticeService();

    public static NoticeService getInstance() {
        return INSTANCE;
    }

    /**
     * Only receivers registered with LocalBroadcastManager in this app get it; they read the text
     * with getStringExtra(EXTRA_NOTICE).
     */
    public void sendNotice(String notice) {
        LocalBroadcastManager.getInstance(ContextProviderService.getInstance().getAppContext())
                .sendBroadcast(new Intent(ACTION_NOTICE).putExtra(EXTRA_NOTICE, notice));
    }
}
