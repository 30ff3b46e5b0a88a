/*
 * Shows the user's bank cards for a purchase, lets the user pick one and hands the choice back
 * through RxBus. The intent extras written by invoke supply the activity id, the card currently in
 * use and the partner. Each onResume fetches the pay page, and initCardList marks which card is
 * selected and which cards the partner supports before the adapter redraws. Tapping an unsupported
 * card only shows a toast. Adding a card either opens a bind URL fetched in the background
 * (partner "xm") or starts AddBankCardActivity.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.temporary.CGBBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.BankCardBean;
import com.aldator.talicaiclient.model.bean.PayPageBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.ui.trade.adapter.BankCardAdapter;
import com.aldator.utils.PromptManager;

import app.base.ErrorHandlingObserver;
import app.network.http.HttpHelperImpl;
import app.util.RxTransformers;
import app.util2.LinkRouter;
import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import app.events.RxBus;

public class BankcardSelectActivity extends SimpleActivity{
    @BindView(R.id.recyclerView)
    public EXRecyclerView recyclerView;
    @BindView(R.id.tv_cgb_card_desc)
    public TextView tvCgbCardDesc;

    /**
     * Both network calls read this helper: getBindCardUrl and loadCards.
     */
    public HttpHelperImpl mHelper;



    /**
     * The adapter and this activity share this list. It is cleared and refilled in place, so the
     * adapter keeps the same instance.
     */
    private ArrayList<BankCardBean> mBankCardList = new ArrayList<>();
    private BankCardAdapter adapter;
    /**
     * Index of the last tapped card, or -1 before any tap. notifySelectItem uses it to decide
     * whether to toggle the selection or switch it.
     */
    private int currentPos = -1;
    private BankCardBean mBankCard;
    private String partner;
    private String mActivityId;
    /**
     * Bind URL for the "xm" partner. It stays null until the bindCgbCard response arrives, and
     * onViewClicked ignores taps while it is empty.
     */
    private String mUrl;

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean pullToRefresh) {
        // The bind URL arrives asynchronously; the loading overlay is dismissed when loadCards()
        // gets the card list or an API error.
        getBindCardUrl();
        ViewUtils.showOverlay(this, getContentView(), R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        mActivityId = getIntent().getStringExtra("activityId");
        // The card and partner extras are read under the keys that invoke writes. The card may be
        // null, and initCardList then preselects nothing.
        mBankCard = (BankCardBean) getIntent().getExtras().get("card");
        partner = (String) getIntent().getExtras().get("partner");
        recyclerView.setMode(EXRecyclerView.Mode.DISABLED);
        // The extra description appears only for the "xm" partner, which is the same case where
        // adding a card opens the bind URL.
        tvCgbCardDesc.setVisibility("xm".equals(partner)? View.VISIBLE: View.GONE);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's position is one past the index in the card list, so position - 1
                // is used for both the lookup and the selection.
                if (!((BankCardBean) adapter.getItem(position - 1)).isSupport()){
                    PromptManager.showAppToast(BankcardSelectActivity.this,"当前产品不可使用该银行卡购买");
                    return;
                }
                // Subscribers receive the chosen BankCardBean itself. The selection is updated and
                // the screen closes right after.
                RxBus.getInstance().post(adapter.getItem(position - 1));
                notifySelectItem(position - 1);
                finish();
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The unbind child view reuses the add-card action.
                if (view.getId() == R.id.tv_unbind){
                    onViewClicked();
                }
            }
        });
        adapter = new BankCardAdapter(this, mBankCardList, true);
        recyclerView.setAdapter(adapter);
    }

    private void getBindCardUrl() {
        mHelper.getTradeApiService().bindCgbCard().compose(RxTransformers.unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<CGBBean>(null){
            @Override
            public void onNext(CGBBean cgbBean) {
                mUrl = cgbBean.getUrl();
            }
        });
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("选择银行卡").setLeftImageButtonVisibility(View.VISIBLE).setRightButtonEnabled(View.GONE)
        .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    /**
     * Tapping the current card again toggles it. Tapping another card clears every flag and
     * selects only that one. Example: with currentPos -1, tapping index 2 selects item 2 and sets
     * currentPos to 2; tapping index 2 again deselects it.
     */
    private void notifySelectItem(int position) {
        if (currentPos == position) {
            mBankCardList.get(position).setSelect(!mBankCardList.get(position).isSelect());
        }else {
            for (BankCardBean data : mBankCardList) {
                data.setSelect(false);
            }
            mBankCardList.get(position).setSelect(true);
        }
        adapter.notifyDataSetChanged();
        currentPos = position;
    }

    /**
     * These extra keys must match the ones initParamsAndView reads. A null partner makes the
     * add-card action do nothing.
     */
    public static void invoke(Context context, String activityId,BankCardBean card, String partner) {
        Intent intent = new Intent(context, BankcardSelectActivity.class);
        intent.putExtra("card",card);
        intent.putExtra("partner",partner);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_bank_select;
    }

    private void loadCards() {
        // Requests the pay page for this activity id and partner, passing "1" unchanged as the
        // second argument.
        mHelper.getTradeApiService().getPayPageInfo(mActivityId, "1",partner).compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<PayPageBean>(null){
                    @Override
                    public void onNext(PayPageBean payPageBean) {
                        ViewUtils.dismissOverlay(BankcardSelectActivity.this);
                        List<BankCardBean> bankcards = payPageBean.getBankcards();
                        // A null or empty card list leaves the previous list and adapter contents
                        // as they were; only the overlay is dismissed.
                        if (bankcards != null && bankcards.size() > 0){
                            ViewUtils.dismissOverlay(BankcardSelectActivity.this);
                            mBankCardList.clear();
                            mBankCardList.addAll(bankcards);
                            // The flags are set before notifyDataSetChanged, so the adapter draws
                            // selection and support state from the new data.
                            initCardList();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void handleApiException(ApiException exception) {
                        ViewUtils.dismissOverlay(BankcardSelectActivity.this);
                        PromptManager.showAppToast(BankcardSelectActivity.this, exception.getMessage());
                    }
                });
    }

    @Override
    public void onResume() {
        // Cards are fetched again on every resume, so coming back from adding a card shows the
        // updated list.
        loadCards();
        super.onResume();
    }

    /**
     * Reports whether any card is selected. It returns false for an empty list.
     */
    private boolean isSelectProduct() {
        if (mBankCardList == null || mBankCardList.size() == 0) return false;
        for (BankCardBean bankCardBean : mBankCardList)
            if (bankCardBean.isSelect()) return true;
        return false;
    }

    /**
     * Resets every card, selects the one whose card_number equals that of the card passed in, and
     * marks as supported each card whose partners contain this partner. Example: with partner
     * "xm", a card whose partners include "xm" can be chosen, while any other card only shows the
     * toast when tapped.
     */
    private void initCardList() {
        if (mBankCardList != null && mBankCardList.size() > 0) {
            for (BankCardBean bankCardBean : mBankCardList) {
                bankCardBean.setSelect(false);
                bankCardBean.setSupport(false);
                if (mBankCard != null && bankCardBean.getCard_number().equals(mBankCard.getCard_number())){
                    bankCardBean.setSelect(true);
                }
                if (bankCardBean.getPartners().contains(partner)){
                    bankCardBean.setSupport(true);
                }
            }

        }
    }

    @OnClick(R.id.fl_add_bank_card)
    public void onViewClicked() {
        // With no partner, neither add-card path can run, so the tap is ignored.
        if (partner == null)return;
        if (partner.equals("xm")){
            if (!TextUtils.isEmpty(mUrl)){
                LinkRouter.openUri(mUrl, this);
            }
        }else {
            AddBankCardActivity.invoke(this, partner, 0);
        }

    }
}
