/*
 * Contract for a component that reports whether it consumed a back press.
 */
package com.didi.unifylogin.base.view;

public interface BackHandler {

    boolean onBackPressed();
}
