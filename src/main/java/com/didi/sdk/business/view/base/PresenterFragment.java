/*
 * Creates the presenter at the start of each onCreateView(), points its mView at this fragment,
 * then builds the view with createView(), which can therefore use the presenter. The presenter's
 * onDestroy() runs after the Fragment's own onDestroy(). A null presenter is allowed and skipped
 * at both points.
 */
package com.didi.sdk.business.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

/** A fragment whose logic sits in a presenter that it creates with its view. */
public abstract class PresenterFragment<P extends PresenterGroup> extends Fragment {

    protected P presenter;

    protected abstract P createPresenter();

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public P getPresenter() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            ((PresenterGroup<Object>) presenter).mView = this;
        }
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
