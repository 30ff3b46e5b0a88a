/*
 * Backs a search screen: landing suggestions, local search history, hot-rank paging and live
 * typeahead suggestions. `loadData` zips the hot-word and hot-rank requests and merges them with
 * up to ten recent Realm history entries into grouped `SearchBean` sections. History rows are
 * stored and queried by the `userId` taken from `DeviceSignature` in the constructor.
 * `textChanges` connects an `EditText` to debounced suggestion requests. The `isSuppresed` flag,
 * set by `saveSearchHistory`, makes the next text change skip its request.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.model.bean.SearchBean;
import com.aldator.talicaiclient.presenter.main.SearchContract;

import app.base.ErrorHandlingObserver;
import app.util.DeviceSignature;
import app.util.RxTransformers;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import app.core.analytics.Analytics;

public class SearchPresenter2 extends PostActionPresenter implements SearchContract.P {

    /**
     * The key for history rows, set once in the constructor from
     * `DeviceSignature.getTrackRefId()`.
     */
    public String userId;
    /**
     * Incremented before each `loadHotrank` request, so the first call asks for page 1. Nothing
     * here resets it.
     */
    public int page = 0;
    /**
     * A one-shot flag: set by `saveSearchHistory` and cleared by the first text change that passes
     * the debounce.
     */
    public boolean isSuppresed;

    @Inject
    public SearchPresenter2() {
        userId = DeviceSignature.getTrackRefId();
    }

    @Override
    public void loadData(int pid) {
        // A single map, built with `getPageParams(-1)` and size forced to 20, is shared by both
        // requests.
        final Map<String, Object> params = getPageParams(-1);
        params.put("size", 20);
        Flowable<List<PostInfo>> hotrank = ApiClient.getApi().getHotrank(params).compose(RxTransformers.unwrapFlowable());
        // `zip` emits only when both requests have produced a list. If either fails, the error
        // reaches `ErrorHandlingObserver` and no sections are shown.
        addDisposable(Flowable.zip(ApiClient.getApi().getHotword(params).compose(RxTransformers.unwrapFlowable()), hotrank, new BiFunction<List<SearchBean>, List<PostInfo>, List<SearchBean>>() {
            @Override
            public List<SearchBean> apply(List<SearchBean> hotword, List<PostInfo> rank) throws Exception {
                List<SearchBean> datas = new ArrayList<>();
                // History is sorted newest first, then copied out of Realm into unmanaged objects
                // so the list can be held outside Realm.
                List<SearchBean> tags = realmHelper.queyDataByFieldName2(SearchBean.class, "userId", userId).sort("updateTime", Sort.DESCENDING);
                List<SearchBean> copyFromRealm = realmHelper.copyFromRealm(tags);
                if (!copyFromRealm.isEmpty()) {
                    // The history is capped at ten entries. For example, 14 stored entries show
                    // only the newest 10.
                    if (copyFromRealm.size() > 10)
                        copyFromRealm = copyFromRealm.subList(0, 10);
                    SearchBean bean = new SearchBean();
                    bean.setItemType(SearchBean.TPYE_SEARCH_HISTORY);
                    bean.setGroupName("历史搜索");
                    bean.setTags(copyFromRealm);
                    datas.add(bean);
                }
                if (!hotword.isEmpty()) {
                    for (SearchBean bean : hotword) {
                        // Each keyword is copied into `name`, the same field history tags carry
                        // and that `deleteHistory` matches on.
                        bean.setName(bean.getKeyword());
                    }
                    SearchBean bean = new SearchBean();
                    bean.setItemType(SearchBean.TPYE_SEARCH_HOT_KEYWORD);
                    bean.setGroupName("热门搜索");
                    bean.setTags(hotword);
                    datas.add(bean);
                }
                if (!rank.isEmpty()) {
                    SearchBean bean = new SearchBean();
                    bean.setItemType(SearchBean.TPYE_SEARCH_POST);
                    bean.setGroupName("24小时热榜");
                    bean.setPostInfos(rank);
                    datas.add(bean);
                }
                // Sections appear in the order history, hot words, rank, and empty sources are
                // skipped. If all three are empty, the view receives an empty list.
                return datas;
            }
        }).subscribeWith(new ErrorHandlingObserver<List<SearchBean>>(view) {
            @Override
            public void onNext(List<SearchBean> list) {
                ((SearchContract.V) view).setSearchSuggestData(list, false);
            }
        }));
    }

    @Override
    public void search(int keyword, int page, String word) {
    }

    @Override
    public void loadHotrank(int page) {
        final Map<String, Object> params = getPageParams(-1);
        params.put("size", 20);
        // The `page` argument is ignored; the field counter decides the page. For example, the
        // third call requests page 3.
        params.put("page", ++this.page);
        addDisposable(ApiClient.getApi().getHotrank(params).compose(RxTransformers.unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<List<PostInfo>>(view) {
            @Override
            public void onNext(List<PostInfo> rank) {
                List<SearchBean> datas = new ArrayList<>();
                // An empty rank still reaches `setHotrank`, with an empty section list and a size
                // of 0.
                if (!rank.isEmpty()) {
                    SearchBean bean = new SearchBean();
                    bean.setItemType(SearchBean.TPYE_SEARCH_POST);
                    bean.setGroupName("24小时热榜");
                    bean.setPostInfos(rank);
                    datas.add(bean);
                }
                ((SearchContract.V) view).setHotrank(datas, rank.size());
            }
        }));
    }

    @Override
    public void loadSearchHistory() {
        // Runs synchronously on the calling thread and applies the same newest-first, ten-entry
        // cap as `loadData`. An empty history still calls the view, with an empty list.
        List<SearchBean> tags = realmHelper.queyDataByFieldName2(SearchBean.class, "userId", userId).sort("updateTime", Sort.DESCENDING);
        List<SearchBean> copyFromRealm = realmHelper.copyFromRealm(tags);
        if (copyFromRealm.size() > 10)
            copyFromRealm = copyFromRealm.subList(0, 10);
        List<SearchBean> datas = new ArrayList<>();
        if (!copyFromRealm.isEmpty()) {
            SearchBean bean = new SearchBean();
            bean.setItemType(SearchBean.TPYE_SEARCH_HISTORY);
            bean.setGroupName("历史搜索");
            bean.setTags(copyFromRealm);
            datas.add(bean);
        }
        ((SearchContract.V) view).setSearchSuggestData(datas, false);
    }

    @Override
    public void saveSearchHistory(SearchBean tag) {
        // The next debounced text change is then consumed by the filter in `textChanges`, which
        // calls `notifyToUpdateData` instead of requesting suggestions.
        isSuppresed = true;
        tag.setUserId(userId);
        tag.setItemType(SearchBean.TPYE_SEARCH_HISTORY);
        // `updateTime` is the sort key, so this entry is listed first in the newest-first history.
        tag.setUpdateTime(System.currentTimeMillis());
        realmHelper.insertOrUpdate(tag);
    }

    @Override
    public void deleteHistory(SearchBean searchBean) {
        // The delete matches on `name` alone, with no `userId` condition. A null argument deletes
        // every `SearchBean` row.
        if (null != searchBean) {
            realmHelper.deleteByFieldName(SearchBean.class, "name", searchBean.getName());
        } else {
            realmHelper.deleteAll(SearchBean.class);
        }
    }

    @Override
    public void track(int adapeterType, String enterKeyword, String inputStatement, String searchPosition, int position) {
        // Label mapping: 2 is word completion ("词汇补全"), 3 is a product recommendation ("产品推荐"),
        // and any other value is the raw input ("输入原词").
        Analytics.track("SearchSuggestionClick",
                "type_suggestion", adapeterType == 2 ? "词汇补全" : adapeterType == 3 ? "产品推荐" : "输入原词",
                "position_search", searchPosition,
                "enter_keyword", enterKeyword,
                "suggestion_keyword", inputStatement,
                "row", position);
    }

    @Override
    public void textChanges(EditText editText, final int psize) {
        // Each text change restarts the 400 ms timer. Typing "abc" quickly therefore yields a
        // single emission, "abc", on the main thread.
        addDisposable(RxTextView.textChanges(editText).subscribeOn(AndroidSchedulers.mainThread()).debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).filter(new Predicate<CharSequence>() {
            @Override
            public boolean test(CharSequence charSequence) {
                if (isSuppresed) {
                    isSuppresed = false;
                    ((SearchContract.V) view).notifyToUpdateData(charSequence.toString(), true);
                    return false;
                }
                // Whitespace-only text counts as empty. For example, "  " clears the results and
                // sends no request.
                boolean res = charSequence.toString().trim().length() > 0;
                if (!res) {
                    ((SearchContract.V) view).clearSearchResult();
                }
                return res;
            }
        }).switchMap(new Function<CharSequence, ObservableSource<List<SearchBean>>>() {
            // `switchMap` drops an in-flight request when newer text arrives, so a slow, stale
            // response cannot overwrite suggestions for newer text.
            @Override
            public ObservableSource<List<SearchBean>> apply(CharSequence charSequence) {
                ((SearchContract.V) view).setKeyword(charSequence.toString());
                // A failed request completes empty instead of erroring, so the view keeps its
                // previous suggestions and the outer stream stays subscribed.
                return searchRecommend(0, psize, charSequence.toString()).onErrorResumeNext(Observable.<List<SearchBean>>empty());
            }
        }).subscribe(new Consumer<List<SearchBean>>() {
            @Override
            public void accept(List<SearchBean> searchBeans) {
                ((SearchContract.V) view).setSearchSuggestData(searchBeans, true);
            }
        }, new Consumer<Throwable>() {
            // Errors are swallowed; a failed suggestion request is skipped, so further typing
            // still triggers suggestions.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    /**
     * Builds a cold request: paging parameters plus the keyword under "q". Nothing is sent until
     * the caller subscribes, as `textChanges` does through `switchMap`.
     */
    public final Observable<List<SearchBean>> searchRecommend(int page, int size, String keyword) {
        Map<String, Object> map = getPageParams(page);
        map.put("q", keyword);
        return ApiClient.getHomeApi().getSearchRecommend(map).compose(RxTransformers.unwrapObservable());
    }

}
