/*
 * Shows a dialog pinned to the bottom of the screen, with title, content and button text taken
 * from a nested Bundle, and reports the outcome through the listener passed to onCreate. onCreate
 * builds and configures the dialog but does not display it, show displays it, and onDestroy
 * dismisses it. The confirmed flag is shared by the button handler and the dismiss listener. A
 * confirm reports code 0, and any dismissal without a prior confirm reports code 2, so a confirmed
 * dialog never also reports code 2.
 */
package com.didi.greatwall.frame.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.didi.greatwall.protocol.BaseComponent;
import com.didi.greatwall.protocol.Component;
import com.didi.greatwall.protocol.ComponentListener;
import com.didi.greatwall.util.log.Logger;
import com.didi.safety.god.frame.R;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.util.List;

@ServiceProvider(alias = BottomDialogComponent.NAME, value = Component.class)
public class BottomDialogComponent extends BaseComponent {

    public static final String NAME = "BOTTOM_DIALOG";

    private Dialog dialog;
    private TextView titleView;
    private TextView contentView;
    private Button confirmButton;

    private boolean confirmed;
    private Logger log = Logger.getInstance();

    @Override
    public void onCreate(Context context, Bundle bundle, final ComponentListener callback) {
        log.info(NAME + " component onCreate......");

        // The inner Bundle under "key" plus NAME, that is "keyBOTTOM_DIALOG", must be present,
        // because params is dereferenced below without a null check.
        Bundle params = bundle.getBundle("key" + NAME);

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.greatwall_bottom_dialog, null);
        confirmButton = (Button) dialogView.findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel dismiss listener
                confirmed = true;

                // The handler only reports code 0 and does not close the dialog; it stays visible
                // until dismissed, for example by onDestroy.
                callback.onFinish(0, null);
            }
        });
        titleView = (TextView) dialogView.findViewById(R.id.title);
        this.contentView = (TextView) dialogView.findViewById(R.id.content);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM);

        // A transparent window background lets the inflated layout's own background show at the
        // edges.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = dialogWindow.getWindowManager();
        // The window is half the display height and the full display width, so on a 1920x1080
        // display it is 960 high and 1080 wide.
        lp.height = (m.getDefaultDisplay().getHeight() / 2);
        lp.width = (m.getDefaultDisplay().getWidth());
        dialogWindow.setAttributes(lp);
        // Outside touches cannot close the dialog, so dismissal comes from other paths such as
        // onDestroy.
        dialog.setCanceledOnTouchOutside(false);


        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Any dismissal before a confirm is reported as code 2, including the one caused
                // by onDestroy.
                if (!confirmed) {
                    callback.onFinish(2, null);
                }
            }
        });

        List<String> title = params.getStringArrayList("title");
        List<String> cont = params.getStringArrayList("cont");
        List<String> btns = params.getStringArrayList("button");

        // Only the first element of each list is used; a null or empty list keeps the text defined
        // in the layout.
        if (title != null && !title.isEmpty()) {
            titleView.setText(title.get(0));
        }
        if (cont != null && !cont.isEmpty()) {
            this.contentView.setText(cont.get(0));
        }
        if (btns != null && !btns.isEmpty()) {
            confirmButton.setText(btns.get(0));
        }
    }

    @Override
    public void show() {
        // dialog is assigned only in onCreate, so onCreate must run before show.
        dialog.show();
    }

    @Override
    public void onDestroy() {
        log.info(NAME + " component onDestroy......");

        // Dismissing fires the dismiss listener, so destroying an unconfirmed dialog reports code
        // 2 to the callback.
        dialog.dismiss();
    }
}
