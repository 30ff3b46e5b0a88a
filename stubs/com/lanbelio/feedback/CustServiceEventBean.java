// Stand-in for the lanbelio feedback (customer-service) library (not served): an event of the chat client.
package com.lanbelio.feedback;

public class CustServiceEventBean {
    private String msgType;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
