/*
 * A safety-guard button built on SafetyGuardView. The constructor sets the button's text and icon,
 * then registers two callbacks. The parameter callback supplies the token, order id, common
 * request parameters, driver id and a language. The event listener turns call events into a
 * confirmed dial and web events into a page launch. Each click is tracked before the superclass
 * handles it.
 */
package com.peltelin.driver.init.safetyguard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.DialogService;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.DeviceInfoService;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.LocationModel;
import com.didi.sdk.business.api.LocationToggleHelper;
import com.didi.sdk.business.api.WebPageLauncher;
import com.didi.sdk.business.api.AppInfoService;
import com.didi.sdk.business.api.serving.ServingProvider;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.didi.sdk.tools.utils.StringUtils;
import com.peltelin.driver.R;
import com.ride.sdk.safetyguard.api.ISceneParameters;
import com.ride.sdk.safetyguard.api.SafetyEventListener;
import com.ride.sdk.safetyguard.api.SafetyGuardView;
import com.ride.sdk.safetyguard.business.SafetyGuardViewInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义安全按钮
 */

public class DriverSafetyGuardView extends SafetyGuardView {

    public DriverSafetyGuardView(Context context) {
        this(context, null);
    }

    public DriverSafetyGuardView(Context context, AttributeSet attrs) {
        // No theme attribute is used as the default style when inflated from XML.
        this(context, attrs, 0);
    }

    /**
     * Kept so the event callbacks can start the dialer and launch web pages long after
     * construction.
     */
    private Context context;

    public DriverSafetyGuardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // Shows the safety-center text and icon as soon as the view is built.
        update(new SafetyGuardViewInterface.ViewModel(getResources().getString(R.string.safety_center_content), R.drawable.icon_safety_guard, -1));

        // Each getter reads the current value from its service when it is called and caches
        // nothing, so a token or order change after construction is still reflected.
        setParametersCallback(new ISceneParameters() {
            @Override
            public String getToken() {
                return DriverInfoService.getInstance().getToken();
            }

            @Override
            public String getOrderId() {
                return ServingProvider.getInstance().getServing().getOrderId();
            }

            @Override
            public Map<String, String> getCommonParameters() {
                // The last location may be null; lat and lng then fall back to the string "0.0".
                LocationModel.LocationInfo locationInfo = LocationToggleHelper.getInstance().getLastLocation();
                Map<String, String> params = new HashMap<>();
                params.put("city_id", LocationToggleHelper.getInstance().getCityId());
                params.put("lat", locationInfo != null ? String.valueOf(locationInfo.lat) : "0.0");
                params.put("lng", locationInfo != null ? String.valueOf(locationInfo.lng) : "0.0");
                params.put("lang", DeviceInfoService.getInstance().getLanguage());
                params.put("app_version", AppInfoService.getInstance().getAppVersion());
                params.put("app_id", AppInfoService.getInstance().getAppId());
                // The token key is added only when the access token is non-empty, so an empty
                // token leaves the key absent rather than blank.
                String token = DriverInfoService.getInstance().getAccessToken();
                if (!StringUtils.isEmpty(token)) {
                    params.put("token", token);
                }

                params.put("channel", AppInfoService.getInstance().getChannel());
                params.put("imei", DeviceInfoService.getInstance().getImei());
                params.put("mobile_type", DeviceInfoService.getInstance().getMobileType());
                params.put("os_type", "android");
                params.put("os_version", Build.VERSION.RELEASE);
                params.put("network_type", DeviceInfoService.getInstance().getNetworkType());
                params.put("map_type", "soso");
                params.put("access_key_id", "4");
                params.put("company_id", AppInfoService.getInstance().getCompanyId());
                return params;
            }

            @Override
            public int getBusinessId() {
                // The business id is the driver id.
                return DriverInfoService.getInstance().getDriverId();
            }

            @Override
            public String getLanguage() {
                // Fixed to "zh-CN", while the "lang" common parameter comes from the device
                // language.
                return "zh-CN";
            }
        });
        setSceneEventListener(new SafetyEventListener() {
            @Override
            public void onCallClick(int i, String phone) {
                // A null or empty number is ignored and no dialog is shown.
                if (!TextUtils.isEmpty(phone)) {
                    dialPhone(phone);
                }
            }

            @Override
            public void onOpenWebView(String url, String title, int closeTypeMask) {
                // Opens the url with the given title using the context captured at construction.
                WebPageLauncher.getInstance().launch(context, title, url);
            }
        });
    }

    /**
     * Prevents a second confirmation dialog from stacking on an open one. Only onConfirm and
     * onCancel clear it.
     */
    private boolean dialogShowing = false;

    /**
     * The dialog needs a live top activity. The dialog shows the number with a cancel button (type
     * 2) and a highlighted confirm button (type 1). Only confirm opens the dialer.
     */
    private void dialPhone(final String phone) {
        FragmentActivity topActivity = ContextProviderService.getInstance().getTopActivity();
        if (ActivityUtils.isActivityUnavailable(topActivity)) {
            return;
        }

        if (dialogShowing) {
            return;
        }

        // Set before the dialog is shown, so a quick second tap returns at the dialogShowing
        // check.
        dialogShowing = true;

        DialogService.getInstance()
            .showDialog(topActivity, new DialogServiceProvider.DialogInfo.Builder()
                    .setMessage("" + phone)
                    .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                            .setType(2)
                            .setText(topActivity.getString(R.string.cancel))
                            .build())
                    .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                            .setType(1)
                            .setHighlighted(true)
                            .setText(topActivity.getString(R.string.confirm))
                            .build())
                    .build(),
                new DialogServiceProvider.Callback<Object>() {
                    @Override
                    public void onConfirm(String requestCode, Object input, String source) {
                        dialogShowing = false;

                        // ACTION_DIAL only opens the dialer with the number filled in. The user
                        // still has to press call.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:" + phone));
                        context.startActivity(dialIntent);
                    }

                    @Override
                    public void onCancel(String requestCode, Object input, String source) {
                        dialogShowing = false;
                    }
                });
    }

    /**
     * The click is recorded before the superclass handles it, so it is counted even if that
     * handling opens a new screen.
     */
    @Override
    public void onClick(View v) {
        //埋点
        TrackUtil.trackGuardClick();
        super.onClick(v);
    }
}
