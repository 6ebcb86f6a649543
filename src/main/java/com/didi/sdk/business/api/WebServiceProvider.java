package com.didi.sdk.business.api;

/** The web module. */
public interface WebServiceProvider extends PageNameProvider {
}
