/*
 * Holds an enabled flag and a language string as plain static fields with no side effects. It also
 * forwards a language provider into FeedbackConfig, which rebuilds the floating menu.
 */
package com.didichuxing.afanty;

import com.didichuxing.afanty.config.FeedbackConfig;
import com.didichuxing.afanty.config.FeedbackConfig.LanguageProvider;
import com.didichuxing.omega.sdk.feedback.FeedbackActivator;
import com.didichuxing.omega.sdk.feedback.FloatingViewState;
import com.didichuxing.omega.sdk.feedback.util.SwarmUtil;
import com.didichuxing.omega.sdk.uicomponents.floatingview.FloatingViewApi;

public class AfantySettings {

    private static boolean enabled = false;
    private static String language = "liaoyuan";

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        AfantySettings.enabled = enabled;
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String language) {
        AfantySettings.language = language;
    }

    /**
     * The provider is stored first. Then the floating view is torn down, its dynamic menu items
     * are cleared and the menu is loaded again for the application, so the reload runs after the
     * new provider is set.
     */
    public static void setLanguageProvider(LanguageProvider provider) {
        FeedbackConfig.languageProvider = provider;

        FloatingViewApi.uninit();
        FloatingViewState.getInstance().clearDynamicMenuItem();
        FeedbackActivator.loadDynamicMenu(SwarmUtil.getApplication());
    }
}
