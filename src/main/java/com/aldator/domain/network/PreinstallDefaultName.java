/*
 * Holds a list of DataBean entries, each carrying just one name string.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class PreinstallDefaultName implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * It is static nested, so a DataBean needs no outer instance and is Serializable on its own.
     */
    public static class DataBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
