/*
 * Loads the user's bank cards on a background thread, maps each into a list row, and hands the
 * rows back to the main thread. initData shows the loading state, runs the request on the shared
 * HTTP executor and posts the outcome through GHHelper's main-looper executor, where setData and
 * the content or error state are applied. toItems does the mapping through BankCardBeanApp.
 * onItemClick reads the row back from getData to open the card in AddBankCardActivity.
 */
package com.lanbelio.guihua.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.activity.AddBankCardActivity;
import com.lanbelio.guihua.base.mvp.adapter.GHAdapterItem;
import com.lanbelio.guihua.base.mvp.fragment.GHRecycleListFragment;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.bean.BankCardBeanApp;
import com.lanbelio.guihua.bean.BankManagerItemBean;
import com.lanbelio.guihua.fragmentitem.BankManagerItem;
import com.lanbelio.guihua.impl.AddBankCardImpl;
import com.lanbelio.guihua.webservice.apibean.BankCardBean;
import com.lanbelio.guihua.webservice.apibean.BanksForUserApiBean;
import com.lanbelio.guihua.webservice.http.GHHttpHepler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user's bank cards, fetched from the server when the screen opens. Tapping a card opens it
 * in the add-card screen's edit mode.
 */
public class BankManagerFragment extends GHRecycleListFragment {

    @Override
    public GHAdapterItem getGHAdapterItem() {
        return new BankManagerItem();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getListView().setBackgroundResource(R.color.GHSDKF5F5F5);
        // Stays until the posted result replaces it; for an empty list only setData runs and
        // showContent is skipped.
        showLoading();
        GHHelper.getThreadPoolHelper().getHttpExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // null means failure and an empty list means success with no cards; the
                // main-thread step tells the two apart.
                List<BankManagerItemBean> cards = null;
                try {
                    BanksForUserApiBean result = GHHttpHepler.getInstance().getHttpIServiceForLogin()
                            .getBanksCardList(new HashMap<String, String>());
                    // A null result or success false leaves cards null, which is shown as a
                    // network error.
                    if (result != null && result.success) {
                        cards = toItems(result.data);
                    }
                } catch (RuntimeException e) {
                    cards = null;
                }
                // cards is reassigned, so a final copy is needed for the anonymous Runnable to
                // capture it.
                final List<BankManagerItemBean> shown = cards;
                GHHelper.getMainLooper().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been removed while the request ran; the result is
                        // then dropped without touching views.
                        if (!isAdded()) {
                            return;
                        }
                        if (shown == null) {
                            showNetError();
                        } else {
                            setData(shown);
                            if (!shown.isEmpty()) {
                                showContent();
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // position indexes the BankManagerItemBean list handed to setData.
        final BankManagerItemBean item = (BankManagerItemBean) getData().get(position);
        // toItems sets isShowEdit on every row, so every card opens.
        if (item.isShowEdit) {
            AddBankCardActivity.startAddBankCardActivity(new AddBankCardImpl() {
                @Override
                public void AddBankCardCallBack(BankCardBeanApp bankCardBeanApp) {
                }

                @Override
                public BankCardBeanApp getBankCard() {
                    // The edit screen reads its card through this getter; the captured row keeps
                    // it.
                    return item.bankCardBeanApp;
                }
            });
        }
    }

    private static List<BankManagerItemBean> toItems(List<BankCardBean> cards) {
        List<BankManagerItemBean> items = new ArrayList<>();
        // null data from the server gives an empty list, shown as success with no rows.
        if (cards == null) {
            return items;
        }
        for (BankCardBean card : cards) {
            BankCardBeanApp app = new BankCardBeanApp();
            app.setBankCard(card);
            BankManagerItemBean item = new BankManagerItemBean();
            item.bankCardBeanApp = app;
            item.bankName = app.bankName;
            item.logoUrl = app.logoUrl;
            item.bankSingleLimit = app.bankOrderLimit;
            item.bankOnedayLimit = app.bankCardLimit;
            // Keeps the last four characters when the number is longer than four:
            // "6222021234567890" becomes "7890". A null number or one of four or fewer characters,
            // such as "1234", shows "0000".
            item.bankNumber = app.bankCardNum != null && app.bankCardNum.length() > 4
                    ? app.bankCardNum.substring(app.bankCardNum.length() - 4) : "0000";
            item.isShowEdit = true;
            items.add(item);
        }
        return items;
    }
}
