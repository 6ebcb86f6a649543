package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

/** Stand-in for the outside toggle SDK's toggle: on or off, with its experiment's params. */
public class IToggle {

    private final boolean allow;
    private final Experiment experiment;

    IToggle(boolean allow, JSONObject params) {
        this.allow = allow;
        this.experiment = new Experiment(params);
    }

    public boolean allow() {
        return allow;
    }

    public Experiment getExperiment() {
        return experiment;
    }
}
