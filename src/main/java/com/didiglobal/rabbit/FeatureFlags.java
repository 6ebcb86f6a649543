/*
 * Describes a feature switch with enabled and disabled states plus string values; DEFAULT reports
 * enabled, not disabled, and returns a new empty list on each call.
 */
package com.didiglobal.rabbit;

import java.util.ArrayList;
import java.util.List;

public interface FeatureFlags {

    boolean isEnabled();

    boolean isDisabled();

    List<String> getValues();


    FeatureFlags DEFAULT = new FeatureFlags() {

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public boolean isDisabled() {
            return false;
        }

        @Override
        public List<String> getValues() {
            return new ArrayList<>();
        }
    };
}
