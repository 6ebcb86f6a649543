/*
 * Holds file-private z-index levels that draw fences (89) above scattered markers (88), plus a tag
 * string.
 */
package com.didi.sdk.foundation.map.hotmap

/**
 * 围栏显示层级
 */
private const val Z_INDEX_FENCE: Int = 89

/**
 * 散点显示层级
 */
private const val Z_INDEX_MARKER: Int = 88


private const val TAG: String = "DrawMarkerAndFence --> "
