// Stand-in for the CRH core library's web-page callback (not served here): hands a result to the page.
package com.crh.lib.core.jsbridge;

public interface JsCallBack {

    void apply(String result);
}
