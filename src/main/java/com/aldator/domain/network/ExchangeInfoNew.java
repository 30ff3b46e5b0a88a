package com.aldator.domain.network;

import java.io.Serializable;

public class ExchangeInfoNew implements Serializable {
    private ExchangeInfoNew data;
    private Status status;

    public ExchangeInfoNew getData() {
        return data;
    }

    public void setData(ExchangeInfoNew data) {
        this.data = data;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public static class Status implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
