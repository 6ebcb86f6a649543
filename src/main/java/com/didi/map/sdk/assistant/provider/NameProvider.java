/*
 * Supplies a name string on request through one getter.
 */
package com.didi.map.sdk.assistant.provider;

public interface NameProvider {

    String getName();

}
