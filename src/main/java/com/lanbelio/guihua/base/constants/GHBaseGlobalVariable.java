package com.lanbelio.guihua.base.constants;

/**
 * Settings that the host application gives the module's screens.
 */
public class GHBaseGlobalVariable {

    private static volatile GHBaseGlobalVariable instance;

    private int theme;

    public static GHBaseGlobalVariable getInstance() {
        if (instance == null) {
            synchronized (GHBaseGlobalVariable.class) {
                if (instance == null) {
                    instance = new GHBaseGlobalVariable();
                }
            }
        }
        return instance;
    }

    /**
     * The style resource of the module's screens; 0 while the host has set none.
     */
    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }
}
