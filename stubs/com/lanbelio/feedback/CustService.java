// Stand-in for the lanbelio feedback (customer-service) library (not served): a client with no chat server, so it never connects and has nothing unread.
package com.lanbelio.feedback;

import android.content.Context;

public class CustService {
    /** Prefix of the links that open the customer-service chat. */
    public static final String SHORT_LINK = "https://www.app.example/cs";
    public static boolean connected;

    private static CustService instance;

    public String baseHost;
    public CustServiceListener listener;

    public static synchronized CustService getInstance(Context context) {
        return getInstance();
    }

    public static synchronized CustService getInstance() {
        if (instance == null) {
            instance = new CustService();
        }
        return instance;
    }

    /** Starts a session for the user and connects to baseHost. */
    public void start(String userId, String nickname, String phone, String avatar) {
        connectServer();
    }

    /** There is no chat server here: the client stays disconnected. */
    public void connectServer() {
        connected = false;
    }

    public void openFeedback(String topic) {
    }

    public void openFeedbackShortLink(String link) {
    }

    public int getUnReadByTopic(String topic) {
        return 0;
    }

    public interface CustServiceListener {
        boolean handleURL(String url);

        void onEventReceived(CustServiceEventBean eventBean);

        void onMessageReceived(CustMessageBean messageBean);
    }
}
