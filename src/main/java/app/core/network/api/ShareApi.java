package app.core.network.api;

import com.aldator.domain.ShareContentType;
import com.aldator.network.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import app.network.HttpClient;

/**
 * Tells the server that a post, course, lesson or audio course was shared, so that it can award
 * the share points; the reply's "message" says what was awarded.
 */
public class ShareApi {

    public static void recordShare(ShareContentType type, long targetId,
                                   ResponseCallback<HashMap<String, String>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type.getValue());
        params.put("target_id", targetId);
        HttpClient.getAutoAuthWithParams("/points/share", params, callback);
    }
}
