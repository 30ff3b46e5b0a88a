package com.lanbelio.guihua.base.modules.threadpool;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a presenter method that runs on a worker thread. Presenters made by GHPresenterProxy
 * read it at run time: a call to such a method returns at once, the body runs on the HTTP pool,
 * and what it throws goes to the presenter's methodError.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Background {
}
