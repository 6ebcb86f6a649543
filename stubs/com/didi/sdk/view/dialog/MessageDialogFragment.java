package com.didi.sdk.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for the outside view SDK's message dialog: a DialogFragment that shows one message
 * (an AlertDialog with the message and no buttons).
 */
public class MessageDialogFragment extends DialogFragment {

    private String content;

    public void setContent(String message, boolean cancelAble) {
        content = message;
        setCancelable(cancelAble);
        if (getDialog() instanceof AlertDialog) {
            ((AlertDialog) getDialog()).setMessage(message);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setMessage(content).create();
    }
}
