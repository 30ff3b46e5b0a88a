/*
 * Runs the app's Retrofit services, ApiClient and BaseRequest against a local backend started by
 * AppTest. That backend answers each request from a JSON file named after its method and path, and
 * it logs what it received. Each test writes that file, makes a call, and checks the parsed result
 * or error, the callbacks fired and, through the request log, the query, headers and body sent.
 * ApiClient callbacks arrive on the main looper, which Robolectric runs only when idled, so those
 * tests poll it until onFinish.
 */
package com.aldator.network;

import android.os.Looper;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.QiNiuInfo;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.model.network.HttpResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.ErrorHandlingObserver;
import app.network.BaseRequest;
import app.network.HttpClient;
import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's two clients (the Retrofit services and ApiClient) against the backend stand-in on
 * loopback, reached through the base-URL settings.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendClientTest {
    /**
     * Directory holding the reply files, set anew before each test.
     */
    private File data;

    @Before
    public void startBackend() throws IOException {
        // A backend is started before each test and its reply directory is kept in data.
        data = AppTest.startBackend();
        // The app sends requests only after the privacy consent, whose agree path runs initSDK.
        AldatorApplication.setSharedPreferences("showed_privacy_Policy_dialog", true);
        ((AldatorApplication) RuntimeEnvironment.getApplication()).initSDK();
    }

    @Test
    public void retrofitServiceParsesTheEnvelopeAndSendsTheQuery() throws IOException {
        // The reply wraps the bean in an envelope: error_code 0 marks success, and data holds the
        // result.
        document("GET/api/v1/fs/upload_token.json",
                "{\"error_code\":0,\"data\":{\"token_keys\":[{\"token\":\"t-1\",\"key\":\"k-1\"}]}}");
        Map<String, Object> params = new HashMap<>();
        params.put("count", 1);

        // blockingFirst waits on this thread for the first emission.
        HttpResponse<QiNiuInfo> reply = ApiClient.userApi().getUploadTokens(params).blockingFirst();

        assertTrue(reply.isSuccess());
        assertEquals("t-1", reply.getResults().getTokenKeys().get(0).getToken());
        assertEquals("k-1", reply.getResults().getTokenKeys().get(0).getKey());
        String log = requestLog();
        // The log shows GET /api/v1/fs/upload_token with query count=1, so the service adds
        // /api/v1 to its paths and sends params as the query. The X-tlc-optimize header must also
        // be sent.
        assertTrue(log, log.contains("\"method\":\"GET\",\"path\":\"/api/v1/fs/upload_token\",\"query\":\"count=1\""));
        assertTrue(log, log.contains("\"X-tlc-optimize\":\"yes\""));
    }

    @Test
    public void errorEnvelopeReachesErrorHandlingObserverAsItsMessage() throws IOException {
        // A nonzero error_code in the envelope turns the reply into an ApiException instead of a
        // value.
        document("GET/api/v1/fs/upload_token.json", "{\"error_code\":1002,\"message\":\"参数错误\"}");
        RecordingView view = new RecordingView();
        final List<HttpResponse<QiNiuInfo>> replies = new ArrayList<>();
        final List<ApiException> failures = new ArrayList<>();

        ApiClient.userApi().getUploadTokens(new HashMap<String, Object>())
                .subscribeWith(new ErrorHandlingObserver<HttpResponse<QiNiuInfo>>(view) {
                    @Override
                    public void onNext(HttpResponse<QiNiuInfo> reply) {
                        replies.add(reply);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        failures.add(e);
                        super.handleApiException(e);
                    }
                });

        // The checks follow subscribeWith with no wait, so the call must finish before it returns.
        // onNext never runs, the exception carries code 1002, and the base handler passes its
        // message to the view and closes loading.
        assertTrue(replies.isEmpty());
        assertEquals(1002, failures.get(0).getError_code());
        assertEquals("参数错误", view.message);
        assertTrue(view.loadingClosed);
    }

    @Test
    public void apiClientGetParsesTheBeanOnTheMainThread() throws Exception {
        // This reply is the bare bean with no envelope, which ApiClient.get parses directly.
        document("GET/api/v1/fs/upload_token.json", "{\"token_keys\":[{\"token\":\"t-2\",\"key\":\"k-2\"}]}");
        final QiNiuInfo[] result = new QiNiuInfo[1];
        final boolean[] finished = new boolean[1];
        Map<String, Object> params = new HashMap<>();
        params.put("count", 2);

        ApiClient.get("/fs/upload_token", params, new ResponseCallback<QiNiuInfo>() {
            @Override
            public void onSuccess(int statusCode, QiNiuInfo response) {
                result[0] = response;
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        awaitMainLooper(finished);

        assertEquals("t-2", result[0].getTokenKeys().get(0).getToken());
        String log = requestLog();
        assertTrue(log, log.contains("\"path\":\"/api/v1/fs/upload_token\""));
        // source=2 appears in the query alongside count=2 even though the test never set it, so
        // the client adds it.
        assertTrue(log, log.contains("count=2") && log.contains("source=2"));
    }

    @Test
    public void apiClientErrorEnvelopeReachesTheFailureCallback() throws Exception {
        // The path /gifts/3/buy goes out as POST /api/v1/gifts/3/buy, and the reply file is named
        // from that.
        document("POST/api/v1/gifts/3/buy.json", "{\"error_code\":1010,\"message\":\"余额不足\"}");
        final ErrorInfo[] error = new ErrorInfo[1];
        final int[] status = new int[1];
        final Object[] success = new Object[1];
        final boolean[] finished = new boolean[1];
        Map<String, Object> params = new HashMap<>();
        params.put("count", 5);

        ApiClient.post("/gifts/3/buy", params, new ResponseCallback<QiNiuInfo>() {
            @Override
            public void onSuccess(int statusCode, QiNiuInfo response) {
                success[0] = response;
            }

            @Override
            public void onError(int statusCode, ErrorInfo info) {
                status[0] = statusCode;
                error[0] = info;
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        awaitMainLooper(finished);

        assertNull(success[0]);
        // The error envelope comes with status 400; onSuccess is not called, and onError receives
        // the code and message.
        assertEquals(400, status[0]);
        assertEquals(1010, error[0].getError_code());
        assertEquals("余额不足", error[0].getMessage());
        // The params go in the body as JSON, {"count":5}, rather than in the query.
        assertTrue(requestLog(), requestLog().contains("\"body\":\"{\\\"count\\\":5}\""));
    }

    /**
     * Writes a reply file under data, creating its folders first. The name is the method followed
     * by the request path and .json, for example GET/api/v1/fs/upload_token.json.
     */
    private void document(String relativePath, String json) throws IOException {
        File file = new File(data, relativePath);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private String requestLog() {
        return AppTest.requests();
    }

    /**
     * Callbacks are posted to the main looper, which runs here only when idled. This idles it
     * every 20 ms until done[0] is set or 10 s pass, then fails if it never was set.
     */
    private static void awaitMainLooper(boolean[] done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done[0] && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no reply within 10 s", done[0]);
    }

    /**
     * Records only the error message and whether loading was closed. The other view calls do
     * nothing, and getHoldActivity returns null.
     */
    private static class RecordingView implements BaseView {
        String message;
        boolean loadingClosed;

        @Override
        public void showErrorMsg(String msg) {
            message = msg;
        }

        @Override
        public void showErrorMsg(@StringRes int msgId) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void closeLoading() {
            loadingClosed = true;
        }

        @Override
        public void closeRefresh() {
        }

        @Override
        public void showError() {
        }

        @Override
        public void closeError() {
        }

        @Override
        public void setEmptyView() {
        }

        @Override
        public FragmentActivity getHoldActivity() {
            return null;
        }

        @Override
        public void finishPage() {
        }
    }

    @Test
    public void aQueryValueWithAnAmpersandReachesTheServerWhole() throws Exception {
        document("GET/api/v1/fs/upload_token.json", "{\"token_keys\":[]}");
        final boolean[] finished = new boolean[1];
        Map<String, Object> params = new HashMap<>();
        params.put("key", "a&b=c");

        // BaseRequest is built directly, with a URL from HttpClient.resolveUrl and the params as
        // its query.
        new BaseRequest.RequestBuilder2().setUrl(HttpClient.resolveUrl("/fs/upload_token")).setQueryParams(params)
                .get(new ResponseCallback<QiNiuInfo>() {
                    @Override
                    public void onSuccess(int statusCode, QiNiuInfo response) {
                    }

                    @Override
                    public void onFinish() {
                        finished[0] = true;
                    }
                });
        awaitMainLooper(finished);

        // The value a&b=c arrives as a%26b%3Dc, so & and = stay inside one parameter instead of
        // splitting it.
        assertTrue(requestLog(), requestLog().contains("key=a%26b%3Dc"));
    }

    @Test
    public void anUnreadableReplyStillEndsTheCall() throws Exception {
        // An HTML body cannot be parsed as the bean, yet onFinish must still run within 10 s.
        document("GET/api/v1/fs/upload_token.json", "<html>busy</html>");
        final boolean[] finished = new boolean[1];

        new BaseRequest.RequestBuilder2().setUrl(HttpClient.resolveUrl("/fs/upload_token"))
                .get(new ResponseCallback<QiNiuInfo>() {
                    @Override
                    public void onSuccess(int statusCode, QiNiuInfo response) {
                    }

                    @Override
                    public void onFinish() {
                        finished[0] = true;
                    }
                });
        awaitMainLooper(finished);
    }
}
