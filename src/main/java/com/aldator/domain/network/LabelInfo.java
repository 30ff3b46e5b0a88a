/*
 * Label bean that can nest child labels and converts lists to and from DataRecord objects, one new
 * object per element, in the same order.
 */
package com.aldator.domain.network;

import app.data.model.DataRecord;

import java.util.ArrayList;
import java.util.List;

public class LabelInfo {
    public List<LabelInfo> labels;
    public long labelId;
    public String name;
    public boolean selected;

    /**
     * Maps each DataRecord's timestamp to labelId, title to name and isEnabled to selected; an
     * empty list gives an empty list, and a null list throws NullPointerException from the loop.
     */
    public static List<LabelInfo> convertToLabelInfo(List<DataRecord> list) {
        ArrayList arrayList = new ArrayList();
        for (DataRecord dataRecord : list) {
            arrayList.add(new LabelInfo(dataRecord.getTimestamp(), dataRecord.getTitle(), dataRecord.isEnabled()));
        }
        return arrayList;
    }

    /**
     * Reverse mapping into new DataRecord objects: id, name and selected go in, with null and 0
     * passed for the two middle constructor arguments, so whatever those carry is not taken from
     * the label.
     */
    public static List<DataRecord> convertToTags(List<LabelInfo> list) {
        ArrayList arrayList = new ArrayList();
        for (LabelInfo labelInfo : list) {
            arrayList.add(new DataRecord(labelInfo.getLabelId(), labelInfo.getName(), null, 0, labelInfo.isSelected()));
        }
        return arrayList;
    }

    public long getLabelId() {
        return this.labelId;
    }

    public List<LabelInfo> getLabels() {
        return this.labels;
    }

    public String getName() {
        return this.name;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public void setLabels(List<LabelInfo> labels) {
        this.labels = labels;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public LabelInfo() {
    }

    public LabelInfo(long labelId, String name, boolean selected) {
        this.labelId = labelId;
        this.name = name;
        this.selected = selected;
    }
}
