/*
 * Maps each ImageLoader.CacheMode to a fixed case number from 1 to 4, indexed by the enum's
 * ordinal, so a switch can branch on stable integers. The array is sized from values().length, and
 * any mode not assigned below keeps the value 0.
 */
package com.didi.sdk.tools.imageloader.display;

import com.didi.sdk.tools.imageloader.ImageLoader;

public final class CacheModeSwitchMap {
    public static final int[] $SwitchMap$com$didi$sdk$tools$imageloader$ImageLoader$CacheMode = new int[ImageLoader.CacheMode.values().length];

    static {
        $SwitchMap$com$didi$sdk$tools$imageloader$ImageLoader$CacheMode[ImageLoader.CacheMode.MEMORY_ONLY.ordinal()] = 1;
        $SwitchMap$com$didi$sdk$tools$imageloader$ImageLoader$CacheMode[ImageLoader.CacheMode.DISK.ordinal()] = 2;
        $SwitchMap$com$didi$sdk$tools$imageloader$ImageLoader$CacheMode[ImageLoader.CacheMode.ALL.ordinal()] = 3;
        $SwitchMap$com$didi$sdk$tools$imageloader$ImageLoader$CacheMode[ImageLoader.CacheMode.NONE.ordinal()] = 4;
    }
}
