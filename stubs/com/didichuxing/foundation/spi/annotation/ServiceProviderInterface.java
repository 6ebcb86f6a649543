package com.didichuxing.foundation.spi.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the outside SPI SDK's marker of an interface whose providers are loaded. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceProviderInterface {
}
