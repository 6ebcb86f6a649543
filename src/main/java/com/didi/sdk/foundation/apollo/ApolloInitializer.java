/*
 * Implements the toggle service on top of the Apollo SDK and is registered as its provider through
 * the LogicProvider annotation. init starts Apollo with the application context and sets its
 * server host and request handler from ToggleConstants. Each getter then asks Apollo for the named
 * toggle and wraps the result in a new Toggle or Experiment.
 */
package com.didi.sdk.foundation.apollo;

import android.content.Context;

import com.didi.sdk.business.api.ToggleService;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.foundation.provider.annotation.LogicProvider;

@LogicProvider(provides = ToggleService.class)
public class ApolloInitializer implements ToggleService {

    @Override
    public void init(Context context) {
        Apollo.init(context.getApplicationContext());
        Apollo.setServerHost(ToggleConstants.HOST);
        Apollo.configure(ToggleConstants.getReqHandler());
    }

    @Override
    public Toggle getToggle(String toggleName) {
        return new Toggle(Apollo.getToggle(toggleName));
    }

    @Override
    public Toggle getToggle(String toggleName, boolean toDefault) {
        return new Toggle(Apollo.getToggle(toggleName, toDefault));
    }

    @Override
    public Experiment getExperiment(String expName, final ExperimentListener expListener) {
        return new Experiment(Apollo.getToggle(expName), expListener);
    }

    @Override
    public Experiment getExperiment(String expName, boolean toDefault, ExperimentListener expListener) {
        return new Experiment(Apollo.getToggle(expName, toDefault), expListener);
    }
}
