/*
 * Supplies a POI list, the current POI, a selected POI and a POI name.
 */
package com.didi.map.sdk.assistant.provider;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.List;

public interface PoiProvider {

    List<RpcPoiBaseInfo> getPoiList();

    RpcPoiBaseInfo getCurrentPoi();

    String getPoiName();

    RpcPoiBaseInfo getSelectedPoi();

}
