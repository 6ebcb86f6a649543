package com.didi.onehybrid.container;

import android.app.Activity;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.CallbackFunction;
import com.didi.onehybrid.JsInterface;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the OneHybrid web SDK's engine and web container: modules are exported under a
 * name, and a page hosted by an activity calls a module's exported method with a JSON argument
 * and a callback, as the SDK's JS bridge does.
 */
public class PageContainer implements HybridContainer {

    private static final Map<String, Class<? extends BaseHybridModule>> EXPORTED = new HashMap<>();

    private final Activity activity;
    private final Map<String, BaseHybridModule> modules = new HashMap<>();

    public static void export(String moduleName, Class<? extends BaseHybridModule> moduleClass) {
        EXPORTED.put(moduleName, moduleClass);
    }

    public PageContainer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /** What the page does: moduleName.methodName(argJson, callback). */
    public void callFromPage(String moduleName, String methodName, String argJson,
            CallbackFunction callback) throws Exception {
        Class<? extends BaseHybridModule> moduleClass = EXPORTED.get(moduleName);
        if (moduleClass == null) {
            throw new IllegalArgumentException("no module " + moduleName);
        }
        BaseHybridModule module = modules.get(moduleName);
        if (module == null) {
            module = moduleClass.getConstructor(HybridContainer.class).newInstance(this);
            modules.put(moduleName, module);
        }
        for (Method method : moduleClass.getMethods()) {
            JsInterface js = method.getAnnotation(JsInterface.class);
            if (js != null && js.value().equals(methodName)) {
                method.invoke(module, new JSONObject(argJson), callback);
                return;
            }
        }
        throw new IllegalArgumentException("no method " + moduleName + "." + methodName);
    }
}
