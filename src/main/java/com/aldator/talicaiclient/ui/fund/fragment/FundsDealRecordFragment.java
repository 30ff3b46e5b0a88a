/*
 * Subclass of FundsRecordFragment that adds nothing and inherits all its behavior.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

public class FundsDealRecordFragment extends FundsRecordFragment{
}
