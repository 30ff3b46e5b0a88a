/*
 * Loads saving orders filtered with only_due in pages of twenty and turns them into SaveRecordBean
 * rows for a record list view. setSavingOrdersData fetches the first page into a new
 * saveRecordList. addSavingOrderData asks for the next page at an offset equal to the list size
 * and appends, so it depends on an earlier successful first load. A row is flagged as a month
 * header when its created_at month differs from the previous row's. Exceptions show the error
 * state and are rethrown.
 */
package com.lanbelio.guihua.fragmentpresenter;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.activityipresenter.BaseRecordListIPresenter;
import com.lanbelio.guihua.base.modules.http.GHError;
import com.lanbelio.guihua.base.modules.threadpool.Background;
import com.lanbelio.guihua.base.modules.toast.GHToast;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.base.mvp.presenter.GHPresenter;
import com.lanbelio.guihua.bean.SaveRecordBean;
import com.lanbelio.guihua.fragmentiview.BaseRecordListIView;
import com.lanbelio.guihua.utils.GHSDKStringUtils;
import com.lanbelio.guihua.webservice.apibean.SavingOrderBean;
import com.lanbelio.guihua.webservice.apibean.SavingOrdersApiBean;
import com.lanbelio.guihua.webservice.http.GHHttpHepler;

import java.util.ArrayList;
import java.util.HashMap;

public class UnexpiredRecordListPresenter extends GHPresenter<BaseRecordListIView> implements
        BaseRecordListIPresenter {
    /**
     * Created by a successful first load and extended by later pages; stays null if the first load
     * returns nothing.
     */
    ArrayList<SaveRecordBean> saveRecordList;
    int position =0;

    @Override
    @Background
    public void setSavingOrdersData() {
        try {

            HashMap<String, String> params = new HashMap<>();
            params.put("offset", "0");
            params.put("count", "20");
            // The same only_due flag is sent on later pages, so offsets count positions within the
            // same filtered set.
            params.put("only_due", "True");
            SavingOrdersApiBean ordersBeen = GHHttpHepler.getInstance().getHttpIServiceForLogin()
                    .getSavingOrder(params);
            // showContent runs before the data check, so an empty result moves from the content
            // state to the empty state.
            getView().showContent();
            if(ordersBeen!=null&&ordersBeen.success&&ordersBeen.data.size()>0){
                saveRecordList = new ArrayList<>();
                // Starts at -1 so the first record is flagged as a month header.
                int isChange = -1;
                for(SavingOrderBean savingOrderBean:ordersBeen.data)
                {
                    SaveRecordBean bean = new SaveRecordBean();
                    // Example: months 7, 6, 6 give header flags true, true, false.
                    int isChangeNow = GHSDKStringUtils.getDateForISO8601(
                            savingOrderBean.created_at).getMonth();
                    // the first record of each month carries the month header
                    if(isChangeNow!=isChange){
                        isChange = isChangeNow;
                        bean.setSavingOrderBean(savingOrderBean, true);
                    }else{
                        bean.setSavingOrderBean(savingOrderBean, false);
                    }
                    saveRecordList.add(bean);
                }
                getView().setData(saveRecordList);
            }else{
                // A null response, success false or zero orders show the empty state and keep any
                // earlier list.
                getView().showEmpty();
            }
        }catch (Exception e){
            getView().showError();
            // Rethrown after the view shows the error, so the failure still reaches the caller.
            throw e;
        }
    }

    @Override
    @Background
    public void addSavingOrderData() {
        try
        {
            HashMap<String, String> params = new HashMap<>();
            // The offset equals the rows already held; after two full pages it is 40.
            params.put("offset", "" + saveRecordList.size());
            params.put("count", "20");
            params.put("only_due", "True");
            SavingOrdersApiBean ordersBeen = GHHttpHepler.getInstance().getHttpIServiceForLogin()
                    .getSavingOrder(params);
            if (ordersBeen != null && ordersBeen.success && ordersBeen.data.size() > 0) {

                int isChange = -1;
                // Seeds the comparison with the last held row's month, so a page that continues
                // that month adds no repeated header.
                if (saveRecordList.size() != 0) {
                    isChange = GHSDKStringUtils.getDateForISO8601(
                            saveRecordList.get(saveRecordList.size() - 1).created_at).getMonth();
                }
                for (SavingOrderBean savingOrderBean : ordersBeen.data) {
                    SaveRecordBean bean = new SaveRecordBean();
                    int isChangeNow = GHSDKStringUtils.getDateForISO8601(
                            savingOrderBean.created_at).getMonth();
                    if (isChangeNow != isChange) {
                        isChange = isChangeNow;
                        bean.setSavingOrderBean(savingOrderBean, true);
                    } else {
                        bean.setSavingOrderBean(savingOrderBean, false);
                    }
                    saveRecordList.add(bean);
                }
                getView().showContent();
                getView().setData(saveRecordList);
            } else {
                // A failed or empty page is read as the end of the list: a toast is shown and
                // refreshing stops.
                GHToast.show(GHHelper.getInstance().getString(R.string.gh_isbottom));
                getView().setRefreshing(false);
            }
        }catch (Exception e){
            getView().showError();
            throw e;
        }
    }
    @Override
    public void errorHttp(GHError e) {
        super.errorHttp(e);
        // The base handler runs before the list switches to its error state.
        getView().showError();
    }

    @Override
    public void errorNetWork() {
        super.errorNetWork();
        // Network failures get their own state, separate from other errors.
        getView().showNetError();
    }
}
