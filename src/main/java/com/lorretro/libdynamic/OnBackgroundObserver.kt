/*
 * Callback that receives the full activity-state map and the background flag after each change.
 */
package com.lorretro.libdynamic

import android.util.SparseArray

interface OnBackgroundObserver {
    fun onActivityChanged(stack: SparseArray<String>, background: Boolean)
}
