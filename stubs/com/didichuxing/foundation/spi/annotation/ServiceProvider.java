package com.didichuxing.foundation.spi.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the outside SPI SDK's marker of a provider class; the class is also listed in
 * META-INF/services under each interface it provides, which is how ServiceLoader finds it.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceProvider {
    Class<?>[] value();

    String alias() default "";
}
