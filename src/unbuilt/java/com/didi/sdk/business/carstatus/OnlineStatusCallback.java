/*
 * Turns response-style success and error calls into the two dispatch methods of
 * OnlineStatusDefs.Callback and forwards each to an optional delegate. Both paths set the modified
 * flag the same way: true only for a non-null response whose errno is 0.
 */
package com.didi.sdk.business.carstatus;

import com.didi.sdk.business.api.OnlineStateServiceProvider;

class OnlineStatusCallback implements OnlineStatusDefs.Callback {

    final OnlineStatusDefs.Callback delegate;

    public OnlineStatusCallback() {
        this(null);
    }

    public OnlineStatusCallback(OnlineStatusDefs.Callback delegate) {
        this.delegate = delegate;
    }

    public void onSuccess(OnlineStateServiceProvider.SetOnlineStatusResponse response) {
        dispatchSuccess(response != null && response.errno == 0, response);
    }

    public void onError(OnlineStateServiceProvider.SetOnlineStatusResponse response) {
        dispatchFailure(response != null && response.errno == 0, response);
    }

    @Override
    public final void dispatchSuccess(
            boolean modified, OnlineStateServiceProvider.SetOnlineStatusResponse response
    ) {
        // With no delegate, as with the no-argument constructor, both dispatch methods do nothing.
        if (delegate != null) {
            delegate.dispatchSuccess(modified, response);
        }
    }

    @Override
    public final void dispatchFailure(
            boolean modified, OnlineStateServiceProvider.SetOnlineStatusResponse response
    ) {
        if (delegate != null) {
            delegate.dispatchFailure(modified, response);
        }
    }
}
