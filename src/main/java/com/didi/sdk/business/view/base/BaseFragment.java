/*
 * Renames PresenterFragment's hooks for subclasses: createPresenter() calls onCreateTopPresenter()
 * and createView() calls onCreateViewImpl(), so the presenter is made and bound before the view.
 * onDestroyViewImpl() runs before the Fragment's own onDestroyView(), while the view is still
 * there.
 */
package com.didi.sdk.business.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A presenter fragment whose subclasses build their view and presenter through the *Impl hooks. */
public abstract class BaseFragment<P extends PresenterGroup> extends PresenterFragment<P> {

    protected abstract P onCreateTopPresenter();

    protected abstract View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void onDestroyViewImpl() {
    }

    @Override
    protected P createPresenter() {
        return onCreateTopPresenter();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateViewImpl(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        onDestroyViewImpl();
        super.onDestroyView();
    }
}
