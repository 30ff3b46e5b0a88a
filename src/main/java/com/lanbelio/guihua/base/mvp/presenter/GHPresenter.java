package com.lanbelio.guihua.base.mvp.presenter;

import android.os.Looper;

import com.lanbelio.guihua.base.common.log.L;
import com.lanbelio.guihua.base.modules.http.GHError;
import com.lanbelio.guihua.base.mvp.GHIView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Base of the module's presenters. getView() may be called from any thread: the calls reach the
 * screen on the main thread, and after detach() they do nothing. What a @Background method throws
 * comes to methodError, which hands it to errorHttp, errorNetWork, errorUnexpected or
 * methodCodingError.
 *
 * @param <T> the screen's view interface
 */
public abstract class GHPresenter<T extends GHIView> implements GHIPresenter<T> {

    private transient volatile T view;
    private transient T viewProxy;

    /**
     * Called once by GHPresenterProxy with the screen that owns this presenter.
     */
    void attachView(T view) {
        this.view = view;
        this.viewProxy = createViewProxy(view);
    }

    @Override
    public String initTag() {
        return getClass().getSimpleName();
    }

    @Override
    public T getView() {
        return viewProxy;
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public boolean isCallBack() {
        return view != null;
    }

    @Override
    public void methodError(final String methodName, final Throwable e) {
        L.tag(initTag());
        L.i("methodError() " + methodName + ": " + e);
        if (e instanceof GHError) {
            GHError error = (GHError) e;
            switch (error.getKind()) {
                case NETWORK:
                    errorNetWork();
                    break;
                case HTTP:
                    errorHttp(error);
                    break;
                default:
                    errorUnexpected();
                    break;
            }
        } else {
            methodCodingError(methodName, e);
        }
    }

    /**
     * The server answered with a status outside 2xx.
     */
    public void errorHttp(GHError error) {
        L.tag(initTag());
        L.i("errorHttp() " + error.getMessage());
    }

    /**
     * The network could not be reached.
     */
    public void errorNetWork() {
        L.tag(initTag());
        L.i("errorNetWork()");
    }

    /**
     * A request failed in some other way.
     */
    public void errorUnexpected() {
        L.tag(initTag());
        L.i("errorUnexpected()");
    }

    /**
     * A method of this presenter threw something other than a request error.
     */
    public void methodCodingError(String methodName, Throwable e) {
        L.tag(initTag());
        L.e("methodCodingError() " + methodName + ": " + e);
    }

    @SuppressWarnings("unchecked")
    private T createViewProxy(T target) {
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (GHIView.class.isAssignableFrom(i) && Modifier.isPublic(i.getModifiers())) {
                    interfaces.add(i);
                }
            }
        }
        return (T) Proxy.newProxyInstance(target.getClass().getClassLoader(),
                interfaces.toArray(new Class<?>[interfaces.size()]), new ViewHandler(target));
    }

    /**
     * Forwards a call to the screen while it is attached, on the main thread.
     */
    private final class ViewHandler implements InvocationHandler {

        private final T target;

        ViewHandler(T target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(target, args);
            }
            if (view != target) {
                return GHPresenterProxy.defaultValue(method.getReturnType());
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return call(method, args);
            }
            if (method.getReturnType() == void.class) {
                GHHelper.getMainLooper().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (view == target) {
                            try {
                                call(method, args);
                            } catch (Throwable e) {
                                methodError(method.getName(), e);
                            }
                        }
                    }
                });
                return null;
            }
            FutureTask<Object> task = new FutureTask<>(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    return method.invoke(target, args);
                }
            });
            GHHelper.getMainLooper().execute(task);
            try {
                return task.get();
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                throw cause instanceof InvocationTargetException ? cause.getCause() : cause;
            }
        }

        private Object call(Method method, Object[] args) throws Throwable {
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
