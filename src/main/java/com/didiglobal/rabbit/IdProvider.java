/*
 * Supplies an int id; DEFAULT always returns defaultId(), which is 0.
 */
package com.didiglobal.rabbit;

public interface IdProvider {

    int getId();

    IdProvider DEFAULT = () -> defaultId();

    static int defaultId() {
        return 0;
    }
}
