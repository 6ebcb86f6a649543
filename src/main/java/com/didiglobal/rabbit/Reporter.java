/*
 * Sink for reported parameter maps; subclasses must implement report(params), the source-tagged
 * overload does nothing unless overridden, and DEFAULT discards both.
 */
package com.didiglobal.rabbit;

import java.util.HashMap;

public abstract class Reporter {

    public abstract void report(HashMap<String, Object> params);

    public void report(String source, HashMap<String, Object> params) {

    }

    public static Reporter DEFAULT = new Reporter() {
        @Override
        public void report(HashMap<String, Object> params) {

        }
    };
}
