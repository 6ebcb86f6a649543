/*
 * Internal constants naming a default log tag and a default log file.
 */
package com.didi.sdk.foundation.logger

internal const val DEFAULT_LOG_TAG = "default_main"

internal const val DEFAULT_LOG_FILE = "default"
