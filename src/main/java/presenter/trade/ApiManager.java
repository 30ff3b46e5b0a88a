/*
 * Every accessor is static and forwards to an ApiClient accessor on each call, keeping no state,
 * so several names return the same service: getAccountApi, getAccountService and getBankCardApi
 * give the accounts service, getFundApi and getWalletApi the fund service, getApi, getTradeApi and
 * getTradeService the trade service, and commonApi, getMainApi, getPostApi and getUserApi the user
 * service. Choosing one alias over another changes nothing at run time, so a caller can be moved
 * between aliases freely.
 */
package presenter.trade;

import com.aldator.network.ApiClient;
import com.aldator.talicaiclient.model.network.api.AccountsApiService;
import com.aldator.talicaiclient.model.network.api.CourseApiService;
import com.aldator.talicaiclient.model.network.api.FundApiService;
import com.aldator.talicaiclient.model.network.api.InsuranceApiService;
import com.aldator.talicaiclient.model.network.api.NoteApiService;
import com.aldator.talicaiclient.model.network.api.PortfolioApiService;
import com.aldator.talicaiclient.model.network.api.TopicApiService;
import com.aldator.talicaiclient.model.network.api.TradeApiService;
import com.aldator.talicaiclient.model.network.api.UserApiService;

/**
 * The Retrofit services under the names the trade, wallet and portfolio presenters use; the
 * services are the ones ApiClient holds.
 */
public class ApiManager {
    /**
     * Created once when the class loads; no accessor reads it, since all of them are static.
     */
    private static final ApiManager instance = new ApiManager();

    public static ApiManager getInstance() {
        return instance;
    }

    // AccountsApiService
    public static AccountsApiService getAccountApi() {
        return ApiClient.getAccountApi();
    }

    public static AccountsApiService getAccountService() {
        return ApiClient.getAccountApi();
    }

    /**
     * Despite its name this returns the accounts service, while ApiClient's own getBankCardApi
     * returns the trade service used by the three trade accessors below.
     */
    public static AccountsApiService getBankCardApi() {
        return ApiClient.getAccountApi();
    }


    // CourseApiService
    public static CourseApiService getCourseApi() {
        return ApiClient.courseApi();
    }


    // FundApiService
    public static FundApiService getFundApi() {
        return ApiClient.fundApi();
    }

    public static FundApiService getWalletApi() {
        return ApiClient.fundApi();
    }


    // InsuranceApiService
    public static InsuranceApiService getInsuranceApi() {
        return ApiClient.getInsuranceApi();
    }


    // NoteApiService
    public static NoteApiService getNoteApi() {
        return ApiClient.getNoteApi();
    }


    // PortfolioApiService
    public static PortfolioApiService getPortfolioApi() {
        return ApiClient.getPortfolioApi();
    }


    // TopicApiService
    public static TopicApiService communityApi() {
        return ApiClient.contentApi();
    }


    // TradeApiService
    public static TradeApiService getApi() {
        return ApiClient.getBankCardApi();
    }

    public static TradeApiService getTradeApi() {
        return ApiClient.getBankCardApi();
    }

    public static TradeApiService getTradeService() {
        return ApiClient.getBankCardApi();
    }


    // UserApiService
    public static UserApiService commonApi() {
        return ApiClient.userApi();
    }

    public static UserApiService getMainApi() {
        return ApiClient.userApi();
    }

    public static UserApiService getPostApi() {
        return ApiClient.userApi();
    }

    public static UserApiService getUserApi() {
        return ApiClient.userApi();
    }
}
