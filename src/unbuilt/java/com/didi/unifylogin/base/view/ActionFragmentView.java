/*
 * A fragment view that also exposes the action it was built for.
 */
package com.didi.unifylogin.base.view;

import com.didi.unifylogin.base.net.pojo.response.ActionResponse;

public interface ActionFragmentView extends FragmentView {

    ActionResponse.Action getAction();
}
