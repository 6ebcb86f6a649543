package com.didi.common.map.ninetyfourudslslh;

/**
 * Declares no methods. It serves only as a shared supertype, for example for ProjectionDelegate.
 */
public interface BaseDelegate {


}
