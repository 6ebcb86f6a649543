/*
 * Decides whether the app holds a permission by requiring two checks to pass: a package-level
 * grant status and an AppOps mode. hasPermission runs the package check first and stops there if
 * it fails. The AppOps check uses the public checkOp string API on Android M and above, and on
 * older versions looks up a hidden op field and checkOp method by reflection. Only
 * WRITE_EXTERNAL_STORAGE and RECORD_AUDIO have AppOps mappings.
 */
package com.didi.map.sdk.assistant;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ninetyfourbuqwtdfz;
import androidx.core.content.ninetyfourgfgozeste;

import com.didi.map.sdk.assistant.log.AssistantLog;
import com.didichuxing.security.safecollector.PackageInfoCollector;
import com.peltelin.driver.util.SystemServiceUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PermissionChecker {
    private static final String TAG = PermissionChecker.class.getSimpleName();
    /**
     * The package check uses its application context; the AppOps path uses it as given.
     */
    private final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public boolean hasRecordAudioPermission() {
        return hasPermission(Manifest.permission.RECORD_AUDIO);
    }

    public boolean hasWriteStoragePermission() {
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Both checks must succeed; because of &&, the AppOps check is skipped once the package check
     * fails.
     */
    public boolean hasPermission(String permission) {
        return checkPackagePermission(permission) && checkRuntimePermission(permission);
    }

    /**
     * 根据包管理器API判断
     */
    private boolean checkPackagePermission(String permission) {
        // Stays false unless the status equals PERMISSION_GRANTED, so any exception yields false.
        boolean ret = false;
        try {
            int status;
            // A different helper supplies the status depending on whether the device runs API 23
            // or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                status = ninetyfourgfgozeste.ninetyfourxsngwsapb(context.getApplicationContext(), permission);
            } else {
                status = ninetyfourbuqwtdfz.ninetyfourudslslh(context.getApplicationContext(), permission);
            }
            if (status == PackageManager.PERMISSION_GRANTED) {
                ret = true;
            }
        } catch (Exception e) {
            AssistantLog.getInstance().log(TAG, "Failed to check pkgPermis. " + e.getMessage());
        }
        return ret;
    }

    /**
     * 根据AppOps框架方式判断
     */
    private boolean checkRuntimePermission(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // API 19 之前没有 AppOps，视为已授权
            return true;
        }
        AppOpsManager appOpsManager = (AppOpsManager) SystemServiceUtil.getSystemService(context, Context.APP_OPS_SERVICE);
        // With no AppOpsManager available, this check counts as passed and the package check alone
        // decides.
        if (appOpsManager == null) {
            AssistantLog.getInstance().log(TAG, "checkRuntimePermission canceled.");
            return true;
        }

        int status;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            status = checkOpsDirect(appOpsManager, permission, PackageInfoCollector.getPackageName(context));
        } else {
            status = checkOpsByReflection(appOpsManager, permission, PackageInfoCollector.getPackageName(context));
        }
        // Any mode other than MODE_ALLOWED, such as MODE_IGNORED or MODE_ERRORED, counts as
        // denied.
        return status == AppOpsManager.MODE_ALLOWED;
    }

    private static int checkOpsByReflection(AppOpsManager appOpsManager, String permission, String packageName) {
        // MODE_ALLOWED is returned whenever any step below throws, including the
        // IllegalArgumentException that toOpsFieldName raises for an unsupported permission.
        int result = AppOpsManager.MODE_ALLOWED;

        try {
            Field field = AppOpsManager.class.getDeclaredField(toOpsFieldName(permission));
            field.setAccessible(true);
            // The field holds the integer op code, which is passed with the calling uid and
            // package name to the hidden checkOp(int, int, String).
            int op = (int) field.get(appOpsManager);
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            method.setAccessible(true);
            result = (int) method.invoke(appOpsManager, op, Binder.getCallingUid(), packageName);
        } catch (Exception e) {
            AssistantLog.getInstance().log(TAG, "Failed to checkOpsPermission for targetApi 19. " + e.getMessage());
        }
        return result;
    }

    /**
     * Maps a permission to the name of its AppOpsManager op constant; any other permission throws
     * IllegalArgumentException.
     */
    private static String toOpsFieldName(String permission) {
        String opsFieldName = null;
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                opsFieldName = "OP_WRITE_EXTERNAL_STORAGE";
                break;
            case Manifest.permission.RECORD_AUDIO:
                opsFieldName = "OP_RECORD_AUDIO";
                break;
        }
        if (TextUtils.isEmpty(opsFieldName)) {
            throw new IllegalArgumentException("Failed to convert permission to AppOps field name. " + permission);
        }
        return opsFieldName;
    }

    private static int checkOpsDirect(AppOpsManager appOpsManager, String permission, String packageName) {
        // Defaults to MODE_ALLOWED, so a thrown exception, including the one from toOpsString for
        // an unsupported permission, does not count as a denial.
        int result = AppOpsManager.MODE_ALLOWED;
        try {
            result = appOpsManager.checkOp(toOpsString(permission), Binder.getCallingUid(), packageName);
        } catch (Exception e) {
            AssistantLog.getInstance().log(TAG, "Failed to checkOpsPermission for targetApi 23. " + e.getMessage());
        }
        return result;
    }

    /**
     * Maps a permission to its public AppOpsManager OPSTR constant and throws
     * IllegalArgumentException for any other permission.
     */
    private static String toOpsString(String permission) {
        String opsStr = null;
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                opsStr = AppOpsManager.OPSTR_WRITE_EXTERNAL_STORAGE;
                break;
            case Manifest.permission.RECORD_AUDIO:
                opsStr = AppOpsManager.OPSTR_RECORD_AUDIO;
                break;
        }
        if (TextUtils.isEmpty(opsStr)) {
            throw new IllegalArgumentException("Failed to convert permission to AppOps string. " + permission);
        }
        return opsStr;
    }
}
