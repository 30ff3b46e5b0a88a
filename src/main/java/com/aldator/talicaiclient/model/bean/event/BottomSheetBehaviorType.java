/*
 * Event carrying a bottom sheet state value. The two-argument constructor passes a bus event name
 * to Entity, while the one-argument one lets Entity's no-argument constructor run.
 */
package com.aldator.talicaiclient.model.bean.event;

import com.aldator.talicaiclient.model.bean.Entity;

public class BottomSheetBehaviorType extends Entity {

    public int newState;

    public BottomSheetBehaviorType(String busEvent, int newState) {
        super(busEvent);
        this.newState = newState;
    }
    public BottomSheetBehaviorType(int newState){
        this.newState = newState;
    }
}
