/*
 * Wraps the base safety guard view for the driver app: on construction it sets the displayed text
 * and icon, installs an ISceneParameters callback that reads the token, order id, common request
 * fields, business id and language from the app's services, and installs a SafetyEventListener for
 * call and web-page events. A call event goes through dialPhone, which shows a confirm dialog on
 * the top activity and opens the dialer only on confirm. The dialogShowing flag is shared between
 * dialPhone and the dialog callbacks so that only one confirm dialog is open at a time. Clicks on
 * the view are tracked before the base class handles them.
 */
package com.didi.sdk.business.audiorecorder.guardview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppInfoService;
import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.DeviceInfoService;
import com.didi.sdk.business.api.DialogService;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.LocationModel;
import com.didi.sdk.business.api.LocationToggleHelper;
import com.didi.sdk.business.api.WebPageLauncher;
import com.didi.sdk.business.api.serving.ServingServiceProvider;
import com.didi.sdk.business.audiorecorder.R;
import com.didi.sdk.business.audiorecorder.utils.TrackUtil;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.didi.sdk.tools.utils.StringUtil;
import com.ride.sdk.safetyguard.api.ISceneParameters;
import com.ride.sdk.safetyguard.api.SafetyEventListener;
import com.ride.sdk.safetyguard.api.SafetyGuardView;
import com.ride.sdk.safetyguard.business.SafetyGuardViewInterface;

import java.util.HashMap;
import java.util.Map;

public class DriverSafetyGuardView extends SafetyGuardView {
    /**
     * Constructor context, kept for starting the dial intent and for opening web pages from the
     * event listener.
     */
    private Context context;

    /**
     * The one- and two-argument constructors chain to the three-argument one, so every
     * construction path runs the same setup.
     */
    public DriverSafetyGuardView(Context context) {
        this(context, null);
    }

    public DriverSafetyGuardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DriverSafetyGuardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The third ViewModel argument is passed as -1 unchanged.
        update(new SafetyGuardViewInterface.ViewModel(getResources().getString(R.string.safety_center_content),
                R.drawable.icon_safety_guard, -1));

        // Every method reads its service at call time, so nothing here is cached; each call
        // reflects current driver, order and location state.
        setParametersCallback(new ISceneParameters() {
            @Override
            public String getToken() {
                return DriverInfoService.getInstance().getSafetyToken();
            }

            @Override
            public String getOrderId() {
                return ServingServiceProvider.getInstance().getServing().getOrderId();
            }

            @Override
            public Map<String, String> getCommonParameters() {
                // With no last location, lat and lng both become "0.0", so the map always holds
                // both keys.
                LocationModel.Location lastLocation = LocationToggleHelper.getInstance().getLastLocation();
                Map<String, String> param = new HashMap<>();
                param.put("city_id", LocationToggleHelper.getInstance().getCityId());
                param.put("lat", lastLocation == null ? "0.0" : String.valueOf(lastLocation.lat));
                param.put("lng", lastLocation == null ? "0.0" : String.valueOf(lastLocation.lng));
                param.put("lang", DeviceInfoService.getInstance().getLanguage());
                param.put("app_version", AppInfoService.getInstance().getAppVersion());
                param.put("app_id", AppInfoService.getInstance().getAppId());
                // getToken is a different DriverInfoService value from the getSafetyToken returned
                // by getToken() above; it is added only when non-empty, otherwise the key is
                // absent.
                String token = DriverInfoService.getInstance().getToken();
                if (!StringUtil.isEmpty(token)) {
                    param.put("token", token);
                }
                param.put("channel", AppInfoService.getInstance().getChannel());
                param.put("imei", DeviceInfoService.getInstance().getImei());
                param.put("mobile_type", DeviceInfoService.getInstance().getMobileType());
                // os_type, map_type and access_key_id are fixed strings, not read from any
                // service.
                param.put("os_type", "android");
                param.put("os_version", Build.VERSION.RELEASE);
                param.put("network_type", DeviceInfoService.getInstance().getNetworkType());
                param.put("map_type", "soso");
                param.put("access_key_id", "4");
                param.put("company_id", AppInfoService.getInstance().getCompanyId());
                return param;
            }

            @Override
            public int getBusinessId() {
                return DriverInfoService.getInstance().getBusinessId();
            }

            @Override
            public String getLanguage() {
                // Always "zh-CN", independent of the device language sent as "lang" in the common
                // parameters.
                return "zh-CN";
            }
        });

        setSceneEventListener(new SafetyEventListener() {
            @Override
            public void onCallClick(int i, String phoneNum) {
                // A null or empty number is ignored, so no dialog appears.
                if (!TextUtils.isEmpty(phoneNum)) {
                    dialPhone(phoneNum);
                }
            }

            @Override
            public void onOpenWebView(String title, String url, int i) {
                // Opens the page with the view's own context, not the top activity.
                WebPageLauncher.getInstance().openWebPage(context, url, title);
            }
        });
    }

    /**
     * True from the moment a confirm dialog is requested until its confirm or cancel callback
     * runs; while true, further call events are dropped.
     */
    private boolean dialogShowing = false;


    private void dialPhone(final String phoneNum) {
        // The dialog needs a live host; if the top activity is invalid nothing happens and the
        // flag stays false.
        FragmentActivity topActivity = ContextProviderService.getInstance().getTopActivity();
        if (ActivityUtils.isInvalid(topActivity)) {
            return;
        }
        if (dialogShowing) {
            return;
        }
        // Set before the dialog is shown so a second tap arriving meanwhile returns early.
        dialogShowing = true;
        // The message is the number itself; the cancel button is built with type 2 and the bold
        // confirm button with type 1.
        DialogServiceProvider.DialogInfo dialogInfo = new DialogServiceProvider.DialogInfo.Builder()
                .setMessage(String.valueOf(phoneNum))
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setType(
                        2).setText(
                        topActivity.getString(R.string.cancel)
                ).build())
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo
                        .Builder()
                        .setType(1)
                        .setBold(true)
                        .setText(topActivity.getString(R.string.confirm))
                        .build())
                .build();
        DialogService.getInstance().showDialog(topActivity, dialogInfo, new DialogServiceProvider.Callback<Object>() {
            @Override
            public void onConfirm(String s, Object o, String s1) {
                dialogShowing = false;
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNum));
                context.startActivity(intent);
            }

            @Override
            public void onCancel(String s, Object o, String s1) {
                dialogShowing = false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tracking runs first, so the click is recorded even though the base class decides what
        // the click does.
        TrackUtil.trackGuardClick();
        super.onClick(v);
    }
}
