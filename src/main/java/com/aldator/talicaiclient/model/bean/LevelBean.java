/*
 * Holds a user's current level number and name, an official flag and the full list of level steps
 * as Lv entries, plus a shared table of badge drawables.
 */
package com.aldator.talicaiclient.model.bean;

import com.aldator.talicaiclient.R;

import java.io.Serializable;
import java.util.List;

public class LevelBean implements Serializable {
    /** Badge of each level, indexed by level. */
    public static final int[] levelInt = {R.drawable.icon_lv0, R.drawable.icon_lv1, R.drawable.icon_lv2, R.drawable.icon_lv3,
            R.drawable.icon_lv4, R.drawable.icon_lv5, R.drawable.icon_lv6, R.drawable.icon_lv7, R.drawable.icon_lv8,
            R.drawable.icon_lv9, R.drawable.icon_lv10};

    private int level;
    private String name;
    private List<Lv> levels;
    private boolean official;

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

    public List<Lv> getLevels() {
        return levels;
    }

    public void setLevels(List<Lv> levels) {
        this.levels = levels;
    }

    public boolean isOfficial() {
        return official;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }

    public static class Lv implements Serializable {
        /**
         * Lv keeps level as a String while the outer level is an int, so matching the current
         * level to an entry needs a conversion.
         */
        private String level;
        private String name;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
