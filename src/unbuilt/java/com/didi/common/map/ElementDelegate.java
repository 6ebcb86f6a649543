/*
 * Contract for a map element: its validity, z-index, visibility, removal and id may each throw
 * MapNotExistApiException, while getTag declares no checked exception.
 */
package com.didi.common.map;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface ElementDelegate {
    boolean isValid() throws MapNotExistApiException;
    int getZIndex() throws MapNotExistApiException;
    void setZIndex(int zIndex) throws MapNotExistApiException;
    void setVisible(boolean visible) throws MapNotExistApiException;
    boolean isVisible() throws MapNotExistApiException;
    void remove() throws MapNotExistApiException;
    String getId()throws MapNotExistApiException;
    Object getTag();
}
