package com.aldator.network;

import app.di.module.NetworkModule;
import app.network.HttpClient;
import app.network.http.HttpHelperImpl;

import com.aldator.talicaiclient.model.network.api.AccountsApiService;
import com.aldator.talicaiclient.model.network.api.CourseApiService;
import com.aldator.talicaiclient.model.network.api.FundApiService;
import com.aldator.talicaiclient.model.network.api.FundAccountsApiService;
import com.aldator.talicaiclient.model.network.api.InsuranceApiService;
import com.aldator.talicaiclient.model.network.api.LevelApiService;
import com.aldator.talicaiclient.model.network.api.MsgApiService;
import com.aldator.talicaiclient.model.network.api.NoteApiService;
import com.aldator.talicaiclient.model.network.api.PlansApiService;
import com.aldator.talicaiclient.model.network.api.PortfolioApiService;
import com.aldator.talicaiclient.model.network.api.SubjectApiService;
import com.aldator.talicaiclient.model.network.api.TopicApiService;
import com.aldator.talicaiclient.model.network.api.TradeApiService;
import com.aldator.talicaiclient.model.network.api.UserApiService;

import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app's static entry to the backend. The get/post/put/delete calls send one request through
 * ApiClient2 and answer a ResponseCallback on the main thread; the path is resolved against the
 * configured base URL as HttpClient does ("/x" to /api/v1/x, "@/x" to /api/v2/x, "#/x" to /x).
 * The service accessors hand out the Retrofit services, built once by the app's NetworkModule.
 */
public class ApiClient {
    private static ApiClient instance;
    private final HttpHelperImpl services;

    private ApiClient() {
        NetworkModule module = new NetworkModule();
        OkHttpClient client = module.provideOkHttpClient(module.provideOkHttpBuilder());
        Retrofit retrofit = module.provideRetrofit(module.provideRetrofitBuilder(), client);
        services = new HttpHelperImpl(
                module.provideAccountsApiService(retrofit),
                module.provideTradeApiService(retrofit),
                module.provideFundApiService(retrofit),
                module.provideFundAccountsApiService(retrofit),
                module.providePortfolioApiService(retrofit),
                module.provideLevelApiService(retrofit),
                module.provideUserApiService(retrofit),
                module.provideCourseApiService(retrofit),
                module.provideTopicApiService(retrofit),
                module.provideMsgApiService(retrofit),
                module.provideInsuranceApiService(retrofit),
                module.provideSubjectApiService(retrofit),
                module.providePlansApiService(retrofit),
                module.provideNoteApiService(retrofit));
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static void get(String url, Map<String, Object> params, ResponseCallback callback) {
        HttpClient.updateAuthHeaders(false);
        builder(url).setParams(params).get(callback);
    }

    public static void get(String url, ResponseCallback callback) {
        get(url, null, callback);
    }

    /**
     * A GET that sends no parameters at all, not even the source parameter.
     */
    public static void getWithoutParams(String url, ResponseCallback callback) {
        HttpClient.updateAuthHeaders(false);
        builder(url).get(callback);
    }

    /**
     * OAuth and upload posts send their parameters in the query, and a refresh_token parameter
     * keeps the Authorization header out; every other post sends them as a JSON body.
     */
    public static void post(String url, Map<String, Object> params, ResponseCallback callback) {
        if (url.contains("/oauth") || url.contains("/fs/upload")) {
            HttpClient.updateAuthFromParams(params);
            builder(url).setParams(params).post(callback);
        } else {
            HttpClient.updateAuthHeaders(false);
            builder(url).setJsonParams(params).post(callback);
        }
    }

    public static void post(String url, ResponseCallback callback) {
        post(url, null, callback);
    }

    public static void put(String url, Map<String, Object> params, ResponseCallback callback) {
        HttpClient.updateAuthHeaders(false);
        builder(url).setJsonParams(params).put(callback);
    }

    public static void delete(String url, Map<String, Object> params, ResponseCallback callback) {
        HttpClient.updateAuthHeaders(false);
        builder(url).setJsonParams(params).delete(callback);
    }

    /**
     * A DELETE without a body.
     */
    public static void remove(String url, ResponseCallback callback) {
        HttpClient.updateAuthHeaders(false);
        builder(url).delete(callback);
    }

    /**
     * A multipart POST: each value of files (byte[], File or File[]) becomes a file part.
     */
    public static void upload(String url, Map<String, Object> files, ResponseCallback callback) {
        HttpClient.updateAuthHeaders(false);
        builder(url).setFiles(files).upload(callback);
    }

    private static BaseRequest.Builder builder(String url) {
        return new BaseRequest.Builder()
                .setUrl(HttpClient.resolveUrl(url))
                .setHeaders(HttpClient.defaultHeaders);
    }

    // AccountsApiService under the names its callers use
    public static AccountsApiService accountApi() {
        return getInstance().services.getAccountsApiService();
    }

    public static AccountsApiService accountService() {
        return getInstance().services.getAccountsApiService();
    }

    public static AccountsApiService bankCardApi() {
        return getInstance().services.getAccountsApiService();
    }

    public static AccountsApiService getAccountApi() {
        return getInstance().services.getAccountsApiService();
    }

    public static AccountsApiService getAccountService() {
        return getInstance().services.getAccountsApiService();
    }

    public static AccountsApiService getLoginApi() {
        return getInstance().services.getAccountsApiService();
    }


    // CourseApiService under the names its callers use
    public static CourseApiService courseApi() {
        return getInstance().services.getCourseApiService();
    }


    // FundApiService under the names its callers use
    public static FundApiService channelApi() {
        return getInstance().services.getFundApiService();
    }

    public static FundApiService channelService() {
        return getInstance().services.getFundApiService();
    }

    public static FundApiService fundApi() {
        return getInstance().services.getFundApiService();
    }

    public static FundApiService getFundApi() {
        return getInstance().services.getFundApiService();
    }

    public static FundApiService getFundService() {
        return getInstance().services.getFundApiService();
    }


    // FundAccountsApiService under the names its callers use
    public static FundAccountsApiService fundAccountApi() {
        return getInstance().services.getFundAccountsApiService();
    }

    public static FundAccountsApiService getFundAccountsApi() {
        return getInstance().services.getFundAccountsApiService();
    }

    public static FundAccountsApiService phoneService() {
        return getInstance().services.getFundAccountsApiService();
    }


    // InsuranceApiService under the names its callers use
    public static InsuranceApiService getInsuranceApi() {
        return getInstance().services.getInsuranceApiService();
    }


    // LevelApiService under the names its callers use
    public static LevelApiService getWelfareApi() {
        return getInstance().services.getLevelApiService();
    }


    // MsgApiService under the names its callers use
    public static MsgApiService noticeService() {
        return getInstance().services.getMsgApiService();
    }

    public static MsgApiService pushApi() {
        return getInstance().services.getMsgApiService();
    }


    // NoteApiService under the names its callers use
    public static NoteApiService getNoteApi() {
        return getInstance().services.getNoteApiService();
    }


    // PlansApiService under the names its callers use
    public static PlansApiService getPlanApi() {
        return getInstance().services.getPlansApiService();
    }


    // PortfolioApiService under the names its callers use
    public static PortfolioApiService getPortfolioApi() {
        return getInstance().services.getPortfolioApiService();
    }

    public static PortfolioApiService portfolioApi() {
        return getInstance().services.getPortfolioApiService();
    }


    // SubjectApiService under the names its callers use
    public static SubjectApiService subjectService() {
        return getInstance().services.getSubjectApiService();
    }


    // TopicApiService under the names its callers use
    public static TopicApiService contentApi() {
        return getInstance().services.getTopicApiService();
    }

    public static TopicApiService contentService() {
        return getInstance().services.getTopicApiService();
    }

    public static TopicApiService dratarenApi() {
        return getInstance().services.getTopicApiService();
    }

    public static TopicApiService dratarenService() {
        return getInstance().services.getTopicApiService();
    }

    public static TopicApiService getCommunityApi() {
        return getInstance().services.getTopicApiService();
    }

    public static TopicApiService getCommunityService() {
        return getInstance().services.getTopicApiService();
    }

    public static TopicApiService getDratarenService() {
        return getInstance().services.getTopicApiService();
    }

    public static TopicApiService getHomeApi() {
        return getInstance().services.getTopicApiService();
    }

    public static TopicApiService getProductApi() {
        return getInstance().services.getTopicApiService();
    }

    public static TopicApiService getUploadApi() {
        return getInstance().services.getTopicApiService();
    }

    public static TopicApiService homeService() {
        return getInstance().services.getTopicApiService();
    }

    public static TopicApiService topicApi() {
        return getInstance().services.getTopicApiService();
    }


    // TradeApiService under the names its callers use
    public static TradeApiService assetsApi() {
        return getInstance().services.getTradeApiService();
    }

    public static TradeApiService getBankCardApi() {
        return getInstance().services.getTradeApiService();
    }


    // UserApiService under the names its callers use
    public static UserApiService actionApi() {
        return getInstance().services.getUserApiService();
    }

    public static UserApiService getApi() {
        return getInstance().services.getUserApiService();
    }

    public static UserApiService getApiService() {
        return getInstance().services.getUserApiService();
    }

    public static UserApiService getAppService() {
        return getInstance().services.getUserApiService();
    }

    public static UserApiService getExchangeApi() {
        return getInstance().services.getUserApiService();
    }

    public static UserApiService getSessionApi() {
        return getInstance().services.getUserApiService();
    }

    public static UserApiService getUploadService() {
        return getInstance().services.getUserApiService();
    }

    public static UserApiService getUserApi() {
        return getInstance().services.getUserApiService();
    }

    public static UserApiService userApi() {
        return getInstance().services.getUserApiService();
    }

    public static UserApiService userService() {
        return getInstance().services.getUserApiService();
    }
}
