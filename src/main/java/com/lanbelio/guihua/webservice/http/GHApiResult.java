package com.lanbelio.guihua.webservice.http;

/**
 * An answer of the module's server whose data has no bean of its own.
 *
 * @param <T> the type of data
 */
public class GHApiResult<T> {

    public boolean success;

    public T data;
}
