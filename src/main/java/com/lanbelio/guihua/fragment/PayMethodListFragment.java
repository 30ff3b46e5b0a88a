/*
 * Lists the user's bank cards as payment methods and returns the chosen one. initData looks up a
 * PayMethodImpl in the GHSDKGlobalVariable registry using the key passed in the arguments. It then
 * maps each BankCardBeanApp into a BankManagerItemBean row and hands the rows to the base list. A
 * footer row starts AddBankCardActivity. Both a picked card and a newly added card go back through
 * PayMethodImpl.PayMethodCallBack, and then the activity finishes.
 */
package com.lanbelio.guihua.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.activity.AddBankCardActivity;
import com.lanbelio.guihua.base.common.log.L;
import com.lanbelio.guihua.base.mvp.adapter.GHAdapterItem;
import com.lanbelio.guihua.base.mvp.fragment.GHRecycleListFragment;
import com.lanbelio.guihua.bean.BankCardBeanApp;
import com.lanbelio.guihua.bean.BankManagerItemBean;
import com.lanbelio.guihua.constants.GHSDKGlobalVariable;
import com.lanbelio.guihua.fragmentitem.BankManagerItem;
import com.lanbelio.guihua.impl.AddBankCardImpl;
import com.lanbelio.guihua.impl.PayMethodImpl;
import com.lanbelio.guihua.other.ItemDivider;

import java.util.ArrayList;

public class PayMethodListFragment extends GHRecycleListFragment {
  public static final String PAYMETHODTAG = "payMethodState";
  /**
   * Argument key for the registry key under which the caller stored its PayMethodImpl.
   */
  public static final String PAYMETHODIMPLTAG = "payMethodimplState";
  /**
   * Stays null when no impl is found; otherwise its indices match the card rows that onItemClick
   * receives.
   */
  ArrayList<BankCardBeanApp> bankCardList;
  private PayMethodImpl payMethodImpl;
  private String linkMapkey;

  @Override public GHAdapterItem getGHAdapterItem() {
    return new BankManagerItem();
  }

  @Override public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    getContentView().setBackgroundResource(R.color.GHSDKF5F5F5);
    getListView().addItemDecoration(new ItemDivider(getActivity(),
        R.drawable.gh_shape_line_gray_for_bank_list, ItemDivider.ShowState.noFooterAndHasHeader));
    getListView().setBackgroundResource(R.color.GHSDKF5F5F5);
    // getArguments() is dereferenced directly, so the fragment needs arguments holding this key.
    linkMapkey = getArguments().getString(PAYMETHODIMPLTAG);
    payMethodImpl =
        (PayMethodImpl) GHSDKGlobalVariable.getInstance().getBaseImplForKey(linkMapkey);
    if (payMethodImpl != null) {
      bankCardList = payMethodImpl.getBankList();
    } else {
      // Without an impl the method returns before setData and showContent, so no rows are added.
      return;
    }
    // A null or empty card list also skips setData and showContent.
    if (bankCardList != null && bankCardList.size() > 0) {
      ArrayList<BankManagerItemBean> datas = new ArrayList<BankManagerItemBean>();
      for (BankCardBeanApp bankCard : bankCardList) {
        BankManagerItemBean bankManagerItemBean = new BankManagerItemBean();
        bankManagerItemBean.bankName = bankCard.bankName;
        bankManagerItemBean.logoUrl = bankCard.logoUrl;
        bankManagerItemBean.bankSingleLimit = bankCard.bankOrderLimit;
        bankManagerItemBean.bankOnedayLimit = bankCard.bankCardLimit;
        // Keeps the last four digits: "6222021234567890" becomes "7890". A number that is null or
        // only four characters or shorter becomes "0000"; for example, "1234" has length 4, which
        // is not > 4.
        if (bankCard.bankCardNum != null && bankCard.bankCardNum.length() > 4) {
          bankManagerItemBean.bankNumber =
              bankCard.bankCardNum.substring(bankCard.bankCardNum.length() - 4);
        } else {
          bankManagerItemBean.bankNumber = "0000";
        }
        // Edit controls are hidden because this list is for choosing a card, not managing cards.
        bankManagerItemBean.isShowEdit = false;
        bankManagerItemBean.isShowDefault = bankCard.isDefault;
        // Color.parseColor throws on a bgColor string it cannot parse, which stops the whole loop
        // before setData.
        bankManagerItemBean.cardColor = Color.parseColor(bankCard.bgColor);
        // Keeps the source bean on the row so the full card data stays with the displayed item.
        bankManagerItemBean.bankCardBeanApp = bankCard;
        datas.add(bankManagerItemBean);
      }
      setData(datas);
      showContent();
    }
  }

  @Override public int getFooterLayout() {
    return R.layout.gh_itemfoot_pay_method;
  }

  /**
   * Positions 0 to size-1 map directly to bankCardList indices, and a position equal to size is
   * the footer. With 3 cards, position 3 opens AddBankCardActivity. bankCardList must be non-null
   * here, because size() is called on it.
   */
  @Override public void onItemClick(RecyclerView parent, View view, int position, long id) {
    super.onItemClick(parent, view, position, id);
    L.i("zwcpostion" + position);
    if (bankCardList.size() == position) {
      // A newly added card is reported with true and an existing card with false, so
      // PayMethodCallBack can tell the two apart.
      AddBankCardActivity.startAddBankCardActivity(new AddBankCardImpl() {
        @Override public void AddBankCardCallBack(BankCardBeanApp bankCardBeanApp) {
          if (payMethodImpl != null) {
            payMethodImpl.PayMethodCallBack(bankCardBeanApp, true);
            activityFinish();
          }
        }

        // Forwards the partner value to the add-card flow, or returns null when there is no impl.
        @Override public String getPartner() {
          if (payMethodImpl == null) {
            return null;
          }
          return payMethodImpl.getPartner();
        }
      });
    } else {
      if (payMethodImpl != null) {
        BankCardBeanApp bankCardBeanApp = bankCardList.get(position);
        payMethodImpl.PayMethodCallBack(bankCardBeanApp, false);
        activityFinish();
      }
    }
  }
}
