/*
 * Holds one application record: an amount as a double, a serial string, a long time and a
 * confirmation flag string, read and written through plain accessors with no checks.
 */
package com.aldator.talicaiclient.model.bean;

public class SchemaTradeBean extends Entity{

        private double apply_amount;
        private String apply_serial;
        private long apply_time;
        /**
         * Kept as a string; this class does not interpret or validate its values.
         */
        private String confirm_flag;

    public double getApply_amount() {
        return apply_amount;
    }

    public String getApply_serial() {
        return apply_serial;
    }

    public long getApply_time() {
        return apply_time;
    }

    public String getConfirm_flag() {
        return confirm_flag;
    }

    public void setApply_amount(double apply_amount) {
        this.apply_amount = apply_amount;
    }

    public void setApply_serial(String apply_serial) {
        this.apply_serial = apply_serial;
    }

    public void setApply_time(long apply_time) {
        this.apply_time = apply_time;
    }

    public void setConfirm_flag(String confirm_flag) {
        this.confirm_flag = confirm_flag;
    }
}
