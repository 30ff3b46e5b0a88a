/*
 * Carries an image path and text content together. No superclass constructor is called explicitly,
 * so Entity's no-argument one runs.
 */
package com.aldator.talicaiclient.model.bean.event;

import com.aldator.talicaiclient.model.bean.Entity;

/**
 * 值得(发表)页面图片Event事件
 */

public class DratarenImageEvent extends Entity {
    public String imagePath;
    public String content;

    public DratarenImageEvent(String imagePath, String content) {
        this.imagePath = imagePath;
        this.content = content;
    }
}
