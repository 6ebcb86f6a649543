/*
 * Contract for the hosting activity. It exposes the current login state and scene, switches
 * fragments either by state transition or by index with a messenger, and controls loading and
 * toolbar visibility. Back presses come from BackHandler.
 */
package com.didi.unifylogin.base.view;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.utils.LoginState;

public interface ActivityView extends BackHandler {

    LoginState getLoginState();

    void switchFragment(LoginState state, LoginState nextState, FragmentMessenger messenger);

    void switchFragment(int which, FragmentMessenger messenger);

    void hideLoading();

    void setLoading(boolean loading);

    /**
     *
     * @return current scene
     */
    LoginScene getLoginScene();

    boolean canGoBack();

    boolean isToolbarVisible();

    void setToolbarVisible(boolean toolbarVisible);
}
