package com.didi.map.core.ninetyfourxsngwsapb;

public interface BinaryResourceHandler {
    void handlePointInfo(PointInfo pointInfo);
    void handleMarkerState(MarkerState markerState);
}
