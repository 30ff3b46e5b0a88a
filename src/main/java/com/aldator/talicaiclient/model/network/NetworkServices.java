/*
 * Groups eleven remote API service objects into one holder that callers reach through getters.
 * Each service is handed in once through the injected constructor and stored in a field, and each
 * getter returns that stored reference unchanged. No method replaces a service after construction,
 * so every caller shares the same service instances for the life of this object.
 */
package com.aldator.talicaiclient.model.network;

import com.aldator.talicaiclient.model.network.api.AccountsApiService;
import com.aldator.talicaiclient.model.network.api.CourseApiService;
import com.aldator.talicaiclient.model.network.api.FundAccountsApiService;
import com.aldator.talicaiclient.model.network.api.FundApiService;
import com.aldator.talicaiclient.model.network.api.InsuranceApiService;
import com.aldator.talicaiclient.model.network.api.LevelApiService;
import com.aldator.talicaiclient.model.network.api.MsgApiService;
import com.aldator.talicaiclient.model.network.api.PortfolioApiService;
import com.aldator.talicaiclient.model.network.api.TopicApiService;
import com.aldator.talicaiclient.model.network.api.TradeApiService;
import com.aldator.talicaiclient.model.network.api.UserApiService;

import javax.inject.Inject;

public class NetworkServices implements HttpHelper {

    /**
     * Assigned only by the constructor. No setter exists, so this reference never changes after
     * creation.
     */
    private AccountsApiService accountsApiService;
    private TradeApiService tradeApiService;
    private FundApiService fundApiService;
    private FundAccountsApiService fundAccountsApiService;
    private PortfolioApiService portfolioApiService;
    private LevelApiService levelApiService;
    private UserApiService userApiService;
    private CourseApiService courseApiService;
    private TopicApiService topicApiService;
    private MsgApiService msgApiService;
    private InsuranceApiService insuranceApiService;

    /**
     * No argument is checked for null. A null service is stored and only fails when a caller uses
     * the getter's result.
     */
    @Inject
    public NetworkServices(AccountsApiService accountsApiService,
                           TradeApiService tradeApiService,
                           FundApiService fundApiService,
                           FundAccountsApiService fundAccountsApiService,
                           PortfolioApiService portfolioApiService,
                           LevelApiService levelApiService,
                           UserApiService userApiService,
                           CourseApiService courseApiService,
                           TopicApiService topicApiService,
                           MsgApiService msgApiService,
                           InsuranceApiService insuranceApiService){
        // Each assignment pairs a parameter with its same-named field. Mixing up two services of
        // different types would not compile, which guards this order.
        this.accountsApiService = accountsApiService;
        this.tradeApiService = tradeApiService;
        this.fundApiService = fundApiService;
        this.fundAccountsApiService = fundAccountsApiService;
        this.portfolioApiService = portfolioApiService;
        this.levelApiService = levelApiService;
        this.userApiService = userApiService;
        this.courseApiService = courseApiService;
        this.topicApiService = topicApiService;
        this.msgApiService = msgApiService;
        this.insuranceApiService = insuranceApiService;
    }

    /**
     * Returns the stored instance without creating a new one.
     */
    public TradeApiService getTradeApiService() {
        return tradeApiService;
    }

    public AccountsApiService getAccountsApiService() {
        return accountsApiService;
    }

    public FundApiService getFundApiService() {
        return fundApiService;
    }

    public FundAccountsApiService getFundAccountsApiService() {
        return fundAccountsApiService;
    }

    public PortfolioApiService getPortfolioApiService() {
        return portfolioApiService;
    }

    public LevelApiService getLevelApiService() {
        return levelApiService;
    }

    public UserApiService getUserApiService() {
        return userApiService;
    }

    public CourseApiService getCourseApiService() {
        return courseApiService;
    }

    public TopicApiService getTopicApiService() {
        return topicApiService;
    }

    public MsgApiService getMsgApiService() {
        return msgApiService;
    }

    public InsuranceApiService getInsuranceApiService() {
        return insuranceApiService;
    }
}
