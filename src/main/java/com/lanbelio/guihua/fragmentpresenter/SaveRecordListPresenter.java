/*
 * Loads the user's saving orders in pages of twenty and turns them into SaveRecordBean rows for a
 * record list view. setSavingOrdersData fetches the first page into a new saveRecordList.
 * addSavingOrderData requests the next page at an offset equal to the list size and appends to it,
 * so it needs an earlier successful first load. A row is flagged as a month header when its
 * created_at month differs from the row before it. Exceptions show the error state and are
 * rethrown.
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

public class SaveRecordListPresenter extends GHPresenter<BaseRecordListIView> implements
        BaseRecordListIPresenter {
    /**
     * Created by a successful first load and reused by every later page; stays null if the first
     * load finds nothing.
     */
    ArrayList<SaveRecordBean> saveRecordList;
    int position =0;
    private int tabNum = 0;

    @Override
    @Background
    public void setSavingOrdersData() {
        try {
            HashMap<String, String> params = new HashMap<>();
            // The first page always starts at offset 0 and holds up to twenty orders.
            params.put("offset", "0");
            params.put("count", "20");
            SavingOrdersApiBean ordersBeen = GHHttpHepler.getInstance().getHttpIServiceForLogin()
                    .getSavingOrder(params);
            if(ordersBeen!=null&&ordersBeen.success&&ordersBeen.data.size()>0){
                saveRecordList = new ArrayList<>();
                // Starts at -1 so the first record gets a month header.
                int isChange = -1;
                for(SavingOrderBean savingOrderBean:ordersBeen.data)
                {
                    SaveRecordBean bean = new SaveRecordBean();
                    // Example: records whose months are 5, 5, 4 get header flags true, false,
                    // true.
                    int isChangeNow = GHSDKStringUtils.getDateForISO8601(savingOrderBean.created_at).getMonth();
                    // the first record of each month carries the month header
                    if(isChangeNow!=isChange){
                        isChange = isChangeNow;
                        bean.setSavingOrderBean(savingOrderBean, true);
                    }else{
                        bean.setSavingOrderBean(savingOrderBean, false);
                    }
                    saveRecordList.add(bean);
                }
                getView().showContent();
                getView().setData(saveRecordList);
            }else{
                // A null response, success false or zero orders all show the empty state and leave
                // any earlier saveRecordList untouched.
                getView().showEmpty();
            }
        }catch (Exception e){
            getView().showError();
            // Rethrown after the view shows the error, so the caller still receives the exception.
            throw e;
        }

    }

    @Override
    @Background
    public void addSavingOrderData() {
        try {
            HashMap<String, String> params = new HashMap<>();
            // The offset is the number of rows already held; after one full page it is 20, so the
            // request starts at the 21st order.
            params.put("offset", "" + saveRecordList.size());
            params.put("count", "20");
            SavingOrdersApiBean ordersBeen = GHHttpHepler.getInstance().getHttpIServiceForLogin()
                    .getSavingOrder(params);
            if (ordersBeen != null && ordersBeen.success && ordersBeen.data.size() > 0) {
                int isChange = -1;
                // Seeds the comparison with the last held row's month, so a page that continues
                // the same month adds no second header.
                if(saveRecordList.size()!=0){
                    isChange = GHSDKStringUtils.getDateForISO8601(
                            saveRecordList.get(saveRecordList.size()-1).created_at).getMonth();
                }
                for (SavingOrderBean savingOrderBean : ordersBeen.data) {
                    SaveRecordBean bean = new SaveRecordBean();
                    int isChangeNow = GHSDKStringUtils.getDateForISO8601(savingOrderBean.created_at).getMonth();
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
                // A failed or empty page is taken as the end of the list: a toast is shown and the
                // refresh indicator stops.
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
        // The base handler runs first, then the list shows its error state.
        getView().showError();
    }

    @Override
    public void errorNetWork() {
        super.errorNetWork();
        getView().showNetError();
    }
}
