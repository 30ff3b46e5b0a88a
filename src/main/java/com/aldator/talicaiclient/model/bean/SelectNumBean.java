/*
 * Splits a number into units, tens and hundreds digits and joins them back through getNum.
 */
package com.aldator.talicaiclient.model.bean;

public class SelectNumBean extends Entity{
    public int units;
    public int tens;
    public int hundreds;

    public int start_amount;
    public boolean isNormal;

    public int getNum() {
        // For hundreds 3, tens 4 and units 5 this gives 345, and SelectNumBean(345) yields those
        // same digits.
        return hundreds * 100 + tens * 10 + units;
    }

    public SelectNumBean(String hundredsText, String tensText, String unitsText) {
        try {
            // The digits parse in the order units, tens, hundreds. If one fails, that digit and
            // every later one stay 0.
            units = Integer.parseInt(unitsText);
            tens = Integer.parseInt(tensText);
            hundreds = Integer.parseInt(hundredsText);
        } catch (Exception e) {

        }
    }

    public SelectNumBean(int num) {
        units = num % 10;
        if (num >= 100) {
            tens = num % 100 / 10;
        } else {
            tens = num / 10;
        }
        hundreds = num / 100;
    }
}
