/*
 * Contract for tab pages that hear of page selection and report first-item visibility.
 */
package com.aldator.impl;

public interface TabFragmentImpl {

    void onPageSelect(int position);

    /**
     * 用户是否是顶部可见
     * */
    boolean isFiristItemVisible();
}
