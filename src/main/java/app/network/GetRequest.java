/*
 * Sends a GET request: the query parameters are appended to the url as a query string, the stored
 * headers and tag are applied, and no body is sent.
 */
package app.network;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends BaseRequest {

    public GetRequest(String url, Object tag, Map<String, Object> queryParams, Map<String, String> headers) {
        super(url, tag, queryParams, headers);
    }

    @Override
    public Request buildRequest() {
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url can not be empty!");
        }
       // Builds the query form without changing url, so the request can be built again. prepare does
       // this on every execute.
       String queryUrl =  appendQuery(url, queryParams);
        Request.Builder builder  = new Request.Builder() ;
        applyHeaders(builder,headers);
        builder.url(queryUrl);
        builder.tag(tag);
        return builder.build();
    }

    public final String appendQuery(String url, Map<String, Object> queryParams) {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url+"?");
        if (queryParams!=null && !queryParams.isEmpty()){
            Iterator iterator = queryParams.keySet().iterator();
            while (iterator.hasNext()){
                String key = (String) iterator.next();
                stringBuilder.append(key);
                stringBuilder.append("=");
                stringBuilder.append(Uri.encode(String.valueOf(queryParams.get(key))));
                stringBuilder.append("&");
            }
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    @Override
    public RequestBody buildBody() {
        return null;
    }
}
