/*
 * Contract for a group of map elements, replaced or cleared together.
 */
package com.didi.common.map;

import com.didi.common.map.model.MapElement;

import java.util.List;

public interface GroupDelegate {
    void clear();
    String getId();
    void setElements(List<MapElement> elements);
}
