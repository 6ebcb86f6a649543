/*
 * Contract for building a Dialog for an Activity from an integer code and a second int, optionally
 * with a cancel listener, and for reading a code from a Context. Each CODE_ constant equals its
 * own suffix, covering 0 through 20.
 */
package com.didi.common.map;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public interface DialogProvider {

    int CODE_20 = 20;
    int CODE_7 = 7;
    int CODE_9 = 9;
    int CODE_3 = 3;
    int CODE_19 = 19;
    int CODE_11 = 11;
    int CODE_14 = 14;
    int CODE_18 = 18;
    int CODE_13 = 13;
    int CODE_10 = 10;
    int CODE_8 = 8;
    int CODE_2 = 2;
    int CODE_0 = 0;
    int CODE_16 = 16;
    int CODE_15 = 15;
    int CODE_17 = 17;
    int CODE_5 = 5;
    int CODE_6 = 6;
    int CODE_4 = 4;
    int CODE_1 = 1;
    Dialog createDialog(Activity activity, int code, int what);
    Dialog createDialog(Activity activity, int code, int what, DialogInterface.OnCancelListener listener);
    int getCode(Context context);
}
