/*
 * Builds a screen's presenter in three steps: find @Presenter on the view's class chain, create
 * and attach the named class, then wrap it in a dynamic proxy over the public interfaces its class
 * chain declares. The handler resolves each call to the presenter's own public method with the
 * same signature. It runs that method in place, or, when the method carries @Background, hands it
 * to the shared HTTP executor and returns a zero value at once. defaultValue supplies that zero so
 * primitive return types never get null.
 */
package com.lanbelio.guihua.base.mvp.presenter;

import com.lanbelio.guihua.base.modules.threadpool.Background;
import com.lanbelio.guihua.base.mvp.GHIView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Makes the presenter of a screen: the class that the screen's @Presenter annotation names,
 * attached to the screen and seen through its interfaces. A call to a method marked @Background
 * returns at once and runs on the HTTP pool; what it throws goes to the presenter's methodError.
 */
public class GHPresenterProxy {

    /**
     * The presenter for view, or null when view's class (or a superclass) names none.
     */
    @SuppressWarnings("unchecked")
    public static <P extends GHIPresenter> P create(GHIView view) {
        Presenter annotation = null;
        // Stops at the first annotated class, so a subclass's @Presenter wins over a superclass's;
        // Object's null superclass ends the walk.
        for (Class<?> c = view.getClass(); c != null && annotation == null; c = c.getSuperclass()) {
            annotation = c.getAnnotation(Presenter.class);
        }
        if (annotation == null) {
            return null;
        }
        final GHPresenter presenter;
        try {
            presenter = (GHPresenter) annotation.value().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + annotation.value(), e);
        }
        presenter.attachView(view);
        // A set, because a superclass may declare the same interface again and Proxy rejects a
        // repeated interface with IllegalArgumentException.
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Class<?> c = presenter.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                // Non-public interfaces are skipped because Proxy rejects non-public interfaces
                // from different packages; their methods cannot be reached through the proxy.
                if (Modifier.isPublic(i.getModifiers())) {
                    interfaces.add(i);
                }
            }
        }
        return (P) Proxy.newProxyInstance(presenter.getClass().getClassLoader(),
                interfaces.toArray(new Class<?>[interfaces.size()]), new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
                        // Looked up on the concrete class, so @Background is read from the
                        // presenter's implementing method, not from the interface declaration.
                        final Method implementation = presenter.getClass().getMethod(method.getName(), method.getParameterTypes());
                        if (!implementation.isAnnotationPresent(Background.class)) {
                            try {
                                return implementation.invoke(presenter, args);
                            } catch (InvocationTargetException e) {
                                // Unwrapped so the caller sees the presenter's own exception
                                // rather than the reflection wrapper.
                                throw e.getCause();
                            }
                        }
                        // The caller is not told of failures here; errors reach only methodError,
                        // on the pool thread.
                        GHHelper.getThreadPoolHelper().getHttpExecutorService().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    implementation.invoke(presenter, args);
                                } catch (InvocationTargetException e) {
                                    presenter.methodError(method.getName(), e.getCause());
                                } catch (Throwable e) {
                                    presenter.methodError(method.getName(), e);
                                }
                            }
                        });
                        // The real result is dropped: a @Background method returning boolean gives
                        // the caller false before it has even run.
                        return defaultValue(method.getReturnType());
                    }
                });
    }

    static Object defaultValue(Class<?> type) {
        // Proxy turns a null returned for a primitive type into NullPointerException, so only void
        // and reference types get null.
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        // The seven checks above leave int as the only primitive, so this is Integer 0.
        return 0;
    }
}
