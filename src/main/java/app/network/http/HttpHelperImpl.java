/*
 * Holds one instance of each of fourteen API service interfaces and hands them out through the
 * HttpHelper getters. Services arrive either as constructor arguments or, with the no-argument
 * constructor, from the static ApiClient accessors. After construction nothing is created or
 * cached lazily. Each getter returns the field as it stands. Because the fields are public,
 * anything that reassigns one changes what the matching getter returns from then on.
 */
package app.network.http;

import com.aldator.network.ApiClient;

import com.aldator.talicaiclient.model.network.HttpHelper;
import com.aldator.talicaiclient.model.network.api.AccountsApiService;
import com.aldator.talicaiclient.model.network.api.CourseApiService;
import com.aldator.talicaiclient.model.network.api.FundAccountsApiService;
import com.aldator.talicaiclient.model.network.api.FundApiService;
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

public class HttpHelperImpl implements HttpHelper {

    public AccountsApiService accountsApiService;

    public CourseApiService courseApiService;

    public FundAccountsApiService fundAccountsApiService;

    public FundApiService fundApiService;

    public InsuranceApiService insuranceApiService;

    public LevelApiService levelApiService;

    public MsgApiService msgApiService;

    public NoteApiService noteApiService;

    public PlansApiService plansApiService;

    public PortfolioApiService portfolioApiService;

    public SubjectApiService subjectApiService;

    public TopicApiService topicApiService;

    public TradeApiService tradeApiService;

    public UserApiService userApiService;

    /**
     * The services of the app-wide client (ApiClient), for injectors that build a helper without
     * the component.
     */
    public HttpHelperImpl() {
        // Arguments bind by position to the fourteen-parameter constructor. For example,
        // assetsApi() fills tradeApiService, getWelfareApi() fills levelApiService and
        // noticeService() fills msgApiService. Reordering this list means checking it against the
        // parameter order.
        this(ApiClient.accountApi(), ApiClient.assetsApi(), ApiClient.fundApi(), ApiClient.fundAccountApi(),
                ApiClient.portfolioApi(), ApiClient.getWelfareApi(), ApiClient.userApi(), ApiClient.courseApi(),
                ApiClient.topicApi(), ApiClient.noticeService(), ApiClient.getInsuranceApi(), ApiClient.subjectService(),
                ApiClient.getPlanApi(), ApiClient.getNoteApi());
    }

    /**
     * Stores each service exactly as passed, without null checks. A null argument only shows up
     * when the matching getter's result is used.
     */
    public HttpHelperImpl(
            AccountsApiService accountsApiService,
            TradeApiService tradeApiService,
            FundApiService fundApiService,
            FundAccountsApiService fundAccountsApiService,
            PortfolioApiService portfolioApiService,
            LevelApiService levelApiService,
            UserApiService userApiService,
            CourseApiService courseApiService,
            TopicApiService topicApiService,
            MsgApiService msgApiService,
            InsuranceApiService insuranceApiService,
            SubjectApiService subjectApiService,
            PlansApiService plansApiService,
            NoteApiService noteApiService
    ) {
        // Assignments follow the parameter order rather than the field declaration order; each
        // field is set once here.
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
        this.subjectApiService = subjectApiService;
        this.plansApiService = plansApiService;
        this.noteApiService = noteApiService;
    }

    @Override
    public AccountsApiService getAccountsApiService() {
        // Returns the stored reference, so repeated calls yield the same instance until the field
        // is reassigned.
        return accountsApiService;
    }

    @Override
    public CourseApiService getCourseApiService() {
        return courseApiService;
    }

    @Override
    public FundAccountsApiService getFundAccountsApiService() {
        return fundAccountsApiService;
    }

    @Override
    public FundApiService getFundApiService() {
        return fundApiService;
    }

    @Override
    public InsuranceApiService getInsuranceApiService() {
        return insuranceApiService;
    }

    @Override
    public LevelApiService getLevelApiService() {
        return levelApiService;
    }

    @Override
    public MsgApiService getMsgApiService() {
        return msgApiService;
    }

    public NoteApiService getNoteApiService() {
        return noteApiService;
    }

    public PlansApiService getPlansApiService() {
        return plansApiService;
    }

    @Override
    public PortfolioApiService getPortfolioApiService() {
        return portfolioApiService;
    }

    /**
     * Returns whatever subjectApiService holds, including null if the constructor was given null.
     */
    public SubjectApiService getSubjectApiService() {
        return subjectApiService;
    }

    @Override
    public TopicApiService getTopicApiService() {
        return topicApiService;
    }

    @Override
    public TradeApiService getTradeApiService() {
        return tradeApiService;
    }

    @Override
    public UserApiService getUserApiService() {
        // Like the other getters, it returns the field directly and does no lookup in ApiClient.
        return userApiService;
    }
}
