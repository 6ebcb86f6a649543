/*
 * Static helpers taking a MapNotExistApiException; check declares it may rethrow it, while handle
 * declares nothing.
 */
package com.didi.common.map;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public class MapExceptionHelper {

    public static void check(MapNotExistApiException e) throws MapNotExistApiException {

    }

    public static void handle(MapNotExistApiException exp) {

    }
}
