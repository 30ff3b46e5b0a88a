/*
 * Has no fields; subscribers react to the instance's type alone.
 */
package com.aldator.talicaiclient.model.bean.event;

/**
 * 再投资更新的信号
 */
public class ReinvestEvent {

    public ReinvestEvent() {
    }
}
