/*
 * Interfaces that split the signing flow between a view and a listener. SignView exposes the host
 * context and activity plus message, error, status and navigation output. SignListener receives
 * sign results, error codes, sign info, auto-pay changes and step updates.
 */
package com.didi.payment.sign.contract;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.sign.sdk.sign.SignData;
import com.didi.payment.sign.server.bean.AutoPayInfo;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;

/**
 * Sign contract
 */
public interface SignContract {

    interface SignView {
        Context getContext();

        FragmentActivity getActivity();

        void showMessage(String message);

        /**
         * This overload takes an image URL and an error flag instead of plain message text.
         */
        void showMessage(String imgUrl, boolean isError);

        void showError(String msg);

        void showStatus(SignStatus status);

        void navigateTo(String url);

        void openUrl(String url);

        void finish();
    }

    interface SignListener {
        void onSignComplete(SignData result);

        void onError(int errorCode);

        /**
         * Carries the sign info together with an error code in a single callback.
         */
        void onSignInfo(SignInfo result, int errorCode);

        void onAutoPayChanged(AutoPayInfo result, boolean success);

        void onResult(int status);

        void onStep(int status);
    }
}
