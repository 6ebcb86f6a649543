/*
 * Reaches toggles and experiments through the single ToggleService implementation that provider
 * loading finds. Toggle and Experiment wrap the toggle SDK's objects and pass each call straight
 * on to them.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.foundation.spi.ServiceLoader;

/** The app's toggles and experiments; its provider is found through provider loading. */
public interface ToggleService {

    static ToggleService getInstance() {
        return Holder.INSTANCE;
    }

    void init(Context context);

    Toggle getToggle(String toggleName);

    Toggle getToggle(String toggleName, boolean toDefault);

    Experiment getExperiment(String expName, ExperimentListener expListener);

    Experiment getExperiment(String expName, boolean toDefault, ExperimentListener expListener);

    /**
     * Holder's field is initialized on first use, so the provider is loaded when getInstance is
     * first called, not when the interface loads.
     */
    final class Holder {
        private static final ToggleService INSTANCE = ServiceLoader.load(ToggleService.class).get();
    }

    class Toggle {
        private final IToggle toggle;

        public Toggle(IToggle toggle) {
            this.toggle = toggle;
        }

        public boolean allow() {
            return toggle.allow();
        }

        /**
         * The experiment is read from this same toggle, with no listener.
         */
        public Experiment getExperiment() {
            return new Experiment(toggle, null);
        }
    }

    class Experiment {
        private final com.didichuxing.apollo.sdk.Experiment experiment;

        public Experiment(IToggle toggle, ExperimentListener listener) {
            this.experiment = toggle.getExperiment();
        }

        /**
         * The key and default go unchanged to the SDK experiment, which decides what is returned.
         */
        public <T> T getParam(String key, T defaultValue) {
            return experiment.getParam(key, defaultValue);
        }
    }

    interface ExperimentListener {
    }
}
