/*
 * Holds the payment page data: a numeric balance, a Balance object with string amounts, the bank
 * cards and the coupon wallets, all passed through plain accessors.
 */
package com.aldator.talicaiclient.model.bean;

import android.text.TextUtils;

import com.aldator.domain.network.GHCouponsInfo;

import java.util.List;

public class PayPageBean extends Entity {
  private double balance;
  private List<BankCardBean> bankcards;
  private Balance user_balance;
  private List<GHCouponsInfo> wallets;

  public double getBalance() {
    return this.balance;
  }

  public List<BankCardBean> getBankcards() {
    return this.bankcards;
  }

  public Balance getUser_balance() {
    return this.user_balance;
  }

  public List<GHCouponsInfo> getWallets() {
    return this.wallets;
  }

  public void setBalance(double balance) {
    this.balance = balance;
  }

  public void setBankcards(List<BankCardBean> bankcards) {
    this.bankcards = bankcards;
  }

  public void setUser_balance(Balance userBalance) {
    this.user_balance = userBalance;
  }

  public void setWallets(List<GHCouponsInfo> wallets) {
    this.wallets = wallets;
  }

  /**
   * Balance is an inner, non-static class, so creating one directly needs an enclosing PayPageBean
   * instance, as in page.new Balance().
   */
  public class Balance extends Entity {
    private String available_amount;
    private String total_amount;
    private String transit_amount;

    public Balance() {
    }

    public String getAvailable_amount() {
      // TextUtils.isEmpty treats both null and "" as empty, so an unset available amount reads as
      // "0.00". total_amount and transit_amount have no such default and can come back null.
      if (TextUtils.isEmpty(this.available_amount)) return "0.00";
      return this.available_amount;
    }

    public String getTotal_amount() {
      return this.total_amount;
    }

    public String getTransit_amount() {
      return this.transit_amount;
    }

    public void setAvailable_amount(String availableAmount) {
      this.available_amount = availableAmount;
    }

    public void setTotal_amount(String totalAmount) {
      this.total_amount = totalAmount;
    }

    public void setTransit_amount(String transitAmount) {
      this.transit_amount = transitAmount;
    }
  }
}
