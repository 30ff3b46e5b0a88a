/*
 * Describes one position record: its status, join time, notices, factors, an operations list plus
 * a single countdown operation, and the funds held. The nested classes are plain holders nested at
 * most two levels deep. PositionsFundsBean carries its own FactorsBeanX list, so there are two
 * different factor shapes. Every time-like value here is a String, and nothing converts or checks
 * it.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;
import java.util.List;

public class FundPositionRecordBean implements Serializable {
    /**
     * Uses the same OpertionsBean type as operations, so a countdown carries key, name, text and
     * url like any operation. It is held alone, not inside the list.
     */
    private OpertionsBean countdown;
    /**
     * Each FactorsBean has day, join_time, name and a double value. This differs from the
     * FactorsBeanX kept per fund further down.
     */
    private List<FactorsBean> factors;
    /**
     * Also present on each FactorsBean; the two copies are separate strings and nothing keeps them
     * equal.
     */
    private String join_time;
    /**
     * NoticeBean is used only as a list element here, and no accessor touches its contents.
     */
    private List<NoticeBean> notices;
    private List<OpertionsBean> operations;
    private List<PositionsFundsBean> positions_funds;
    /**
     * A free-form String, so states are compared as text by callers rather than as constants.
     */
    private String status;

    public OpertionsBean getCountdown() {
        return countdown;
    }

    public void setCountdown(OpertionsBean countdown) {
        this.countdown = countdown;
    }

    public List<FactorsBean> getFactors() {
        return factors;
    }

    public void setFactors(List<FactorsBean> factors) {
        this.factors = factors;
    }

    public String getJoin_time() {
        return join_time;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }

    public List<NoticeBean> getNotices() {
        return notices;
    }

    public void setNotices(List<NoticeBean> notices) {
        this.notices = notices;
    }

    public List<OpertionsBean> getOperations() {
        return operations;
    }

    public void setOperations(List<OpertionsBean> operations) {
        this.operations = operations;
    }

    public List<PositionsFundsBean> getPositions_funds() {
        return positions_funds;
    }

    public void setPositions_funds(List<PositionsFundsBean> positions_funds) {
        this.positions_funds = positions_funds;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class FactorsBean implements Serializable {
        private String day;
        private String join_time;
        private String name;
        /**
         * A double, so a value such as 0.1 is stored as its nearest binary approximation.
         */
        private double value;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getJoin_time() {
            return join_time;
        }

        public void setJoin_time(String join_time) {
            this.join_time = join_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }

    /**
     * Four strings: key, name, text and url; used both for the single countdown and for each item
     * in operations.
     */
    public static class OpertionsBean implements Serializable {
        private String key;
        private String name;
        private String text;
        private String url;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One held fund with its category, code, name and in-transit count, plus its own list of
     * factors.
     */
    public static class PositionsFundsBean implements Serializable {
        private String cat;
        private String code;
        /**
         * Kept as a String like the other counts here, so "3" must be parsed before any
         * arithmetic.
         */
        private String count_in_transit;
        /**
         * Refers to the nested FactorsBeanX by its qualified name, not the outer FactorsBean; the
         * two share name and value but differ in their other fields.
         */
        private List<PositionsFundsBean.FactorsBeanX> factors;
        private String name;

        public String getCat() {
            return cat;
        }

        public void setCat(String cat) {
            this.cat = cat;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCount_in_transit() {
            return count_in_transit;
        }

        public void setCount_in_transit(String count_in_transit) {
            this.count_in_transit = count_in_transit;
        }

        public List<PositionsFundsBean.FactorsBeanX> getFactors() {
            return factors;
        }

        public void setFactors(List<PositionsFundsBean.FactorsBeanX> factors) {
            this.factors = factors;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Has key and text where FactorsBean has day and join_time; value is a double in both.
         */
        public static class FactorsBeanX implements Serializable {
            private String key;
            private String name;
            private String text;
            private double value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public double getValue() {
                return value;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }
    }
}
