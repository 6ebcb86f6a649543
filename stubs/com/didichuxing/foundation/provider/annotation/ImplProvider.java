package com.didichuxing.foundation.provider.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the outside SDK's marker of an implementation provider (listed in META-INF/services). */
@Retention(RetentionPolicy.RUNTIME)
public @interface ImplProvider {
    Class<?> value();
}
