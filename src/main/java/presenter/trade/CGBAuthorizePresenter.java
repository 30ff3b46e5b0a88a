/*
 * Presenter for the CGB authorization screen: it remembers the date and the amount picked on wheel
 * dialogs and turns them into an authorization request. Picks arrive as CGBAuthorizeBean events on
 * the bus, are shown in the view and are stored in dateBean or moneyBean. The dialog methods
 * reopen the stored bean. authorization reads both fields, falls back to defaults when nothing was
 * picked, and then opens the page the server returns.
 */
package presenter.trade;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.temporary.CGBBean;
import com.aldator.talicaiclient.model.bean.CGBAuthorizeBean;
import com.aldator.talicaiclient.presenter.trade.CGBAuthorizeContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.DateUtils2;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import app.events.RxBus;

public class CGBAuthorizePresenter extends RxPresenter<CGBAuthorizeContract.View> implements CGBAuthorizeContract.Presenter {

    //存储日期
    public CGBAuthorizeBean dateBean;
    //存储金额
    public CGBAuthorizeBean moneyBean;


    @Override
    public void registerEvent() {
        // Calling the base first keeps the base class's own registration in place before this
        // subscription is added.
        super.registerEvent();
        subscribeEvent(CGBAuthorizeBean.class, new Consumer<CGBAuthorizeBean>() {
            @Override
            public void accept(CGBAuthorizeBean cgbAuthorizeBean) {
                //日期
                if (cgbAuthorizeBean.isDate) {
                    view.setDateValue(cgbAuthorizeBean.showStr);
                    // Keeping the posted bean lets showDateDialog reopen at the last pick, and
                    // authorization uses its valueStr as end_date.
                    dateBean = cgbAuthorizeBean;
                }
                //钱
                else {
                    view.setMoneyValue(cgbAuthorizeBean.showStr);
                    // The stored bean's valueStr becomes max_amount in authorization, replacing
                    // the default of "1".
                    moneyBean = cgbAuthorizeBean;
                }
            }
        });
    }


    @Override
    public void showDateDialog() {
        // A fresh bean at position 0 is made only when nothing has been picked yet; otherwise the
        // wheel reopens at the last pick.
        if(dateBean == null) {
            dateBean = new CGBAuthorizeBean();
            dateBean.isDate = true;
            dateBean.position = 0;
        }
        view.showWheelDialog(dateBean);


    }

    @Override
    public void showMoneyDialog() {
        if(moneyBean == null) {
            moneyBean = new CGBAuthorizeBean();
            moneyBean.isDate = false;
            moneyBean.position = 0;
        }
        view.showWheelDialog(moneyBean);
    }

    @Override
    public void authorization(Date defaultDate) {
        // Without a pick, max_amount is sent as "1" and end_date is defaultDate formatted as
        // yyyyMMdd; start_date is always today in that same format.
        final Map<String,String> params = new ArrayMap<>();

        //最小金额
        params.put("min_amount","0");
        //最大金额
        params.put("max_amount",moneyBean == null ? "1": moneyBean.valueStr);

        //开始时间
        params.put("start_date", DateUtils2.formatDate("yyyyMMdd", Calendar.getInstance().getTime()));
        //结束时间
        params.put("end_date", dateBean == null ? DateUtils2.formatDate("yyyyMMdd", defaultDate):dateBean.valueStr);

        // A stored cgb_code is added only when it is non-empty, so otherwise the key is absent
        // from the request.
        String code = AldatorApplication.getSharedPreferences("cgb_code");
        if (!TextUtils.isEmpty(code))
            params.put("code", code);

        view.showLoading();
        addDisposable(ApiManager.getTradeApi().cgbAuthorization(params).compose(RxTransformers.<CGBBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<CGBBean>(view) {
                    @Override
                    public void onNext(CGBBean bean) {
                        // The close event carries the returned code as bizId and is posted before
                        // the view moves to the returned URL.
                        RxBus.getInstance().post("gh://web/close?bizId=" + bean.getCode());
                        view.gotoCGBAuthorizePage(bean.getUrl());
                    }
                }));

    }




}
