package com.aldator.talicaiclient.base;

import com.aldator.network.ApiClient;

import android.support.v4.util.ArrayMap;

import com.aldator.talicaiclient.model.db.DBHelper;
import com.aldator.talicaiclient.model.network.HttpHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.Map;

import presenter.trade.ApiManager;

import javax.inject.Inject;
import app.events.RxBus;

public class BasePresenterImpl<T extends BaseView> implements BasePresenter<T> {
    protected T view;
    /** NetworkServices or, when the app.di components build the presenter, HttpHelperImpl. */
    protected @Inject HttpHelper remoteDataSource;
    /** Either Realm helper (model.db or app.cache); both implement DBHelper. */
    protected @Inject DBHelper localDataSource;
    /** Static service accessors, reached through these handles as well as by class name. */
    protected final ApiClient apiClient = ApiClient.getInstance();
    protected final ApiManager apiManager = ApiManager.getInstance();
    private CompositeDisposable compositeDisposable;

    public BasePresenterImpl() {

    }

    /**
     * Binds presenter with a view.
     *
     */
    @Override
    public void attachView(T mvpView) {
        this.view = mvpView;
    }

    /**
     * Drops the reference to the view and ends the subscriptions
     */
    @Override
    public void detachView() {
        // After detaching, view is null, so later callbacks must check it before use.
        this.view = null;
        unSubscribe();//结束订阅
    }
    protected void unSubscribe() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    protected void addSubscribe(Disposable subscription) {
        // Created lazily. Once detachView has disposed it, anything added later is disposed
        // immediately.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(subscription);
    }

    protected <U> void addRxBusSubscribe(Class<U> type, Consumer<U> next) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(RxBus.getInstance().subscribe(type, next));
    }

    protected Map<String, Object> createPageParams(int start) {
       // The default page size is 20, which matches the 20-item last-page threshold in
       // SimpleFragment.loadMoreComplete.
       return createPageParams(start,20);
    }

    /**
     * Removes null-valued entries in place and returns the same map. A null map gives null.
     */
    protected Map<String, Object> removeNullValues(Map<String, Object> params) {
        if (params == null) {
            return null;
        }
        Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            if (entry.getValue() == null) {//移除为null的值
                it.remove();
            }
        }
        return params;
    }

    /**
     * 创建 create page params for request
     *
     * @param start start
     * @param limit limit
     * @return Map params
     */
    protected Map<String, Object> createPageParams(int start, int limit) {
        Map<String, Object> params = new ArrayMap<>();
        // A negative start gives an empty map, so no paging parameters are sent. Example: start 40
        // gives start=40 and limit=20.
        if (start >= 0) {
            params.put("start", start);
            params.put("limit", limit);
        }
        return params;
    }

    @Override
    public void registerEvent() {
    }

}
