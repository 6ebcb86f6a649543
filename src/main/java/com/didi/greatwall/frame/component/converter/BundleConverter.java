/*
 * Declares conversions from a Bundle either to another Bundle or to a string-keyed map.
 */
package com.didi.greatwall.frame.component.converter;

import android.os.Bundle;

import java.util.Map;

public interface BundleConverter {

    Bundle toBundle(Bundle data);

    Map<String, Object> toMap(Bundle params);
}
