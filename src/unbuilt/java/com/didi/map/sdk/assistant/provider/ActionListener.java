/*
 * Receives the ActionResult produced when an action finishes.
 */
package com.didi.map.sdk.assistant.provider;

import com.didi.map.sdk.assistant.net.action.ActionResult;

public interface ActionListener {

    void onResult(ActionResult actionResult);

}
