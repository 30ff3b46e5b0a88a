/*
 * Drives an authorization screen: the user picks a date and an amount from wheel dialogs, the
 * picks come back as bus events and are kept, and authorization turns them into a request.
 * registerEvent must run first, since only its bus subscription fills dateBean and moneyBean;
 * until then the dialogs get fresh beans and the request falls back to defaults. On success, a
 * close message carrying the returned code goes on the bus and the view opens the returned URL.
 */
package com.aldator.talicaiclient.presenter.trade;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.aldator.domain.temporary.CGBBean;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.CGBAuthorizeBean;
import com.aldator.talicaiclient.util.DateUtils2;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

public class CGBAuthorizePresenter extends BasePresenterImpl<CGBAuthorizeContract.View> implements CGBAuthorizeContract.Presenter {


    /**
     * Holds the last pick for each wheel, or null if there is none yet. The isDate flag of each
     * incoming event decides which of the two it replaces.
     */
    CGBAuthorizeBean dateBean, moneyBean;

    @Inject
    public CGBAuthorizePresenter() {
    }

    @Override
    public void registerEvent() {
        super.registerEvent();
        addRxBusSubscribe(CGBAuthorizeBean.class, new Consumer() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                handleEvent((CGBAuthorizeBean) o);
            }

            public void handleEvent(@NonNull CGBAuthorizeBean cgbBean) {
                if (cgbBean.isDate) {
                    view.setDateValue(cgbBean.showStr);
                    dateBean = cgbBean;
                } else {
                    view.setMoneyValue(cgbBean.showStr);
                    moneyBean = cgbBean;
                }
            }
        });
    }

    @Override
    public void showDateDialog() {
        // A first opening passes a new bean at position 0; later openings pass the stored bean,
        // with whatever position it carries.
        if (dateBean == null) {
            dateBean = new CGBAuthorizeBean();
            dateBean.isDate = true;
            dateBean.position = 0;
        }
        view.showWheelDialog(dateBean);
    }

    @Override
    public void showMoneyDialog() {
        if (moneyBean == null) {
            moneyBean = new CGBAuthorizeBean();
            moneyBean.isDate = false;
            moneyBean.position = 0;
        }
        view.showWheelDialog(moneyBean);
    }

    @Override
    public void authorization(Date date) {
        Map<String, String> params = new ArrayMap<>();
        params.put("min_amount", "0");
        // The amount range runs from 0 up to the picked valueStr, or up to "10000" when no amount
        // was picked. The start date is today and the end date is the picked valueStr, or else the
        // date argument, both in yyyyMMdd form.
        params.put("max_amount", moneyBean == null ? "10000" : moneyBean.valueStr);
        params.put("start_date", DateUtils2.formatDate("yyyyMMdd", Calendar.getInstance().getTime()));
        params.put("end_date", dateBean == null ? DateUtils2.formatDate("yyyyMMdd", date) : dateBean.valueStr);
        // The stored code is sent only when it is non-empty, so a missing preference leaves the
        // key out of the request.
        String code = TLCApp.getSharedPreferences("cgb_code");
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }
        view.showLoading();
        addSubscribe(apiManager.getTradeApi().cgbAuthorization(params).compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleCGBBean((CGBBean) o);
                    }

                    public void handleCGBBean(CGBBean bean) {
                        RxBus.getInstance().post("gh://web/close?bizId=" + bean.getCode());
                        view.gotoCGBAuthorizePage(bean.getUrl());
                    }
                }));
    }
}
