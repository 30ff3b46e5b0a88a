/*
 * Shows the result of the order passed in as orderBean and, on success, lets the user choose how
 * the funds are handled afterwards. processOrderState picks the success or failure layout from the
 * order status. On success it asks the presenter for a banner and a buy recommendation. The View
 * callbacks setWayDfault, setWayReinvest and setImage fill the two choice rows and the banner. The
 * pay button saves the chosen config after a confirmation dialog, and goResultActivity decides
 * which screen comes next.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.domain.temporary.ReinvestConfigBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.AdvertisingBean;
import com.aldator.talicaiclient.model.bean.ReinvestSaveApiBean;
import com.aldator.talicaiclient.presenter.trade.TradePayingContract;
import com.aldator.talicaiclient.ui.trade.fragment.ConfirmReinvestFragment;

import app.api.TradeApi;
import app.dialog.DialogClickAdapter;
import app.image.ImageLoader2;
import app.util.DateUtils2;
import app.util.NumberFormatter;
import app.util2.LinkRouter;
import presenter.trade.TradePayingPresenter;
import app.events.RxBus;

@Route(path = "/trade/paying_new")
public class BlockTradeResultActivity extends BaseActivity<TradePayingPresenter> implements TradePayingContract.View{

    @BindView(R.id.iv_order_state)
    public ImageView ivOrderState;
    @BindView(R.id.tv_prompt)
    public TextView tvPrompt;
    @BindView(R.id.ll_order_success)
    public LinearLayout llOrderSuccess;
    @BindView(R.id.ll_order_fail)
    public LinearLayout llOrderFail;
    @BindView(R.id.tv_yeild)
    public TextView tvYeild;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.tv_product_type)
    public TextView tvProductType;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_reinvest)
    public TextView tv_reinvest;
    @BindView(R.id.tv_reinvest_desc)
    public TextView tv_reinvest_desc;
    @BindView(R.id.tv_default_way)
    public TextView tv_default_way;
    @BindView(R.id.rl_select_invest)
    public RelativeLayout rlSelectInvest;
    @BindView(R.id.rl_select_account)
    public RelativeLayout rlSelectAccount;



    public OrderBean mOrderBean;
    /**
     * True while the reinvest row is the current choice. saveOrder uses it to pick between
     * mWayReinvest and mWayDefault.
     */
    private boolean isReinvest;
    private String activityId;
    /**
     * Config for the default way, null until setWayDfault runs. The pay button does nothing while
     * both ways are null.
     */
    private ReinvestConfigBean mWayDefault;
    private ReinvestConfigBean mWayReinvest;
    /**
     * Banner link set by setImage. Banner taps are ignored while it is empty.
     */
    private String mLinkUrl;

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean pullToRefresh) {

    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // The orderBean extra is required, because processOrderState reads its status right away.
        mOrderBean = (OrderBean) getIntent().getExtras().getSerializable("orderBean");
        activityId = getIntent().getExtras().getString("activity_id");
        processOrderState();
    }



    private void processOrderState() {
        // Both result layouts start hidden, so only one of them is shown below.
        llOrderSuccess.setVisibility(View.GONE);
        llOrderFail.setVisibility(View.GONE);
        // The status is matched without regard to case. "S" shows the success layout, and "F"
        // shows the failure layout with a retry prompt. Any other status also shows the failure
        // layout, but leaves the icon and text unchanged.
        if ("S".equalsIgnoreCase(mOrderBean.getStatus())) {
            mPresenter.getBannerImage();
            ivOrderState.setSelected(true);
            llOrderSuccess.setVisibility(View.VISIBLE);
            setSuccessData();
            // Reinvest is the first choice on success. When setWayReinvest runs, it switches the
            // selection to the account row.
            isReinvest = true;
            mPresenter.getBuyRecommend(mOrderBean.getId_());
        } else if ("F".equalsIgnoreCase(mOrderBean.getStatus())) {
            ivOrderState.setBackgroundResource(R.drawable.gh_order_process_fail);
            tvPrompt.setText("请耐心地再试一次");
            llOrderFail.setVisibility(View.VISIBLE);
        } else {
            llOrderFail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText(getString(R.string.th_title_order_processing))
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE);
    }


    private void setSuccessData() {
        mTitleBar.setTitleText("出借成功");
        // The expected profit is shown with two decimal digits and the amount through
        // formatTrimmed, each followed by the currency suffix.
        tvYeild.setText("参考总回报 "+NumberFormatter.formatFloatDigits(mOrderBean.getExpected_profit(), 2)
                + "元");
        // The expected due-date timestamp is formatted with a pattern that contains its own label
        // text.
        tvTime.setText(DateUtils2.formatTimestamp("预计到账时间 yyyy-MM-dd",mOrderBean.getExpect_due_date()));
        tvProductType.setText(mOrderBean.getPeriod_text());
        tvMoney.setText(NumberFormatter.formatTrimmed(mOrderBean.getAmount()) + "元");

    }

    @OnClick({R.id.tv_look_record,R.id.iv_image,R.id.tv_pay,R.id.rl_select_account,R.id.rl_select_invest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look_record://查看投资记录
                ARouter.getInstance().build("/mySaving/records").navigation();
                break;
            case R.id.iv_image:
                if (!TextUtils.isEmpty(mLinkUrl)) {
                    LinkRouter.openUri(mLinkUrl, this);
                }
                break;
            // The reinvest dialog needs mWayReinvest. Otherwise, if a default way exists, the
            // dialog asking to confirm giving up the subsidy opens instead. Example: with the
            // account row selected (isReinvest false) and mWayDefault set, that confirmation
            // dialog opens.
            case R.id.tv_pay:
                //复投支付
                if (isReinvest && mWayReinvest != null) {
                    showReinvestDialog();
                }else if (mWayDefault != null) {
                    showCancelDialog();
                }
                break;
            case R.id.rl_select_invest:
                setWayItem(true);
                break;
            case R.id.rl_select_account:
                setWayItem(false);
                break;

        }
    }

    /**
     * Keeps isReinvest and the selected state of both rows in step, so only one row appears
     * selected.
     */
    private void setWayItem(boolean isInvest){
        if (isInvest){
            isReinvest = true;
            rlSelectInvest.setSelected(true);
            rlSelectAccount.setSelected(false);
        }else {
            isReinvest = false;
            rlSelectInvest.setSelected(false);
            rlSelectAccount.setSelected(true);
        }
    }

    @Override
    public void setImage(AdvertisingBean bean) {
        this.mLinkUrl = bean.getLink();
        if (!TextUtils.isEmpty(bean.getImage())) {
            ImageLoader2.loadImage(this, bean.getImage(), ivImage);
        }
    }


    //保存复投方式
    private void saveOrder() {
        // Sends the product_config_id of the chosen way together with the order id.
        String product_config_id = (isReinvest ?mWayReinvest: mWayDefault).getProduct_config_id();
        mPresenter.reinvestSave(mOrderBean.getId_(),product_config_id);
    }

    private void showCancelDialog() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.setCanceledOnTouchOutside(true);//触摸外围区域 关闭dialog
        dialog.isTitleShow(false).title("提示").
                content("您确认要放弃续投补贴吗？").cornerRadius(8).
                style(1).btnText("取消","确定").
                btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#2387E9")).btnTextSize(15,15).show();
        // Confirming saves the current choice. For any activity id other than
        // TradeApi.MPLAN_ACTIVITY_ID, this screen then closes and finish_page_before_trade_result
        // is posted on RxBus.
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                saveOrder();
                if (!TextUtils.equals(activityId, TradeApi.MPLAN_ACTIVITY_ID)) {
                    finish();
                    RxBus.getInstance().post("finish_page_before_trade_result");
                }
            }
        });
    }


    private void showReinvestDialog(){
        // The dialog fragment shows the reinvest info text. Confirming runs autoReinvest, which
        // saves the current choice, and cancelling does nothing.
        ConfirmReinvestFragment confirmReinvestFragment = ConfirmReinvestFragment.newInstance(mWayReinvest.getReinvest_info(), new ConfirmReinvestFragment.ConfirmCancelCallBack() {
            @Override
            public void comfirm() {
                String product_config_id = (isReinvest ?mWayReinvest: mWayDefault).getProduct_config_id();
                autoReinvest();
            }

            @Override
            public void cancle() {

            }
        });
        showDialogFragment(confirmReinvestFragment);
    }

    @Override
    public void setWayDfault(ReinvestConfigBean bean) {
        tv_default_way.setText(bean.getTitle());
        mWayDefault = bean;
    }

    @Override
    public void setWayReinvest(ReinvestConfigBean bean) {
        tv_reinvest.setText(bean.getTitle());
        tv_reinvest_desc.setText(bean.getDescription_text());
        mWayReinvest = bean;
        setWayItem(false);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.acttivity_block_trade_result;
    }

    @Override
    public void onLeftButtonClicked(View v) {
        // Posts finish_page_before_trade_result on RxBus when the left title-bar button is tapped.
        RxBus.getInstance().post("finish_page_before_trade_result");
    }

    @Override
    public void autoReinvest() {
        saveOrder();
    }

    @Override
    public void goResultActivity(ReinvestSaveApiBean bean) {
        if (!isReinvest && TextUtils.equals(activityId, TradeApi.MPLAN_ACTIVITY_ID)) {
            mPresenter.mplan();
        }else {
            ReinvestSetResultActivity.invoke(this,bean,true);
        }
    }
}
