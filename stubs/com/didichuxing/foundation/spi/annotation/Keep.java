package com.didichuxing.foundation.spi.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the outside SPI SDK's marker of a type kept whole by the shrinker. */
@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
