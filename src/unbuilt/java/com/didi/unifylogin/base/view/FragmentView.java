/*
 * Contract for one login step's fragment. It exposes its state, messenger, background style and
 * host activity, and it builds its view from an inflater and container. Most members drive the
 * on-screen parts: tab, title, subtitle, hint, next and back buttons, help text, error message and
 * dialogs. Text setters come in String, resource id and CharSequence overloads. Input validity and
 * the next button's enabled flag can be queried. The back press comes from BackHandler alongside
 * handleBackPressed, and isAlive reports whether the fragment can still be used.
 */
package com.didi.unifylogin.base.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.utils.LoginState;

public interface FragmentView extends BackHandler {

    void resetState();

    FragmentBgStyle getBgStyle();

    LoginState getState();

    boolean isAlive();

    FragmentMessenger getMessenger();

    AbsLoginBaseActivity getBaseActivity();

    View createView(LayoutInflater inflater, ViewGroup container);

    void setTabIndex(int index);

    void setTabTitle(String title);

    void setTitle(String title);

    void setTitle(int resId);

    void setTitle(CharSequence title);

    void setSubtitle(String subtitle);

    void setSubtitle(int resId);

    void setSubtitle(CharSequence subtitle);

    void setBackVisible(boolean visible);

    void setNextText(CharSequence text);

    void setNextText(String text);

    void setNextText(int resId);

    void setHelpText(String text);

    void setHelpText(int resId);

    void setNextClickListener(View.OnClickListener onNextViewClickListener);

    void setErrorMessage(String error);

    void clearInput();

    boolean isInputValid();

    void setNextEnabled(boolean enabled);

    boolean isNextEnabled();

    void setBackClickListener(View.OnClickListener onBackViewClickListener);

    void setHint(int resId);

    void setHint(String hint);

    void setHintVisible(boolean visible);

    void setSubtitleVisible(boolean visible);

    void setHint(CharSequence hint);

    boolean isLoading();

    void hideLoading();

    void refresh();

    boolean handleBackPressed();

    void setViewEnabled(View view, boolean enabled);

    void showDialog(String leftId, String rightId, String confirmId, View.OnClickListener onConfirmClickListener);

    /**
     * The two listeners handle the left and right buttons, in that order.
     */
    void showDialog(String title, String message, String leftId, String rightId, View.OnClickListener onLeftClickListener,
                    View.OnClickListener onRightClickListener);
}
