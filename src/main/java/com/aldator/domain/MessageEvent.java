package com.aldator.domain;

/**
 * Bus events of the message centre.
 */
public class MessageEvent {

    /**
     * Unread private-message and notice counts.
     */
    public static class MsgCountEvent {
        public int unReadMessageNum;
        public int unReadNotifceNum;

        public MsgCountEvent(int unReadMessageNum, int unReadNotifceNum) {
            this.unReadMessageNum = unReadMessageNum;
            this.unReadNotifceNum = unReadNotifceNum;
        }
    }
}
