package app.base;

import android.support.v4.util.ArrayMap;

import com.aldator.network.ApiClient;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import app.cache.RealmDbHelper;
import app.network.http.HttpHelperImpl;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.Map;

import presenter.trade.ApiManager;
import app.events.RxBus;

/**
 * Base of the presenters: holds the view between attachView and detachView, the injected data
 * helpers, and the subscriptions that detachView disposes.
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {
    protected T view;
    /** The same view as {@link #view}; some presenters read it under this name. */
    protected T mView;
    public HttpHelperImpl retrofitHelper;
    public RealmDbHelper realmHelper;
    /** Static service accessors, reached through these handles as well as by class name. */
    protected final ApiClient apiClient = ApiClient.getInstance();
    protected final ApiManager apiManager = ApiManager.getInstance();
    protected final ApiManager mApiManager = apiManager;
    private CompositeDisposable disposables;

    @Override
    public void attachView(T baseView) {
        this.view = baseView;
        this.mView = baseView;
    }

    @Override
    public void detachView() {
        this.view = null;
        this.mView = null;
        clearDisposables();
    }

    @Override
    public void registerEvent() {
    }

    public void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public void addDisposable(Disposable disposable) {
        // Once detachView has disposed the set, anything added later is disposed at once.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public <U> void subscribeEvent(Class<U> type, Consumer<U> consumer) {
        addDisposable(RxBus.getInstance().subscribe(type, consumer));
    }

    /**
     * Paging parameters: start and a page size of 20; a negative start gives an empty map.
     */
    public Map<String, Object> getPageParams(int start) {
        Map<String, Object> params = new ArrayMap<>();
        if (start >= 0) {
            params.put("start", start);
            params.put("limit", 20);
        }
        return params;
    }

    /**
     * Removes null-valued entries in place (a query map may not hold nulls) and returns the map.
     */
    public Map<String, Object> removeNullValues(Map<String, Object> params) {
        if (params == null) {
            return null;
        }
        Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == null) {
                it.remove();
            }
        }
        return params;
    }

    public Map<String, Object> wrapParams(Map<String, Object> params) {
        return removeNullValues(params);
    }
}
