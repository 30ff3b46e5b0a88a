/*
 * Runs the search screen. textChanges turns typing into debounced suggestion requests, while the
 * save, load and delete methods keep a search history in the local Realm store, keyed by a device
 * tracking id. The justSaved flag links the two: saveSearchHistory sets it, and the next debounced
 * text goes to notifyToUpdateData instead of being searched. Suggestions reach the view with the
 * flag true and stored history with false, and track reports suggestion clicks to Analytics.
 */
package com.aldator.talicaiclient.presenter.main;

import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.model.bean.SearchBean;
import com.aldator.talicaiclient.util.DeviceInfo;
import com.aldator.talicaiclient.util.RxTransformers;
import app.core.analytics.Analytics;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SearchPresenter2 extends BasePresenterImpl<SearchContract.V> implements SearchContract.P {

    @Inject
    public SearchPresenter2() {
    }

    @Override
    public void textChanges(EditText etSearch, final int searchPosition) {
        // RxTextView emits the current text on subscribe and on each change. debounce waits for
        // 400 ms without a change, so typing "abc" quickly yields a single request for "abc".
        RxTextView.textChanges(etSearch)
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(@NonNull CharSequence charSequence) throws Exception {
                        // The flag is cleared on first use, so only one text after a save skips
                        // the search.
                        if (justSaved) {
                            justSaved = false;
                            view.notifyToUpdateData(charSequence.toString(), true);
                            return false;
                        }
                        // Empty text clears the shown results and stops here, with no request
                        // made.
                        boolean hasText = charSequence.length() > 0;
                        if (!hasText) {
                            view.clearSearchResult();
                        }
                        return hasText;
                    }
                })
                .switchMap(new Function<CharSequence, ObservableSource<List<SearchBean>>>() {
                    @Override
                    public ObservableSource<List<SearchBean>> apply(@NonNull CharSequence charSequence) throws Exception {
                        view.setKeyword(charSequence.toString());
                        // switchMap drops an older request's result once a newer text arrives.
                        // onErrorResumeNext turns a failed request into an empty stream, so one
                        // error does not end the text subscription.
                        return searchRecommend(0, searchPosition, charSequence.toString()).onErrorResumeNext(Observable.<List<SearchBean>>empty());
                    }
                })
                .subscribe(new Consumer<List<SearchBean>>() {
                    @Override
                    public void accept(@NonNull List<SearchBean> searchSuggestionWrappers) throws Exception {
                        view.setSearchSuggestData(searchSuggestionWrappers, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * The type argument goes into createPageParams as the page value, and "q" carries the typed
     * key.
     */
    private Observable<List<SearchBean>> searchRecommend(int type, int searchPosition, String key) {
        Map<String, Object> params = createPageParams(type);
        params.put("q", key);
        return remoteDataSource.getTopicApiService().getSearchRecommend(params)
                .compose(RxTransformers.applyObservableSchedulers());
    }

    @SuppressWarnings("deprecation")
    @Override
    public void loadSearchHistory() {
        // History is filtered by this device's tracking id and sorted newest first by updateTime.
        // It is then copied out of Realm into a plain list for the view.
        RealmResults<SearchBean> realmResults = localDataSource
                .queyDataByFieldName2(SearchBean.class, "userId", userId)
                .sort("updateTime", Sort.DESCENDING);
        List<SearchBean> searchHistories = localDataSource.copyFromRealm(realmResults);
        view.setSearchSuggestData(searchHistories, false);
    }

    /**
     * Set once when the presenter is built, and used both to stamp saved entries and to filter
     * loaded ones.
     */
    private String userId = DeviceInfo.getTrackingRefId();
    private boolean justSaved;

    @Override
    public void saveSearchHistory(SearchBean bean) {
        // Saving stamps the entry with the device id, item type 1 and the current time, so it
        // sorts first in loadSearchHistory.
        justSaved = true;
        bean.setUserId(userId);
        bean.setItemType(1);
        bean.setUpdateTime(System.currentTimeMillis());
        localDataSource.insertOrUpdate(bean);
    }

    @Override
    public void deleteHistory(SearchBean searchHistory) {
        // A given entry removes every row with its name. Null removes all SearchBean rows,
        // whatever their userId.
        if (searchHistory != null) {
            localDataSource.deleteByFieldName(SearchBean.class, "name", searchHistory.getName());
        } else {
            localDataSource.deleteAll(SearchBean.class);
        }
    }

    @Override
    public void search(int searchPosition, int type, String key) {

    }

    @Override
    public void track(int clickType, String enterKeyword, String suggestKeyword, String groupName, int childPosition) {
        String type;
        // clickType 2 and 3 map to their own labels, and any other value gets the typed-word
        // label.
        if (clickType == 2) {
            type = "词汇补全";
        } else if (clickType == 3) {
            type = "产品推荐";
        } else {
            type = "输入原词";
        }
        // Arguments are passed as alternating property names and values.
        Analytics.track("SearchSuggestionClick", new Object[]{
                "type_suggestion", type,
                "position_search", groupName,
                "enter_keyword", enterKeyword,
                "suggestion_keyword", suggestKeyword,
                "row", childPosition
        });
    }

}
