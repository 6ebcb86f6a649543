/*
 * Shows a centered custom toast built from one inflated layout, with a message line, a sub-line
 * and a status icon. The view and the Toast are created lazily on the first showToast call and
 * kept in static fields. Later calls only update the text and icon and show the same Toast again.
 */
package com.sdk.address.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.address.R;

public class ToastUtil {

    /**
     * Shared static views that initToast fills together, so a non-null toast means the views exist
     * as well.
     */
    private static View toastView;
    private static TextView contentView;
    private static TextView subContentView;
    private static ImageView iconView;
    private static Toast toast;

    private static Toast pendingToast;
    private static TextView unusedTextView;
    private static TextView spareTextView;
    private static ImageView secondaryIconView;
    private static View defaultToastView;

    public static enum IconType {
        INFO, COMPLETE, ERROR;
    }

    private static void initToast(Context context) {
        toastView = LayoutInflater.from(context).inflate(R.layout.poi_one_addrss_report_common_toast, null);
        iconView = toastView.findViewById(R.id.imgViewIcon);
        contentView = toastView.findViewById(R.id.txtViewContent);
        subContentView = toastView.findViewById(R.id.subContent);

        toast = new Toast(context);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * The enum is matched by comparing names as strings. A null type falls back to the info icon,
     * and because each constant has its own branch, every non-null value sets an icon.
     */
    private static void setIcon(Context context, IconType iconType, ImageView iconView) {
        if (iconType == null) {
            // 默认为INFO
            iconView
                    .setBackgroundDrawable(context.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_info));
        } else {
            if (IconType.INFO.toString().equals(iconType.name())) {
                iconView.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.poi_one_address_toast_icon_info));

            } else if (IconType.COMPLETE.toString().equals(iconType.name())) {
                iconView.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.poi_one_address_toast_icon_complete));

            } else if (IconType.ERROR.toString().equals(iconType.name())) {
                iconView.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.poi_one_address_toast_icon_error));
            }
        }
    }

    public static void showToast(Context context, String message) {
        // The views are built from the application context and not from the caller's, so the
        // static fields never hold a finished activity. This also means the layout is inflated
        // with the application's theme.
        context = context.getApplicationContext();

        if (toast == null) {
            initToast(context);
        }
        contentView.setText(message);
        // The shared view is reused, so the sub-line is hidden again on every call. This method
        // always uses the complete icon and the short duration.
        subContentView.setVisibility(View.GONE);

        setIcon(context, IconType.COMPLETE, iconView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

}
