package com.didi.sdk.business.api;

/** The map module. */
public interface MapServiceProvider extends PageNameProvider {
}
