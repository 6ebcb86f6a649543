/*
 * Supplies a title, a subtitle and a description string for display.
 */
package com.didi.map.sdk.assistant.provider;

public interface TextProvider {

    String getTitle();

    String getSubtitle();

    String getDescription();

}
