package com.aldator.talicaiclient.ui.fund.fragment;

/**
 * 用户基金分红交易信息
 */
public class FundsDividendRecordFragment extends FundsRecordFragment{

}
