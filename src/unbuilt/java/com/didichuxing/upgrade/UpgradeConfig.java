/*
 * Holds SDK-wide settings as public static fields that any code can read or overwrite, plus
 * single-method provider interfaces through which the host app supplies values such as the URL,
 * token, key, download path, sign, note, title and retry count when they are asked for. Each field
 * starts with a fixed default or null, and nothing here synchronizes or validates them.
 */
package com.didichuxing.upgrade;

import com.didichuxing.upgrade.sdk.HookFactory;
import com.didichuxing.upgrade.sdk.SdkConfig;
import com.didichuxing.upgrade.sdk.SdkHook;

import java.util.Map;

/**
 * sdk配置
 */

public class UpgradeConfig {

    // 当前app渠道
    public static String channelName = "";

    // 是否强制更新
    public static boolean forceUpdate = false;

    // 当前的app名称
    public static String appName = "";

    // 额外参数
    public static Map<String, String> extraParams;

    // sdk配置
    public static SdkConfig sdkConfig;
    // sdk hook接口
    public static SdkHook sdkHook;
    // sdk hook接口工厂
    public static HookFactory hookFactory;

    // 重试次数
    public static int retryCount = 2;

    // 密钥
    public static KeyProvider keyProvider;
    // 设置升级url
    public static UrlProvider urlProvider;
    // 设置接口token
    public static TokenProvider tokenProvider;
    // 设置appName
    public static StringProvider appNameProvider;
    // 设置下载路径
    public static PathProvider pathProvider;
    //签名
    public static SignProvider signProvider;
    /**
     * Supply the note and title text on demand; both stay null until the host assigns them.
     */
    public static NoteProvider noteProvider;
    public static TitleProvider titleProvider;
    //重试次数
    public static IntProvider retryProvider;
    // 默认0
    public static double ratio = 0;

    // app信息
    public static AppInfoProvider appInfo;

    public interface NoteProvider {
        String getNote();
    }

    public interface SignProvider {
        String getSign();
    }

    public interface TitleProvider {
        String getTitle();
    }

    public interface StringProvider {
        String getString();
    }

    public interface IntProvider {
        int getInt();
    }

    public interface UrlProvider {
        String getUrl();
    }

    public interface KeyProvider {
        String getKey();
    }

    public interface TokenProvider {
        String getToken();
    }

    public interface PathProvider {
        String getPath();
    }

    /**
     * Unlike the single-value providers above, this one groups four app-identity values behind one
     * object.
     */
    public interface AppInfoProvider {
        String getAppName();

        String getChannel();

        int getVersionCode();

        String getVersionName();
    }
}
