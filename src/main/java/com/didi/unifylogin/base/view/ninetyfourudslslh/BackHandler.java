package com.didi.unifylogin.base.view.ninetyfourudslslh;

/**
 * Returns true when the back press was consumed.
 */
public interface BackHandler {

    boolean onBackPressed();
}
