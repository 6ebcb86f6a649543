/*
 * Empty marker interface with no methods; ProjectionDelegate extends it.
 */
package com.didi.common.map;

public interface BaseDelegate {


}
