/*
 * Opens the 52-week records screen under its own history route; onCreate adds nothing beyond the
 * parent's.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/trade/52_records_history")
public class Trade52RecordsHistoryActivity extends Trade52RecordsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
