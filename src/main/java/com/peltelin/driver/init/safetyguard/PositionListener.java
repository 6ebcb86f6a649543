/*
 * Callback that receives the guard icon's new left-top coordinates.
 */
package com.peltelin.driver.init.safetyguard;

public interface PositionListener {
    void onPositionChanged(int leftTopX, int leftTopY);
}
