/*
 * Shows the one bank card passed in the intent under "bank_card_info" and the businesses bound to
 * it, and lets the user change a business's reserved phone, unbind a business, open a custody
 * account or delete the card. initParamsAndView fills the header from the bean and passes its bind
 * list to setBusinessData, which shows either that list or, when it is empty, the no-operation
 * view with a delete label in the title bar. Tapping a business stores its phone and opens an
 * action sheet whose choice goes to the presenter or the phone-change route. setData stores a code
 * and opens a URL; on the next onResume a non-empty code sends the unbind request and is then
 * cleared.
 */
package com.aldator.talicaiclient.ui.accounts.activity;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.OnClickListenerAdapter;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.common.titlebar.TitleBar;
import app.util2.DisplayUtils;
import com.aldator.common.util.DrawableUtil;
import com.aldator.impl.ImageLoadHelper;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.BankCardBean;
import com.aldator.talicaiclient.presenter.accounts.BankcardManagerContract;
import app.accounts.presenter.BankcardManagerPresenter;
import com.aldator.talicaiclient.ui.accounts.adapter.BankCardBusinessAdapter;
import com.aldator.talicaiclient.util.TextFormatter;
import com.aldator.utils.UrlUtil;
import com.aldator.view.CircleImageView;

import java.util.List;

@Route(path = "/bankcard/operation")
public class BankcardManagerActivity extends BaseActivity<BankcardManagerPresenter> implements BankcardManagerContract.View {
    @BindView(R.id.iv_bank_logo)
    CircleImageView mIvBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_content)
    TextView mTvBankContent;
    @BindView(R.id.tv_bank_number_content)
    TextView mTvBankNumberContent;
    @BindView(R.id.ll_item_bg)
    LinearLayout mLlItemBg;
    @BindView(R.id.ll_no_operation)
    View ll_no_operation;
    @BindView(R.id.tv_faq)
    TextView mTvFaq;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Card id from the intent bean; the delete request and both unbind requests use it, and it
     * stays null if the extra is missing.
     */
    private String mTlc_bank_id;
    /**
     * Code received through setData; each action-sheet choice clears it, and onResume clears it
     * after sending it.
     */
    private String mCode;
    /**
     * Reserved phone of the business last tapped in the list, used by both unbind requests.
     */
    private String mMobile_phone;

    @Override
    public void loadDataFromRemote(boolean pullToRefresh) {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        BankCardBean bankCardBean = (BankCardBean) getIntent().getSerializableExtra("bank_card_info");
        // Without the extra the method returns before anything is filled, so the views keep their
        // layout defaults and mTlc_bank_id stays null.
        if (bankCardBean == null) {
            return;
        }
        // The corner radius is 8dp, converted to pixels for the drawable.
        int width = DisplayUtils.dpToPx(mContext, 8.0F);
        // This blue is used when the bean's color string cannot be parsed; parseColor throws on a
        // malformed or missing value, and the empty catch keeps the default.
        int color = 0xFF4379BE;
        try {
            color = Color.parseColor(bankCardBean.getColor());
        } catch (Exception e) {
        }
        ShapeDrawable drawable = DrawableUtil.createFilledRoundRect(DrawableUtil.Orientation.TOP, width, color);
        mLlItemBg.setBackgroundDrawable(drawable);
        mTlc_bank_id = bankCardBean.getTlc_bank_id();
        mTvBankName.setText(bankCardBean.getBank().getName());
        // Keeps only the last four characters of the card number, e.g. "6222000011112222" becomes
        // "2222"; a null number shows "0000".
        String card_number = bankCardBean.getCard_number()==null?"0000":bankCardBean.getCard_number().substring(bankCardBean.getCard_number().length() -4);
        // Formats the per-order limit and the daily limit, each with its unit, into the single
        // line of limits text.
        String content = String.format("单笔限额%1$s，单日限额%2$s", TextFormatter.formatAmountWithUnit(bankCardBean.getOrder_limit()), TextFormatter.formatAmountWithUnit(bankCardBean.getAmount_limit()));
        mTvBankContent.setText(content);
        mTvBankNumberContent.setText(card_number);
        ImageLoadHelper.displayImageTransform(mContext, bankCardBean.getBank().getIcon_url().getHdpi(), mIvBankLogo,R.drawable.gh_normal_card_style);
        setBusinessData(bankCardBean.getBind_list());
    }

    private void setBusinessData(List<BankCardBean.BindBean> listdata) {
        // A null or empty list hides the RecyclerView and shows the no-operation view; this is the
        // only place the title bar's right text is set, so a card with bound businesses gets no
        // delete label.
        if (listdata == null || listdata.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            ll_no_operation.setVisibility(View.VISIBLE);
            mTitleBar.setRightText("删除");
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        BankCardBusinessAdapter adapter = new BankCardBusinessAdapter(listdata);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BankCardBean.BindBean item = (BankCardBean.BindBean) adapter.getItem(position);
                // The tapped business's phone is saved before the sheet opens, because both the
                // confirm dialog and onResume read it later.
                mMobile_phone = item.mobile;
                showUnbindDialog(item);
            }
        });
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("银行卡").setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void onRightButtonClicked(View v) {
        // The title bar's right button opens the delete confirmation.
        showDeleteDialog();
    }

    @OnClick({R.id.tv_faq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_faq:
                UrlUtil.openUrl(mContext,"https://www.wallet-app.example/mobile/wallet/faq/stock.html");
                break;
        }
    }

    //解绑业务
    private void showUnbindDialog(final BankCardBean.BindBean bindBean) {
        // Cards that are not Guangfa accounts get an extra first entry for opening the custody
        // account, so the sheet has three rows instead of two.
        String[] mItems=null;
        if (bindBean.is_guangfa_account){
            mItems = new String[]{"修改预留手机号","解绑该业务银行卡"};
        }else {
            mItems = new String[]{"广发存管开户","修改预留手机号","解绑该业务银行卡"};
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, mItems, null);
        dialog.setTitleShow(false)
                .itemTextColor(0xFF424251)
                .itemTextSize(18f)
                .cancelText("取消")
                .cancelTextColor(0xFF0076FF)
                .cancelTextSize(20)
                .cornerRadius(12f)
                .show();
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Clears any code from an earlier setData so onResume cannot reuse it after this
                // choice.
                mCode = null;
                if (!bindBean.is_guangfa_account){
                    // Shifts the index so each action has the same number for both sheets.
                    // Example: a non-Guangfa card tapping the phone row at position 1 gets 0, the
                    // same as a Guangfa card's position 0, and the account-opening row at 0
                    // becomes -1.
                    position--;
                }
                switch (position){
                    case -1:
                        //广发开户
                        mPresenter.getBindCardUrl();
                        break;
                    case 0:
                        //修改手机号
                        BankCardBean bankCardBean = (BankCardBean) getIntent().getSerializableExtra("bank_card_info");
                        ARouter.getInstance().build("/trade/unbind/phone").withSerializable("bank_card_info",bankCardBean).withString("unbind_code",mCode).navigation();
                        break;
                    case 1:
                        //解绑业务银行卡
                        showConfirmDialog();
                        break;
                }
                // The tracker receives the shifted position, which for non-Guangfa cards is one
                // less than the row tapped.
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            }
        });
    }

    //解绑弹框
    private void showConfirmDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.isTitleShow(true)
                .title("解绑提醒")
                .content("是否解绑该业务？")
                .style(1)
                .btnText("取消","确认")
                .btnTextColor(Color.parseColor("#B7B7C4"),Color.parseColor("#007AFF"))
                .btnTextSize(17f,17f)
                .titleTextSize(17f)
                .titleTextColor(0xFF030303)
                .contentTextSize(13f)
                .contentTextColor(0xFF030303)
                .cornerRadius(12)
                .show();
        // Only the right (confirm) button sends the unbind request, with the saved phone, the card
        // id and no code; the leading argument 1 is the same one onResume passes.
        dialog.setOnBtnClickListener(new OnClickListenerAdapter(){
            @Override
            public void onRightBtnClick() {
                //解绑银行卡绑定业务
                mPresenter.unbindOperation(1, mMobile_phone,mTlc_bank_id, null);
            }
        });
    }

    //删除银行卡弹出框
    private void showDeleteDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.isTitleShow(false)
                .content("删除后将从个人业务中彻底移除该银行卡，确认移除？")
                .style(1)
                .btnText("取消","确定")
                .btnTextColor(Color.parseColor("#B7B7C4"), Color.parseColor("#CB5869"))
                .btnTextSize(17f,17f)
                .contentTextSize(16f)
                .contentTextColor(0xFF030303)
                .cornerRadius(12)
                .show();
        // Only the right (confirm) button sends the delete request for this card's id.
        dialog.setOnBtnClickListener(new OnClickListenerAdapter() {
            @Override
            public void onRightBtnClick() {
                mPresenter.deleteBankCard(mTlc_bank_id);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A code stored by setData is sent once with the unbind request when the screen comes
        // back, then cleared so the next resume does not send it again.
        if (!TextUtils.isEmpty(mCode)) {
            mPresenter.unbindOperation(1, mMobile_phone,mTlc_bank_id,mCode);
            mCode = null;
        }
    }

    /**
     * This screen manages the one card it was opened with and never asks for the card list.
     */
    @Override
    public void changeData(List<BankCardBean> cards) {
    }

    @Override
    public void setData(String url, String code, boolean isGuangfaAccount) {
        mCode = code;
        UrlUtil.openUrl(mContext, url);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_bankcard_manager;
    }

}
