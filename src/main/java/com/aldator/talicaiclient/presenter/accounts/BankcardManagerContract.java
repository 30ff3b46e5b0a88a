/*
 * Pairs a bank card management view with its presenter. The presenter deletes or unbinds cards,
 * loads the card list and fetches card-binding links, while the view receives card lists and the
 * bound-card display text.
 */
package com.aldator.talicaiclient.presenter.accounts;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.BankCardBean;

import java.util.List;

public interface BankcardManagerContract {
    interface View extends BaseView{
        void changeData(List<BankCardBean> cards);

        /**
         * 处理已绑定数据
         *  txtBind 显示内容
         *  txtCard 显示数据
         *  txtUnbind 显示/隐藏 解绑文字
         */
        void setData(String txtBind, String txtCard, boolean txtUnbind);
    }

    interface Presenter extends BasePresenter<View>{
        void deleteBankCard(String id);

        /**
         * 解绑操作，任务完成与否
         * @param code(任务完成与否，0表示成功，其它表示失败，比如用户信息命名不一致)
         * @param name
         * @param id (身份证)
         */
        void unbindOperation(int code, String name,String id,String bank_card_no);

        /**
         * 加载卡片数据，判断是否有解绑功能时使用
         */
        void loadCards();

        void getBindCardUrl();
        
        /**
         * This is a second variant of the binding-link request. Both variants take no arguments,
         * so callers choose between them by name alone.
         */
        void getBindCardUrl2();

    }
}
