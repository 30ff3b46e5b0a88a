package com.lanbelio.guihua.base.mvp.presenter;

import java.io.Serializable;

/**
 * 提供最基础的Pregetner
 *
 */

public interface GHIPresenter<T> extends Serializable {

    /**
     * 初始化Tag
     * @return
     */
    String initTag();

    /**
     * 获取View
     * @return
     */
    T getView();

    /**
     * 结束
     */
    void detach();


    /**
     * Presenter的方法出错
     * @param methodName
     * @param e
     */
    void methodError(final String methodName, final Throwable e);

    /**
     * 请求完成
     * @return
     */
    boolean isCallBack();
}
