/*
 * Registers LoginInterceptor with the router, keyed by the number 10. A second interceptor put
 * under the same key in this map would replace it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;

import app.image.LoginInterceptor;

import java.util.Map;

/**
 * Interceptors of the app module by priority.
 */
public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(10, LoginInterceptor.class);
  }
}
