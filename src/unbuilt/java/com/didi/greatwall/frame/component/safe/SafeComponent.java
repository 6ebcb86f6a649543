/*
 * Completes as soon as it is created. onCreate ignores its context and params and immediately
 * calls back with code 0 and a JSON object whose "level" field is the string "4". Nothing is
 * displayed or kept, so onDestroy has nothing to release.
 */
package com.didi.greatwall.frame.component.safe;

import android.content.Context;
import android.os.Bundle;

import com.didi.greatwall.protocol.Component;
import com.didi.greatwall.protocol.ComponentListener;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import org.json.JSONException;
import org.json.JSONObject;

@ServiceProvider(alias = SafeComponent.NAME, value = Component.class)
public class SafeComponent implements Component {

    public static final String NAME = "SAFE";

    @Override
    public void onCreate(Context context, Bundle params, ComponentListener callback) {
        final JSONObject result = new JSONObject();
        try {
            result.put("level", "4");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onFinish(0, result);
    }

    @Override
    public void onDestroy() {

    }
}
