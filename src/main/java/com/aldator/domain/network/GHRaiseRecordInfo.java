/*
 * Pairs a description with a list of RsRecord entries, each holding a prompt, a worth string and a
 * received flag; all are public fields that also have accessors.
 */
package com.aldator.domain.network;

import java.util.List;

/**
 * 加息记录列表
 */
public class GHRaiseRecordInfo {

    public String desc;
    public List<RsRecord> records;

    public String getDesc() {
        return desc;
    }

    /**
     * getRsReord and setRsReord read and write the records field.
     */
    public List<RsRecord> getRsReord() {
        return records;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setRsReord(List<RsRecord> rsReord) {
        this.records = rsReord;
    }

   /**
    * RsRecord is a non-static inner class, so each instance needs an enclosing GHRaiseRecordInfo
    * to be created. getPromt and setPromt use the prompt field.
    */
   public class RsRecord {
        public String prompt;
        public String worth;
       public  boolean received;

        public String getPromt() {
            return prompt;
        }

        public String getWorth() {
            return worth;
        }

        public boolean isReceived() {
            return received;
        }

        public void setPromt(String promt) {
            this.prompt = promt;
        }

        public void setReceived(boolean received) {
            this.received = received;
        }

        public void setWorth(String worth) {
            this.worth = worth;
        }
    }
}
