/*
 * Builds lookup data for three option pickers. The three-list constructor flattens education,
 * occupation and marriage options into display-value lists and one shared map from each display
 * value back to its key. The no-argument constructor and the key/value setters describe a single
 * option.
 */
package com.aldator.talicaiclient.model.bean;

import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OptionBean extends Entity {

    private String key;
    private String value;
    private List<String> educationValue;
    private List<String> occupationValue;
    private List<String> marriageValue;
    private Map<String, String> valueKey;

    public List<String> getEducationValue() {
        return educationValue;
    }

    public String getKey() {
        return key;
    }

    public List<String> getMarriageValue() {
        return marriageValue;
    }

    public List<String> getOccupationValue() {
        return occupationValue;
    }

    public String getValue() {
        return value;
    }

    public Map<String, String> getValueKey() {
        return valueKey;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public OptionBean(List<OptionBean> educations, List<OptionBean> occupations, List<OptionBean> marriages) {
        // All three groups write into one map keyed by display value, so a value shared by two
        // groups keeps only the key put last, in education, occupation, marriage order. The value
        // lists still keep every entry, duplicates included. A null list argument throws
        // NullPointerException in its loop.
        valueKey = new ArrayMap<>();
        educationValue = new ArrayList<>();
        for (OptionBean education : educations) {
            this.valueKey.put(education.getValue(), education.getKey());
            this.educationValue.add(education.getValue());
        }

        occupationValue = new ArrayList<>();
        for (OptionBean occupation : occupations) {
            this.valueKey.put(occupation.getValue(), occupation.getKey());
            this.occupationValue.add(occupation.getValue());
        }

        marriageValue = new ArrayList<>();
        for (OptionBean marriage : marriages) {
            this.valueKey.put(marriage.getValue(), marriage.getKey());
            this.marriageValue.add(marriage.getValue());
        }
    }

    public OptionBean() {
    }
}
