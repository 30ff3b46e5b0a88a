package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;
import java.util.List;

public class LevelBean implements Serializable {
    public int levelInt;

    private String level;
    private List<Lv> levels;
    private boolean official;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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
