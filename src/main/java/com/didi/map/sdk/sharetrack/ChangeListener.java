/*
 * Callback receiving a name together with a primary or secondary type code.
 */
package com.didi.map.sdk.sharetrack;

public interface ChangeListener {
    int TYPE_PRIMARY = 1;
    int TYPE_SECONDARY = 2;

    void onChanged(int type, String name);
}
