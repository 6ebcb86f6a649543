/*
 * Shows a draggable floating view in its own window through WindowManager, and shows it only when
 * the overlay permission that each subclass checks and requests for its API level is held. create
 * picks the subclass by SDK version. show attaches the view only when permission is held, and drag
 * events both move the window and save the position through LatestLocTask. checkAndShow either
 * reports success, shows a permission dialog limited by a per-driver count and interval, or posts
 * a settings message instead. Attachment state lives in attached, and layoutParams is built on the
 * first show and then reused.
 */
package com.didi.sdk.business.assistantwindow.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.BusinessLogger;
import com.didi.sdk.business.api.ConfigManager;
import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.DialogService;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.api.ExperimentManager;
import com.didi.sdk.business.api.FloatPermissionDialog;
import com.didi.sdk.business.api.KeyValueStore;
import com.didi.sdk.business.api.PayMessageDispatcher;
import com.didi.sdk.business.api.UriSchemeConfig;
import com.didi.sdk.business.assistantwindow.AssistantWindowTracker;
import com.didi.sdk.business.assistantwindow.FlavorAssistantWindow;
import com.didi.sdk.business.assistantwindow.FloatWindowContract;
import com.didi.sdk.business.assistantwindow.R;
import com.didi.sdk.foundation.tools.FloatPermissionHelper;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.didi.sdk.tools.utils.ThreadUtils;
import com.peltelin.driver.util.SystemServiceUtil;

/**
 * 悬浮窗的权限判断和布局参数设置
 */
public abstract class FloatWindowAdapter implements FloatWindowContract.Presenter {

    public static final String FLOAT_SETTING_SYSTEM = "float_setting_system";

    public static final String FLOAT_SETTING = "float_setting";

    private static final String TAG = "FloatWindowAdapter -> ";
    private static final int requestCode = 200;

    /**
     * Compared directly with differences of getCurrentTime(), so 72 * 60 * 60 = 259200 is in
     * whatever unit that provider returns.
     */
    private static final long permissionRequestInterval = 72 * 60 * 60L;

    /**
     * Checks run from the newest API level down, so each device gets the first matching subclass;
     * below ICE_CREAM_SANDWICH_MR1 callers get null and must check for it.
     */
    public static FloatWindowAdapter create(Context context, KeyValueStore.Storage storage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new OverlayFloatWindowAdapter(context, storage);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new MarshmallowFloatWindowAdapter(context, storage);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return new KitKatFloatWindowAdapter(context, storage);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            return new PhoneFloatWindowAdapter(context, storage);
        }

        return null;
    }

    protected final Context appContext;
    private final KeyValueStore.Storage storage;

    private final WindowManager windowManager;
    private final LatestLocTask latestLocTask;

    private static final String requestPermissionCountKey = "requestPermissionCount";
    private static final String requestPermissionTimeKey = "requestPermissionTime";


    private FloatView floatView;
    private WindowManager.LayoutParams layoutParams;

    @FloatWindowContract.Presenter.Mode
    private int mode = 0;

    /**
     * True only after addView succeeded and until hide(); show and hide check it so the view is
     * not added twice or removed while detached.
     */
    private boolean attached = false;

    private String jobName = "";
    private static final int maxPermissionRequests = 3;

    /**
     * Loaded once in the constructor, then kept in step with storage by incrementRequestCount and
     * saveRequestTime.
     */
    private int requestCount;
    private long requestTime;

    FloatWindowAdapter(Context context, KeyValueStore.Storage storage) {
        this.appContext = context.getApplicationContext();
        this.storage = storage;

        this.windowManager = (WindowManager) SystemServiceUtil.getService(appContext, Context.WINDOW_SERVICE);
        this.latestLocTask = new LatestLocTask(storage);
        // The count and time keys carry the driver id, so each driver has their own request
        // history; the location keys in LatestLocTask do not.
        String dId = DriverInfoService.getInstance().getDriverId();
        this.requestCount = this.storage.getInt(requestPermissionCountKey+dId,0);
        this.requestTime = this.storage.getLong(requestPermissionTimeKey+dId,0);
    }

    /**
     * All three are needed, because a created view can still be hidden or detached.
     */
    public boolean isShowing() {
        return floatView != null && floatView.getVisibility() == View.VISIBLE && attached;
    }

    public void show() {
        if (hasPermission(appContext)) {
            showFloatView(appContext);
        }
    }

    /**
     * Builds the view once and reuses it across hide/show cycles; the drag listener feeds
     * positions into the window and into LatestLocTask, whose coordinates also answer the view's
     * getX/getY.
     */
    private void showFloatView(Context context) {
        if (attached) return;

        if (floatView == null) {
            floatView = new FloatView(context, new FloatView.OnDragListener() {
                @Override
                public void onDrag(int x, int y) {
                    updateLayoutPosition(x, y);
                    latestLocTask.updateLocation(x, y);
                }

                @Override
                public int getX() {
                    return latestLocTask.getLatestX();
                }

                @Override
                public int getY() {
                    return latestLocTask.getLatestY();
                }
            });

        }

        // Applied on every show because setMode only pushes to the view while it is attached.
        floatView.setMode(mode);

        if (windowManager != null) {
            try {
                floatView.setVisibility(View.VISIBLE);
                windowManager.addView(floatView, createLayoutParams());
                // Set only after addView returns, so a failed add leaves attached false and a
                // later show() tries again.
                attached = true;

                AssistantWindowTracker.trackDockCheck(ErrorReporter.getInstance().getPageName(ContextProviderService.getInstance().getCurrentActivity()),floatView.getTitle());
                BusinessLogger.getInstance().info("FloatWindowAdapter -- > show floatView success!");
            } catch (Exception e) {
                BusinessLogger.getInstance().error("FloatWindowAdapter -> "
                        + "Failed to attachToWindow. " + e.getLocalizedMessage());
            }
        }
    }

    private void updateLayoutPosition(int x, int y) {
        // Does nothing until createLayoutParams has run once.
        if (windowManager != null && floatView != null && layoutParams != null) {
            layoutParams.x = x;
            layoutParams.y = y;
            try {
                windowManager.updateViewLayout(floatView, layoutParams);
            } catch (Exception e) {
                BusinessLogger.getInstance().error(TAG, TAG + "Failed to updateViewLayout. ", e);
            }
        }
    }

    /**
     * Type, flags and size are fixed on the first call, with the size read from floatView, so the
     * view must exist by then; each call refreshes x and y from the last saved position.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        if (this.layoutParams == null) {
            this.layoutParams = new WindowManager.LayoutParams();
            this.layoutParams.type = getWindowType();
            this.layoutParams.format = PixelFormat.RGBA_8888;
            // With TOP|START gravity, x and y are offsets from the top-left corner, the same
            // coordinates LatestLocTask stores.
            this.layoutParams.gravity = Gravity.TOP | Gravity.START;
            // NOT_FOCUSABLE with NOT_TOUCH_MODAL lets key input and touches outside the view reach
            // the windows below.
            this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            this.layoutParams.width = floatView.getViewWidth();
            this.layoutParams.height = floatView.getViewHeight();
        }
        this.layoutParams.x = latestLocTask.getLatestX();
        this.layoutParams.y = latestLocTask.getLatestY();
        return layoutParams;
    }


    /*
    不同类型的悬浮窗, 需要用不同的 type
     */
    protected abstract int getWindowType();


    /**
     * Stamps the request time before the dialog, forced flows included, so the interval check
     * counts from the last dialog shown.
     */
    private void showPermissionFlow(final FragmentActivity activity, boolean forced,
                                    final FloatPermissionDialog.Listener listener) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }
        saveRequestTime();
        showPermissionDialog(activity, forced, v -> onAllowClicked(listener, v), v -> onCancelClicked(listener, activity, v));
    }

    private void onAllowClicked(FloatPermissionDialog.Listener listener, View v) {
        requestFloatPermission(listener);
    }

    private static void onCancelClicked(FloatPermissionDialog.Listener listener, FragmentActivity activity, View v) {
        if (listener != null) {
            listener.onCancel(activity);
        }
    }


    /**
     * Bridges the helper's callback to the dialog listener: granted maps to onAllow and denied to
     * onCancel, with operation and alwaysDenied dropped; with a null listener the result is
     * ignored.
     */
    public void requestFloatPermission(final FloatPermissionDialog.Listener listener) {
        requestPermission(new FloatPermissionHelper.Callback() {
            @Override
            public void onGranted(Activity callbackActivity, String operation) {
                if (listener != null) {
                    listener.onAllow(callbackActivity);
                }
            }

            @Override
            public void onDenied(Activity callbackActivity, String operation, boolean alwaysDenied) {
                if (listener != null) {
                    listener.onCancel(callbackActivity);
                }
            }
        });
    }

    public void hide() {
        if (!attached) return;

        // Cleared before removal, so even if removeViewImmediate throws, the adapter treats the
        // view as detached.
        attached = false;
        if (windowManager != null && floatView != null) {
            try {
                floatView.setVisibility(View.GONE);
                windowManager.removeViewImmediate(floatView);
            } catch (Exception e) {
                BusinessLogger.getInstance().error("FloatWindowAdapter -> "
                        + "Failed to detachFromWindow. " + e.getLocalizedMessage());
            }
        }


    }

    protected abstract void requestPermission(FloatPermissionHelper.Callback appSettingsCallback);

    public abstract boolean hasPermission(Context appContext);

    public void showDefault() {
        checkAndShow(false, null, false);
    }

    /**
     * With permission, a message is posted and the listener hears onAllow. Without it, an
     * experiment hit or fromConfig leads to the dialog, subject to the limits unless forced.
     * Otherwise a message with a settings link is posted instead of a dialog.
     */
    public void checkAndShow(boolean forced, final FloatPermissionDialog.Listener listener, Boolean fromConfig) {
        final FragmentActivity activity = ContextProviderService.getInstance().getCurrentActivity();

        // Other flavors leave jobName at its previous value.
        if (FlavorAssistantWindow.getFlavor().equals("hh")) {
            jobName = "hhdriver_location_auth_opportunity";
        } else if (FlavorAssistantWindow.getFlavor().equals("kf")) {
            jobName = "kf_location_auth_opportunity";
        }
        int hit;
        int floatWindow = ExperimentManager.getInstance().getExperiment(jobName).getValue().getInt("floatWindow", 0);
        // Both conditions are needed: an experiment hit with floatWindow 0 still gives hit = 0.
        if (ExperimentManager.getInstance().getExperiment(jobName).isHit() && floatWindow != 0) {
            hit = 1;
        } else {
            hit = 0;
        }

        if (this.hasPermission(activity)) {
            PayMessageDispatcher.getInstance().show(String.valueOf(200),1, 200, String.valueOf(200));
            if (listener != null) {
                listener.onAllow(activity);
            }
        } else if (hit != 0 || fromConfig) {

            // forced skips both the count limit and the interval.
            if (!forced && !canShowPermissionDialog()) {
                return;
            }
            this.showPermissionFlow(activity, forced, listener);

        } else {
            // The activity is needed below for its string resources.
            if (ActivityUtils.isActivityInvalid(activity)) {
                return;
            }
            PayMessageDispatcher.getInstance().show(String.valueOf(200),1, 200,
                    activity.getString(R.string.float_permission_dmc_title) , activity.getString(R.string.float_permission_dmc_content),"hh_home_float_permission_home_msg", activity.getString(R.string.go_to_settings_page), UriSchemeConfig.getInstance().getUri(FLOAT_SETTING_SYSTEM),true);
        }
    }

    private boolean canShowPermissionDialog() {
        if (isWithinRequestLimit() && isRequestIntervalElapsed()) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isWithinRequestLimit() {
        // With maxPermissionRequests 3, counts 0, 1 and 2 pass; after the third unforced dialog
        // the count is 3, and 4 <= 3 fails.
        return this.requestCount + 1 <= maxPermissionRequests;
    }

    private boolean isRequestIntervalElapsed() {
        // A stored time of 0 or less means no dialog was recorded, so the interval counts as
        // elapsed.
        return this.requestTime <= 0 || ConfigManager.getInstance().getTimeProvider().getCurrentTime() - this.requestTime >= permissionRequestInterval;
    }

    private void saveRequestTime() {
        this.requestTime = ConfigManager.getInstance().getTimeProvider().getCurrentTime();
        storage.putLong(requestPermissionTimeKey+DriverInfoService.getInstance().getDriverId(), this.requestTime);
    }

    /**
     * Stored for the next show; pushed to the view at once only while attached.
     */
    @Override
    public void setMode(@FloatWindowContract.Presenter.Mode int mode) {
        this.mode = mode;
        if (attached && floatView != null) {
            floatView.setMode(mode);
        }
    }

    /**
     * Keeps the last window position in memory and, as a Runnable, writes it to storage, posted
     * 500 ms after each drag update.
     */
    private class LatestLocTask implements Runnable {
        static final long DELAY_MS = 500L;
        private final KeyValueStore.Storage storage;
        private final String keyX = "latestLocX";
        private final String keyY = "latestLocY";
        private final int[] position = new int[2];

        public LatestLocTask(KeyValueStore.Storage storage) {
            this.storage = storage;
            position[0] = storage.getInt(keyX, -1);
            position[1] = storage.getInt(keyY, -1);
            // Missing or negative stored values fall back to the flavor defaults, and run() saves
            // them at once so later launches read the same starting point.
            if (position[0] < 0 || position[1] < 0) {
                if (position[0] < 0) {
                    position[0] = FlavorAssistantWindow.DEFAULT_GUARD_ICON_X;
                }
                if (position[1] < 0) {
                    position[1] = FlavorAssistantWindow.DEFAULT_GUARD_ICON_Y;
                }
                run();
            }
            BusinessLogger.getInstance().info(TAG, "SaveLatestLocTask init: x = " + position[0] + ", y = " + position[1]);
        }

        @Override
        public void run() {
            BusinessLogger.getInstance().debug(TAG, "SaveLatestLocTask updateLoc: x = " + position[0] + ", y = " + position[1]);
            storage.putInt(keyX, position[0]);
            storage.putInt(keyY, position[1]);
        }

        public int getLatestX() {
            return position[0];
        }

        public int getLatestY() {
            return position[1];
        }

        /**
         * Memory is updated at once so the getters see the new spot; the storage write waits for
         * the posted run().
         */
        public void updateLocation(int x, int y) {
            position[0] = x;
            position[1] = y;
            ThreadUtils.postDelayed(this, DELAY_MS);
        }
    }

    /**
     * Only unforced dialogs count toward maxPermissionRequests. Both buttons call the given
     * listeners with a null View, so those listeners must not rely on the argument.
     */
    protected void showPermissionDialog(Activity activity, boolean forced, View.OnClickListener allowListener, View.OnClickListener cancelListener) {
        if (!forced) {
            incrementRequestCount();
        }

        int title = R.string.background_wake_view_request_permission;
        String appName = AppInfo.getInstance().getAppName();
        DialogServiceProvider.DialogInfo info = new DialogServiceProvider.DialogInfo.Builder()
                .setMessage(activity.getString(title, appName))
                .setStyle(1)
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setType(2)
                        .setText(activity.getString(R.string.cancel))
                        .build())
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setType(1)
                        .setText(activity.getString(R.string.go_to_settings_page))
                        .setDismiss(true)
                        .build())
                .build();

        DialogService.getInstance().show(activity, info, new DialogServiceProvider.DialogClickListener() {
            @Override
            public void onClick(int which, int position, String msg) {
                // 1 为“去设置”按钮，其余视为取消
                if (which == 1) {
                    if (allowListener != null) {
                        allowListener.onClick(null);
                    }
                } else {
                    if (cancelListener != null) {
                        cancelListener.onClick(null);
                    }
                }
            }
        });
    }

    private void incrementRequestCount() {
        this.requestCount++;
        // Saved right away so the limit holds across restarts for the same driver.
        storage.putInt(requestPermissionCountKey+DriverInfoService.getInstance().getDriverId(), this.requestCount);
    }
}
