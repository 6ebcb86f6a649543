/*
 * Extends the base message dialog fragment so that its message text comes back after the fragment
 * is recreated, and so that cancel events reach an optional listener. setContent keeps the text in
 * a field, onSaveInstanceState writes it under one bundle key, and both onActivityCreated and
 * onViewStateRestored read it back and hand it to the base class again.
 */
package com.didi.sdk.fastframe.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import com.didi.sdk.view.dialog.MessageDialogFragment;

/**
 * MessageDialogFragment that keeps its message across state restore.
 */
public class MessageDialog extends MessageDialogFragment {

    private static final String MESSAGE_KEY = "message";
    private String message;
    private DialogInterface.OnCancelListener cancelListener = null;

    @Override
    public void setContent(String message, boolean cancelAble) {
        this.message = message;
        this.setCancelable(cancelAble);
        super.setContent(message, cancelAble);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(MESSAGE_KEY, message);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        restoreMessage(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoreMessage(savedInstanceState);
    }

    private void restoreMessage(Bundle savedInstanceState) {
        // On a first creation the bundle is null and the content given to setContent stays as it
        // is; on restore the cancelable flag is taken from the fragment, which setContent also
        // set.
        if (savedInstanceState == null) return;
        message = savedInstanceState.getString(MESSAGE_KEY);
        super.setContent(message, isCancelable());
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            // Called on cancel only, not on a plain dismiss, and passes the fragment's current
            // dialog rather than the argument.
            cancelListener.onCancel(getDialog());
        }
    }
}
