/*
 * Requests the advertisement for one ad location by posting, with no parameters, to a path that
 * ends in the location id.
 */
package app.api;

import app.network.HttpClient;
import com.aldator.network.ResponseCallback;
import com.aldator.domain.network.AdvertisementInfo;

public class AdApi {
    public static void getLocationAd(int location_id, ResponseCallback<AdvertisementInfo> responseCallback) {
        HttpClient.postWithParams("/mobile/ad/location/" + location_id, null, responseCallback);
    }
}
