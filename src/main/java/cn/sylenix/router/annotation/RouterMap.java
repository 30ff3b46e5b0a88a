/*
 * Marks a type with the URLs routed to it; the values are kept in class files but are not readable
 * at run time.
 */
package cn.sylenix.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * urls routed to the annotated class
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RouterMap {
    String[] value();
}
