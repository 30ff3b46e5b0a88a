/*
 * Groups the app's Retrofit service interfaces. Instance getters cover accounts, trading, funds,
 * fund accounts, portfolios, levels, users, courses, topics, messages and insurance. Two static
 * methods fetch services straight from ApiClient without any HttpHelper instance.
 */
package com.aldator.talicaiclient.model.network;

import com.aldator.network.ApiClient;
import com.aldator.talicaiclient.model.network.api.AccountsApiService;
import com.aldator.talicaiclient.model.network.api.CourseApiService;
import com.aldator.talicaiclient.model.network.api.FundAccountsApiService;
import com.aldator.talicaiclient.model.network.api.FundApiService;
import com.aldator.talicaiclient.model.network.api.InsuranceApiService;
import com.aldator.talicaiclient.model.network.api.LevelApiService;
import com.aldator.talicaiclient.model.network.api.MsgApiService;
import com.aldator.talicaiclient.model.network.api.NoteApiService;
import com.aldator.talicaiclient.model.network.api.PortfolioApiService;
import com.aldator.talicaiclient.model.network.api.TopicApiService;
import com.aldator.talicaiclient.model.network.api.TradeApiService;
import com.aldator.talicaiclient.model.network.api.UserApiService;

/**
 * The API services a data source hands out (NetworkServices, HttpHelperImpl). The note screens
 * reach the shared services through the static accessors.
 */
public interface HttpHelper {

    AccountsApiService getAccountsApiService();

    TradeApiService getTradeApiService();

    FundApiService getFundApiService();

    FundAccountsApiService getFundAccountsApiService();

    PortfolioApiService getPortfolioApiService();

    LevelApiService getLevelApiService();

    UserApiService getUserApiService();

    CourseApiService getCourseApiService();

    TopicApiService getTopicApiService();

    MsgApiService getMsgApiService();

    InsuranceApiService getInsuranceApiService();

    /**
     * Asks ApiClient on each call; whether the same instance comes back is decided there.
     */
    static NoteApiService getNoteService() {
        return ApiClient.getNoteApi();
    }

    /**
     * A second route to a UserApiService: this one always comes from ApiClient.userApi, while
     * getUserApiService returns whatever the implementing class chooses.
     */
    static UserApiService getCommonService() {
        return ApiClient.userApi();
    }
}
