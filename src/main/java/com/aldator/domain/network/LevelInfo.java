/*
 * Pairs an int level with a name; the level is unchecked and reads 0 until set.
 */
package com.aldator.domain.network;

import java.io.Serializable;

public class LevelInfo implements Serializable {
    private int level;
    private String name;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
