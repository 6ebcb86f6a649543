package com.didi.onehybrid.container;

import android.app.Activity;

import com.didi.onehybrid.ninetyfourudslslh_2;
import com.didi.onehybrid.ninetyfourxsngwsapb.ninetyfourrlfyzx;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the OneHybrid web SDK's engine and web container: modules are exported under a
 * name, and a page hosted by an activity calls a module's exported method with a JSON argument
 * and a callback, as the SDK's JS bridge does.
 */
public class PageContainer implements ninetyfourryntxib {

    private static final Map<String, Class<? extends ninetyfourudslslh_2>> EXPORTED = new HashMap<>();

    private final Activity activity;
    private final Map<String, ninetyfourudslslh_2> modules = new HashMap<>();

    public static void export(String moduleName, Class<? extends ninetyfourudslslh_2> moduleClass) {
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
            com.didi.onehybrid.ninetyfourxsngwsapb.ninetyfourryntxib callback) throws Exception {
        Class<? extends ninetyfourudslslh_2> moduleClass = EXPORTED.get(moduleName);
        if (moduleClass == null) {
            throw new IllegalArgumentException("no module " + moduleName);
        }
        ninetyfourudslslh_2 module = modules.get(moduleName);
        if (module == null) {
            module = moduleClass.getConstructor(ninetyfourryntxib.class).newInstance(this);
            modules.put(moduleName, module);
        }
        for (Method method : moduleClass.getMethods()) {
            ninetyfourrlfyzx js = method.getAnnotation(ninetyfourrlfyzx.class);
            if (js != null && js.ninetyfourudslslh().equals(methodName)) {
                method.invoke(module, new JSONObject(argJson), callback);
                return;
            }
        }
        throw new IllegalArgumentException("no method " + moduleName + "." + methodName);
    }
}
