/*
 * Holds an asset overview for one account as five float amounts: the current-account yield and
 * balance, pending repayments, accumulated total and invested money. It has plain getters and
 * setters and adds no logic to the inherited Entity.
 */
package com.aldator.talicaiclient.model.bean;

/**
 * 唐金所资产概览
 *
 */
public class TjfaeAssetsInfo extends Entity {
    private float hoard_amount;//活期年化收益
    private float current_balance;//活期余额
    private float expected_incomes;//待回款
    private float total_income_profits;//累计资产
    private float total_money;//投资金额


    /**
     * Any amount never set reads back as 0, the default for a float field.
     */
    public float getCurrent_balance() {
        return current_balance;
    }

    public float getExpected_incomes() {
        return expected_incomes;
    }

    public float getHoard_amount() {
        return hoard_amount;
    }

    public float getTotal_income_profits() {
        return total_income_profits;
    }

    public float getTotal_money() {
        return total_money;
    }

    public void setCurrent_balance(float current_balance) {
        this.current_balance = current_balance;
    }

    public void setExpected_incomes(float expected_incomes) {
        this.expected_incomes = expected_incomes;
    }

    public void setHoard_amount(float hoard_amount) {
        this.hoard_amount = hoard_amount;
    }

    public void setTotal_income_profits(float total_income_profits) {
        this.total_income_profits = total_income_profits;
    }

    public void setTotal_money(float total_money) {
        this.total_money = total_money;
    }
}
