/*
 * Receives a single TextContent once one is available.
 */
package com.didi.map.sdk.assistant;

import com.didi.map.sdk.assistant.net.bubble.TextContent;

public interface TextContentCallback {

    void onTextContent(TextContent textContent);

}
