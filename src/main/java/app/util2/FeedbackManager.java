/*
 * Wraps the shared CustService customer-service client. initCustService picks the socket host from
 * a test flag, installs a FeedbackService listener and starts a session, but only once the
 * privacy-policy preference flag is set. A session uses the stored user id, nickname, phone and
 * avatar when the id is positive; otherwise it uses the tracking reference id with a fixed
 * anonymous name. The remaining methods read unread counts, open the feedback topic, build a
 * preset short link, or connect.
 */
package app.util2;

import android.net.Uri;
import android.text.TextUtils;

import app.support.FeedbackService;
import com.lanbelio.feedback.CustService;
import com.lanbelio.trace.Track;
import com.aldator.app.AldatorApplication;

public class FeedbackManager {

    /**
     * Created lazily by the synchronized getInstance; the constructor is public, so other
     * instances can still be made directly.
     */
    public static volatile FeedbackManager instance;

    public static synchronized FeedbackManager getInstance() {
        if (instance == null) {
            instance = new FeedbackManager();
        }
        return instance;
    }

    public FeedbackManager() {
    }

    public static class Stats {
        public int count;
    }

    public void initCustService() {
        // Nothing on the client is configured until this flag is true; connectIfPrivacyAccepted
        // checks the same flag.
        if (AldatorApplication.getSharedPreferencesBoolean("showed_privacy_Policy_dialog")) {
            if (AldatorApplication.getSharedPreferencesBoolean("isTest")) {
                CustService.getInstance(AldatorApplication.appContext).baseHost = "wss://custs-test.service.example";
            } else {
                CustService.getInstance(AldatorApplication.appContext).baseHost = "wss://custs.service.example";
            }
            // Host and listener are set on the shared client before startSession, so the session
            // starts with both in place.
            CustService.getInstance(AldatorApplication.appContext).listener = new FeedbackService();
            startSession();
        }
    }

    public int getUnreadCount(String topic) {
        // The count comes straight from the client for the given topic.
        return CustService.getInstance(AldatorApplication.appContext).getUnReadByTopic(topic);
    }

    public void startUserSession() {
        long userId = AldatorApplication.getSharedPreferencesLong("user_id");
        String avatar = AldatorApplication.getSharedPreferences("user_avatar");
        String nickname = AldatorApplication.getSharedPreferences("usernickname");
        String phone = AldatorApplication.getSharedPreferences("bind_phone");
        // A stored user id of zero or less starts an anonymous session keyed by the tracking
        // reference id, with an empty phone and no avatar.
        if (userId > 0) {
            CustService.getInstance(AldatorApplication.appContext).start("" + userId, nickname, phone, avatar);
        } else {
            CustService.getInstance(AldatorApplication.appContext).start(Track.getRefId(), "匿名用户", "", null);
        }
    }

    public void startSession() {
        long userId = AldatorApplication.getSharedPreferencesLong("user_id");
        String avatar = AldatorApplication.getSharedPreferences("user_avatar");
        String nickname = AldatorApplication.getSharedPreferences("usernickname");
        String phone = AldatorApplication.getSharedPreferences("bind_phone");
        // Same identity choice as startUserSession: a positive stored id uses the user's profile
        // fields, otherwise the tracking reference id.
        if (userId > 0) {
            CustService.getInstance(AldatorApplication.appContext).start("" + userId, nickname, phone, avatar);
        } else {
            CustService.getInstance(AldatorApplication.appContext).start(Track.getRefId(), "匿名用户", "", null);
        }
    }

    public void openFeedbackChannel() {
        CustService.getInstance(AldatorApplication.appContext).openFeedback("feedback");
    }

    public static void openFeedbackWithPreset(String preSendText, String preSendImage) {
        // The topic is always feedback. Null or empty text and image are left out, and other
        // values are appended URL-encoded.
        StringBuilder sb = new StringBuilder(CustService.SHORT_LINK);
        sb.append("?topic=feedback");
        if (!TextUtils.isEmpty(preSendText)) {
            // Uri.encode escapes spaces as %20, so the text "hi there" adds
            // "&pre_send_text=hi%20there" after "?topic=feedback".
            sb.append("&pre_send_text=" + Uri.encode(preSendText));
        }
        if (!TextUtils.isEmpty(preSendImage)) {
            sb.append("&pre_send_image=" + Uri.encode(preSendImage));
        }
        CustService.getInstance(AldatorApplication.appContext).openFeedbackShortLink(sb.toString());
    }

    public void connectIfPrivacyAccepted() {
        if (AldatorApplication.getSharedPreferencesBoolean("showed_privacy_Policy_dialog")) {
            CustService.getInstance(AldatorApplication.appContext).connectServer();
        }
    }
}
