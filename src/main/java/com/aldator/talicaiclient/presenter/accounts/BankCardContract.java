/*
 * Declares the view and presenter pair for a bank card selection screen. The presenter loads,
 * sorts and updates card state, and the view receives the resulting list of fund bank cards.
 */
package com.aldator.talicaiclient.presenter.accounts;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行卡契约界面
 */
public interface BankCardContract {
    /**
     * This is the only callback the view offers for pushing card lists to the screen, so every
     * presenter method reports through it.
     */
    interface View extends BaseView {
        void setBankCardData(List<FundBankCardBean> data);
    }

    interface Presenter extends BasePresenter<View>{

    	/**
    	 * 获取用户银行卡列表信息
    	 * @param support_code_list
    	 * @param be_used
    	 * @param amount
    	 */
        void loadBankCardListInfo(ArrayList<String> support_code_list, int be_used, double amount);
        
        void processSortData(double amount,List<FundBankCardBean> data);
        
        void processItemState(double amount, List<FundBankCardBean> data, int sort, int position);
    }
}
