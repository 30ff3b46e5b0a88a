package com.lanbelio.guihua.impl;

/**
 * A host callback handed to a screen of the module. Screens keep it in GHSDKGlobalVariable and
 * pass only its key in the Intent.
 */
public interface BaseImpl {
}
