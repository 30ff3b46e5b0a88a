/*
 * Shows a non-cancelable dialog that collects a verification code to confirm one of several fund
 * operations, chosen by an integer trade type. A newInstance overload packs that operation's
 * arguments into a Bundle under string keys, and onCreate reads every key back into fields. The
 * code then flows through three methods that branch on mTradeType: tradeWith asks the presenter to
 * start the request, verifyWith submits the entered code, and gotoOrderResultPage opens the
 * matching result screen. The presenter reports back through contract methods such as success,
 * bindCardSuccess, loadingToCode and closeDialog, while the animation methods swap between a
 * loading panel and a code-entry panel.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jungly.gridpasswordview.GridPasswordView;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseDialogFragment;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundBuyInfo;
import com.aldator.talicaiclient.model.bean.FundTradeBean;
import com.aldator.talicaiclient.presenter.fund.FundTradeVerifyCodeContract;

import de.greenrobot.event.EventBus;

import app.fund.presenter.FundTradeVerifyPresenter;
import app.util.RouterNavigator;
import app.util2.AppLogger;
import app.util2.DisplayUtils;
import app.util2.RouteNavigator;

import java.util.ArrayList;
import app.events.RxBus;

public class FundTradeVerifyCodeFragment extends BaseDialogFragment<FundTradeVerifyPresenter>
        implements FundTradeVerifyCodeContract.View<FundTradeBean> {
  /**
   * Trade type codes. Each newInstance overload stores one under "tradeType", and tradeWith,
   * verifyWith and gotoOrderResultPage compare mTradeType against them, so a new code needs a
   * branch in each of those methods.
   */
  public static final int TRADE_BUYING = 1;
  public static final int TRADE_REDEEM = 2;
  public static final int TRADE_BINDCARD = 3;
  public static final int TRADE_CANCEL = 4;
  public static final int TRADE_PORTFOLIO = 5;
  public static final int WALLET_BUYING = 6;
  public static final int WALLET_REDEEM = 7;
  public static final int FUND_SCHEDULE = 8;
  public static final int FUND_SCHEDULE_RESUME = 9;
  public static final int FUND_52PLAN_ADD = 10;
  public static final int TRADE_52_REDEEM = 20;
  /**
   * Duration in milliseconds of every fade and scale here; showCodeAnimation also uses it as a
   * start offset so its second fade waits for the scale to finish.
   */
  private final int ANIMATIOMTIME = 300;
  /**
   * Set only by the portfolio overload; used to route to the result screen and, for amount_list,
   * to the portfolio purchase request.
   */
  private ArrayList<String> amount_list;
  private ArrayList<FundBuyInfo> charge_list;
  @BindView(R.id.iv_success)
  public ImageView mIvSuccess;
  @BindView(R.id.scev_security_code)
  public GridPasswordView mScevSecurityCode;
  @BindView(R.id.rl_security)
  public RelativeLayout mRlSecurity;
  @BindView(R.id.rl_security_content)
  public RelativeLayout mRlSecurityContent;
  @BindView(R.id.rl_security_content_white)
  public RelativeLayout mRlSecurityContentWhite;
  @BindView(R.id.rl_loding)
  public RelativeLayout mRlLoding;
  @BindView(R.id.rl_loading_content)
  public RelativeLayout mRlLoadingContent;
  @BindView(R.id.iv_loding)
  public ImageView mIvLoding;
  @BindView(R.id.tv_loding_content)
  public TextView mTvLodingContent;
  @BindView(R.id.tv_security_code)
  public TextView mTvSecurityCode;
  private OnFragmentInteractionListener mListener;
  @BindView(R.id.tv_resend)
  public TextView mTvResend;
  @BindView(R.id.tv_cancle)
  public TextView mTvCancle;
  @BindView(R.id.tv_comfirm)
  public TextView mTvComfirm;
  private String trade_account;
  private String fee;
  private String fund_code;
  private String share_type;
  private String amount;
  /**
   * Filled only by the bind-card overload; it is passed both to bindCard and to
   * verifyBindFundBankCard.
   */
  public FundBankCardBean mBankCard;
  private String shares;
  private int mTradeType;
  private String apply_serial;
  /**
   * This -1 survives only when there are no arguments: onCreate overwrites it with
   * getInt("position"), which gives 0 when the key is absent.
   */
  private int position = -1;
  private int is_wallet;
  private ArrayList<String> fund_code_list;
  private String frequency;
  private int schedule_day;
  private String aip_id;
  private int planType;
  private int plan_id;

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @return A new instance of fragment FundTradeVerifyCodeFragment.
   */

  //////////购买
  public static FundTradeVerifyCodeFragment newInstance(String fundCode, String tradeAccount, String shareType, String amount, String fee, int isWallet, int tradeType) {
    // Purchase arguments. The keys must match the ones read in onCreate, and amount and fee are
    // reused later for the result page.
    FundTradeVerifyCodeFragment fragment = new FundTradeVerifyCodeFragment();
    Bundle args = new Bundle();
    args.putString("fund_code", fundCode);
    args.putString("trade_account", tradeAccount);
    args.putString("share_type", shareType);
    args.putString("amount", amount);
    args.putString("fee", fee);
    args.putInt("tradeType", tradeType);
    args.putInt("is_wallet", isWallet);
    fragment.setArguments(args);
    return fragment;
  }

  //////////赎回
  public static FundTradeVerifyCodeFragment newInstance(String fundCode, String tradeAccount, String shareType, String shares, int isWallet, int tradeType) {
    // Redemption arguments, which store "shares" instead of "amount" and "fee".
    FundTradeVerifyCodeFragment fragment = new FundTradeVerifyCodeFragment();
    Bundle args = new Bundle();
    args.putString("fund_code", fundCode);
    args.putString("trade_account", tradeAccount);
    args.putString("share_type", shareType);
    args.putString("shares", shares);
    args.putInt("tradeType", tradeType);
    args.putInt("is_wallet", isWallet);
    fragment.setArguments(args);
    return fragment;
  }

  //添加银行卡
  public static FundTradeVerifyCodeFragment newInstance(FundBankCardBean cardInfo, int tradeType) {
    // Only the card and the type are stored, so every other field reads as null or 0 in onCreate.
    FundTradeVerifyCodeFragment fragment = new FundTradeVerifyCodeFragment();
    Bundle args = new Bundle();
    args.putSerializable("cardInfo", cardInfo);
    args.putInt("tradeType", tradeType);
    fragment.setArguments(args);
    return fragment;
  }

  //撤单
  public static FundTradeVerifyCodeFragment newInstance(String tradeAccount, String serial, int position, int tradeType) {
    // position is not used to build the request; it is passed on to verifyCancelTrade with the
    // code.
    FundTradeVerifyCodeFragment fragment = new FundTradeVerifyCodeFragment();
    Bundle args = new Bundle();
    args.putString("trade_account", tradeAccount);
    args.putString("apply_serial", serial);
    args.putInt("tradeType", tradeType);
    args.putInt("position", position);
    fragment.setArguments(args);
    return fragment;
  }

  //定投
  public static FundTradeVerifyCodeFragment newInstance(String fund_code, String aip_id,
      String share_type, int tradeType) {
    // Only aip_id, fund_code and share_type are stored, so frequency, amount and schedule_day read
    // as null or 0 unless the ten-argument overload is used instead.
    FundTradeVerifyCodeFragment fragment = new FundTradeVerifyCodeFragment();
    Bundle args = new Bundle();
    args.putString("aip_id", aip_id);
    args.putString("fund_code", fund_code);
    args.putString("share_type", share_type);
    args.putInt("tradeType", tradeType);
    fragment.setArguments(args);
    return fragment;
  }

  //仓位一键购买
  public static FundTradeVerifyCodeFragment newInstance(ArrayList<String> fund_code_list,
      ArrayList<String> amount_list, ArrayList<FundBuyInfo> charge_list, String trade_account,
      int is_wallet, int trade_type) {
    // ArrayList is Serializable, which lets the three lists travel through the Bundle and be cast
    // back in onCreate.
    FundTradeVerifyCodeFragment fragment = new FundTradeVerifyCodeFragment();
    Bundle args = new Bundle();
    args.putSerializable("fund_code_list", fund_code_list);
    args.putString("trade_account", trade_account);
    args.putSerializable("amount_list", amount_list);
    args.putSerializable("charge_list", charge_list);
    args.putInt("tradeType", trade_type);
    args.putInt("is_wallet", is_wallet);
    fragment.setArguments(args);
    return fragment;
  }

  //活期宝购买/赎回
  public static FundTradeVerifyCodeFragment newInstance(String trade_account, String amountOrShares,
      int tradeType) {
    // One value doubles as amount or shares. WALLET_BUYING stores it under "amount", WALLET_REDEEM
    // stores it under "shares", and any other type stores neither.
    FundTradeVerifyCodeFragment fragment = new FundTradeVerifyCodeFragment();
    Bundle args = new Bundle();
    args.putString("trade_account", trade_account);
    args.putInt("tradeType", tradeType);
    if (tradeType == WALLET_BUYING) {
      args.putString("amount", amountOrShares);
    } else if (tradeType == WALLET_REDEEM) {
      args.putString("shares", amountOrShares);
    }
    fragment.setArguments(args);
    return fragment;
  }

  //定投设置
  public static FundTradeVerifyCodeFragment newInstance(String aip_id, String fund_code,
      String trade_account, String share_type, String amount, String fee, int is_wallet,
      String frequency, int schedule_day, int tradeType) {
    // Full schedule settings. verifyWith reads frequency, amount, schedule_day and is_wallet from
    // these, and share_type decides whether it edits or creates the schedule.
    FundTradeVerifyCodeFragment fragment = new FundTradeVerifyCodeFragment();
    Bundle args = new Bundle();
    args.putString("aip_id", aip_id);
    args.putString("fund_code", fund_code);
    args.putString("trade_account", trade_account);
    args.putString("share_type", share_type);
    args.putString("amount", amount);
    args.putString("fee", fee);
    args.putInt("tradeType", tradeType);
    args.putInt("is_wallet", is_wallet);
    args.putString("frequency", frequency);
    args.putInt("schedule_day", schedule_day);
    fragment.setArguments(args);
    return fragment;
  }

  public static FundTradeVerifyCodeFragment newInstance(int plan_id, int tradeType) {
    // plan_id is the only input for TRADE_52_REDEEM, both when requesting and when verifying.
    FundTradeVerifyCodeFragment fragment = new FundTradeVerifyCodeFragment();
    Bundle args = new Bundle();
    args.putInt("plan_id", plan_id);
    args.putInt("tradeType", tradeType);
    fragment.setArguments(args);
    return fragment;
  }

  //加入52周计划
  public static FundTradeVerifyCodeFragment newInstance(int planType, String amount,
      String trade_account, int tradeType) {
    // planType, amount and trade_account feed addFund52Plan for FUND_52PLAN_ADD.
    FundTradeVerifyCodeFragment fragment = new FundTradeVerifyCodeFragment();
    Bundle args = new Bundle();
    args.putInt("tradeType", tradeType);
    args.putString("amount", amount);
    args.putInt("planType", planType);
    args.putString("trade_account", trade_account);
    fragment.setArguments(args);
    return fragment;
  }

  private Animation getCloseScaleAnimation() {
    // The scale factors are the code panel's size divided by the loading panel's size, and the
    // loading panel shrinks from that factor to 1 around its center. Example: a 600-wide content
    // panel and a 200-wide loading panel give x = 3, so the animation starts at three times the
    // width. A zero loading height gives Infinity from the float division rather than an
    // exception.
    float y = (float) mRlSecurityContent.getHeight() / (float) mRlLoding.getHeight();
    float x = (float) mRlSecurityContent.getWidth() / (float) mRlLoding.getWidth();
    ScaleAnimation scaleAnimation =
        new ScaleAnimation(x, 1, y, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f);
    scaleAnimation.setDuration(ANIMATIOMTIME);
    scaleAnimation.setInterpolator(new DecelerateInterpolator());
    return scaleAnimation;
  }

  /**
   * Starts the operation for the current type. It runs on first load and again after a resend
   * fade. FUND_SCHEDULE and FUND_SCHEDULE_RESUME share one request, and an unknown type sends
   * nothing.
   */
  private void tradeWith() {
    if (mTradeType == TRADE_BUYING) {
      mPresenter.placeAnOrder(fund_code, trade_account, share_type, amount, is_wallet);
    } else if (mTradeType == TRADE_REDEEM) {
      mPresenter.redemptionFund(fund_code, trade_account, share_type, shares, is_wallet);
    } else if (mTradeType == TRADE_BINDCARD) {
      mPresenter.bindCard(mBankCard);
    } else if (mTradeType == TRADE_CANCEL) {
      mPresenter.cancelTrade(trade_account, apply_serial);
    } else if (mTradeType == TRADE_PORTFOLIO) {
      mPresenter.buyPortfolio(fund_code_list, amount_list, trade_account, is_wallet);
    } else if (mTradeType == WALLET_BUYING) {
      mPresenter.buyWallet(trade_account, amount);
    } else if (mTradeType == WALLET_REDEEM) {
      mPresenter.redeemWallet(trade_account, shares);
    } else if (mTradeType == FUND_SCHEDULE || mTradeType == FUND_SCHEDULE_RESUME) {
      mPresenter.scheduleFundSms(fund_code, share_type);
    } else if (mTradeType == FUND_52PLAN_ADD) {
      mPresenter.addFund52Plan(planType, amount, trade_account);
    } else if (mTradeType == TRADE_52_REDEEM) {
      mPresenter.redeemFund52WeekSms(plan_id);
    }
  }

  /**
   * Submits the digits currently in the code grid together with whatever the matching presenter
   * call needs. It runs only from the debounced confirm button.
   */
  private void verifyWith() {
    if (mTradeType == TRADE_BUYING) {
      mPresenter.verifyOrder(mScevSecurityCode.getPassWord());
    } else if (mTradeType == TRADE_REDEEM) {
      mPresenter.verifyRedemption(mScevSecurityCode.getPassWord());
    } else if (mTradeType == TRADE_BINDCARD) {
      mPresenter.verifyBindFundBankCard(mScevSecurityCode.getPassWord(), mBankCard);
    } else if (mTradeType == TRADE_CANCEL) {
      mPresenter.verifyCancelTrade(mScevSecurityCode.getPassWord(), position);
    } else if (mTradeType == TRADE_PORTFOLIO) {
      mPresenter.verifyBuyPortfolio(mScevSecurityCode.getPassWord());
    } else if (mTradeType == WALLET_BUYING) {
      mPresenter.verifyBuyWallet(mScevSecurityCode.getPassWord());
    } else if (mTradeType == WALLET_REDEEM) {
      mPresenter.verifyRedeemWallet(mScevSecurityCode.getPassWord());
    } else if (mTradeType == FUND_SCHEDULE) {
      // share_type must be non-null here. "1" edits the existing schedule identified by aip_id,
      // and any other value creates a new one.
      if (share_type.equals("1")) {
        mPresenter.scheduleFundEdit(aip_id, mScevSecurityCode.getPassWord(), fund_code,
            trade_account, frequency, amount, schedule_day, is_wallet);
      } else {
        mPresenter.scheduleFundSet(mScevSecurityCode.getPassWord(), fund_code, trade_account,
            frequency, amount, schedule_day, is_wallet);
      }
    } else if (mTradeType == FUND_SCHEDULE_RESUME) {
      mPresenter.verifyResumeFundSchema(mScevSecurityCode.getPassWord(), aip_id);
    } else if (mTradeType == FUND_52PLAN_ADD) {
      mPresenter.verifyFund52Plan(mScevSecurityCode.getPassWord());
    } else if (mTradeType == TRADE_52_REDEEM) {
      mPresenter.verifyFund52WeekRedeem(plan_id, mScevSecurityCode.getPassWord());
    }
  }

  @Override
  public void bindCardSuccess(FundBankCardBean cardBean) {
    // Before dismissing, the card is marked as not needing verification and posted on RxBus with
    // source 1 so subscribers can take the bound card.
    mIvSuccess.setVisibility(View.VISIBLE);
    mTvLodingContent.setText("添加成功");
    cardBean.setNeedVerify(false);
    cardBean.setRxBusPostSource(1);
    RxBus.getInstance().post(cardBean);
    dismiss();
  }

  @Override
  public void closeCodeAnimation(final boolean isRepost) {
    // Fades the code content down to 0.1 alpha, then swaps to the loading panel. With isRepost
    // true, the request is sent again only after that swap, so a resend always shows the loading
    // state first.
    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.1f);
    alphaAnimation.setDuration(ANIMATIOMTIME);
    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
        // The keyboard is hidden as the fade starts so it does not cover the loading panel.
        DisplayUtils.hideKeyboard(getActivity());
      }

      @Override public void onAnimationEnd(Animation animation) {
        // The dialog may already be closed (views unbound) when a fast answer beats the fade.
        if (mRlSecurity == null) return;
        mRlSecurity.setVisibility(View.INVISIBLE);
        mRlLoding.startAnimation(getCloseScaleAnimation());
        // The spinner rotation comes from the presenter and is restarted on each switch to
        // loading.
        mIvLoding.startAnimation(mPresenter.getRotateAnimation());
        mRlLoding.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0, 1);
        alphaAnimation1.setDuration(ANIMATIOMTIME);
        mRlLoadingContent.startAnimation(alphaAnimation1);
        // Only the resend path passes true; other callers just switch to the loading view.
        if (isRepost) {
          tradeWith();
        }
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
    mRlSecurityContentWhite.startAnimation(alphaAnimation);
  }

  @Override public void closeDialog() {
    // Unlike dismiss(), this does not throw when the host's state has already been saved, for
    // example when a reply arrives while the app is in the background.
    this.dismissAllowingStateLoss();
  }

  public Animation getShowScaleAnimation() {
    // The inverse of getCloseScaleAnimation: the code panel grows from 1/x of its size to full
    // size. With the same 600 and 200 widths, it starts at one third and ends at full width, so it
    // appears to grow out of the loading box.
    float y = (float) mRlSecurityContent.getHeight() / (float) mRlLoding.getHeight();
    float x = (float) mRlSecurityContent.getWidth() / (float) mRlLoding.getWidth();
    ScaleAnimation scaleAnimation =
        new ScaleAnimation(1 / x, 1, 1 / y, 1, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    scaleAnimation.setDuration(ANIMATIOMTIME);
    scaleAnimation.setInterpolator(new DecelerateInterpolator());
    return scaleAnimation;
  }

  @Override public void initBtnSendState() {
    // Puts the resend button back to its enabled text and color.
    setVerificationText("重新获取");
    setVerificationClickable(true);
  }

  @Override public void initInject() {

    // Fills mPresenter, which every other method here depends on, so this must run before them.
    getFragmentComponent().inject(this);
  }

  @Override public void initParamsAndView() {
    mScevSecurityCode.setPasswordVisibility(true);
    // The spinner is attached before the opening transition, which later clears it.
    mIvLoding.setAnimation(mPresenter.getRotateAnimation());
    // The dialog opens on the loading panel and switches to the code panel immediately.
    showCodeAnimation();
  }

  @Override public void loadDataFromRemote(boolean isRefresh) {
    // isRefresh is ignored; every load sends the request for the current type again.
    tradeWith();
  }

  @Override public void loadingToCode() {
    // An instant switch back to code entry with no scale, only a fade of the white content. The
    // input is cleared so a rejected code is not shown again.
    mRlLoding.clearAnimation();
    mRlLoding.setVisibility(View.INVISIBLE);
    mRlSecurity.setVisibility(View.VISIBLE);
    mRlSecurityContentWhite.setVisibility(View.VISIBLE);
    AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1);
    alphaAnimation.setDuration(ANIMATIOMTIME);
    mRlSecurityContentWhite.startAnimation(alphaAnimation);
    mScevSecurityCode.clearPassword();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Back presses and outside taps do not close the dialog; only the cancel button or a presenter
    // callback does.
    setCancelable(false);
    // Taps the code grid after 10 ms. The null check covers views already unbound by the time the
    // runnable runs.
    mScevSecurityCode.postDelayed(new Runnable() {
      @Override public void run() {
        if (mScevSecurityCode != null) {
          mScevSecurityCode.performClick();
        }
      }
    }, 10);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Every key is read whatever the trade type, so keys the chosen overload did not store give
    // null for objects and 0 for ints.
    Bundle bundle = getArguments();
    if (bundle != null) {
      fund_code = bundle.getString("fund_code");
      trade_account = bundle.getString("trade_account");
      share_type = bundle.getString("share_type");
      amount = bundle.getString("amount");
      shares = bundle.getString("shares");
      mTradeType = bundle.getInt("tradeType");
      fee = bundle.getString("fee");
      mBankCard = (FundBankCardBean) bundle.getSerializable("cardInfo");
      apply_serial = bundle.getString("apply_serial");
      position = bundle.getInt("position");
      // These casts are unchecked and rely on the portfolio overload having stored ArrayLists
      // under these keys.
      fund_code_list = (ArrayList<String>) bundle.getSerializable("fund_code_list");
      amount_list = (ArrayList<String>) bundle.getSerializable("amount_list");
      charge_list = (ArrayList<FundBuyInfo>) bundle.getSerializable("charge_list");
      is_wallet = bundle.getInt("is_wallet");
      frequency = bundle.getString("frequency");
      schedule_day = bundle.getInt("schedule_day");
      aip_id = bundle.getString("aip_id");
      planType = bundle.getInt("planType");
      plan_id = bundle.getInt("plan_id");
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Lets the presenter release its own resources after the fragment is destroyed.
    mPresenter.onDestroy();
  }

  @OnClick({ R.id.tv_cancle, R.id.tv_comfirm, R.id.tv_resend })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_resend:
        // Resend goes through the close animation with isRepost true, which calls tradeWith when
        // the fade ends.
        closeCodeAnimation(true);
        break;
      case R.id.tv_cancle:
        dismiss();
        break;
      case R.id.tv_comfirm:
        DisplayUtils.hideKeyboard(getContext());
        //防重复点击
        long mLastClickTime = System.currentTimeMillis();
        if (mLastClickTime - clickTime > 1000) {
          clickTime = mLastClickTime;
          verifyWith();
        }

        break;
    }
  }

  /**
   * Time in milliseconds of the last accepted confirm click; it is shared by every confirm tap for
   * the life of the fragment.
   */
  private long clickTime = 0;


  @Override public int getLayoutResID() {
    return R.layout.fragment_verify_code_dialog;
  }

  @Override public void setVerificationClickable(boolean clickable) {
    // This can be called after the views are unbound, so it returns quietly instead of failing on
    // the null view.
    if (mTvResend == null) return;
    mTvResend.setClickable(clickable);
    if (clickable) {
      mTvResend.setTextColor(getResources().getColor(R.color.color_DE5881));
    } else {
      mTvResend.setTextColor(getResources().getColor(R.color.color_D0D0D0));
    }
  }

  @Override public void setVerificationText(String text) {
    mTvResend.setText(text);
  }

  @Override public void showCodeAnimation() {
    // Fades the loading content down over 300 ms, then scales up the code panel while the white
    // content fades in after a further 300 ms offset. The whole transition ends about 900 ms after
    // it starts. The code is cleared before the panel becomes visible.
    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.1f);
    alphaAnimation.setDuration(ANIMATIOMTIME);
    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationEnd(Animation animation) {
        // Stops the spinner once loading is no longer shown.
        mIvLoding.clearAnimation();
        mRlSecurity.startAnimation(getShowScaleAnimation());
        mRlLoding.setVisibility(View.INVISIBLE);
        mScevSecurityCode.clearPassword();
        mRlSecurity.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0, 1);
        alphaAnimation1.setDuration(ANIMATIOMTIME);
        alphaAnimation1.setStartOffset(ANIMATIOMTIME);
        mRlSecurityContentWhite.startAnimation(alphaAnimation1);
      }

      @Override public void onAnimationStart(Animation animation) {
        AppLogger.log("DDDD:onAnimationStart");
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
    mRlLoadingContent.startAnimation(alphaAnimation);
  }

  public interface OnFragmentInteractionListener {
  }

  @Override public void gotoOrderResultPage(FundTradeBean mData) {
    // Routes by trade type. BINDCARD, CANCEL and FUND_SCHEDULE_RESUME have no branch and open
    // nothing here. Purchase reuses the amount and fee arguments alongside the returned serial.
    if (mTradeType == TRADE_BUYING) {
      RouterNavigator.openTradeResultWithAmounts(mData.getApply_serial(), amount, fee, TRADE_BUYING);
    } else if (mTradeType == TRADE_REDEEM) {
      RouterNavigator.openTradeResultBySerial(mData.getApply_serial(), TRADE_REDEEM);
    } else if (mTradeType == TRADE_PORTFOLIO) {
      // With exactly one fund, the single-purchase result screen gets the first amount and charge
      // string. Otherwise, including a null charge_list, the multi-fund screen gets the whole
      // list.
      if (charge_list != null && charge_list.size() == 1) {
        RouterNavigator.openTradeResultWithAmounts(mData.getHistory_id(), amount_list.get(0),
            charge_list.get(0).getBuyChargeStr(), TRADE_PORTFOLIO);
      } else {
        RouterNavigator.openBuyingResult(mData.getHistory_id(), charge_list, false);
      }
    } else if (mTradeType == WALLET_BUYING) {
      RouterNavigator.openTradeResultBySerial(mData.getApply_serial(), WALLET_BUYING);
    } else if (mTradeType == WALLET_REDEEM) {
      RouterNavigator.openTradeResultBySerial(mData.getApply_serial(), WALLET_REDEEM);
    } else if (mTradeType == FUND_SCHEDULE) {
      RouteNavigator.openFundScheduleDetail(mData.getAip_id(), fee);
    } else if (mTradeType == FUND_52PLAN_ADD) {
      // After routing to the weekly challenge with plan_success set, the host activity is finished
      // when it is still attached.
      ARouter.getInstance().build("/fund/weeklychallenge").withBoolean("plan_success", true).navigation();
      if (getActivity() != null) {
        getActivity().finish();
      }
    } else if (mTradeType == TRADE_52_REDEEM) {
      // Redemption of the plan opens no page; it only shows a message.
      showErrorMsg("发起赎回");
    }
  }

  @Override public void success(FundTradeBean mData) {
    // Shows the success tick and text, then routes while the fields are still set, then dismisses.
    // Finally it posts refresh_assets on EventBus so subscribers can reload asset data.
    mIvSuccess.setVisibility(View.VISIBLE);
    mTvLodingContent.setText(getString(R.string.gh_pay_successful));
    gotoOrderResultPage(mData);
    dismiss();
    EventBus.getDefault().post(EventType.refresh_assets);
  }
}
