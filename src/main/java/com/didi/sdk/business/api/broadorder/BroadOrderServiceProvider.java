package com.didi.sdk.business.api.broadorder;

import com.didi.sdk.business.api.PageNameProvider;

/** The broad-order module. */
public interface BroadOrderServiceProvider extends PageNameProvider {
}
