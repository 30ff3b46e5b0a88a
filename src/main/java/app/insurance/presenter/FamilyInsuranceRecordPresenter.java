/*
 * Loads the logged-in user's family insurance records and turns them into one tab per family
 * member for the view. loadInsuranceRecordData fetches the list, maps it into a single
 * FamilyRecordBean that carries both the records and the derived tab titles, and onNext passes
 * both to the view. API errors, other errors and an empty result all lead to setInsuranceGone on
 * the view. registerEvent additionally forwards Integer events to the view as a refresh status.
 */
package app.insurance.presenter;

import android.text.TextUtils;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.model.bean.FamilyRecordBean;
import com.aldator.talicaiclient.model.bean.TabItemBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.insurance.FamilyInsuranceRecordContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import com.aldator.network.ApiClient;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class FamilyInsuranceRecordPresenter extends RxPresenter<FamilyInsuranceRecordContract.View> implements FamilyInsuranceRecordContract.Presenter {

    @Override
    public void registerEvent() {
        // Base registration runs first, then this presenter adds its own Integer subscription.
        super.registerEvent();
        subscribeEvent(Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer staus) throws Exception {

                // Every Integer event reaches setReturnRefresh, so any other Integer published on
                // the same channel would land here as well.
                view.setReturnRefresh(staus);
            }
        });
    }

    @Override
    public void loadInsuranceRecordData() {
        // With no login, no request is sent and the view is left untouched.
        if (!AldatorApplication.isLogin()){
            return;
        }

        addDisposable(
                ApiClient.getInsuranceApi().getFamilyInsuranceData()
                        .compose(RxTransformers.<List<FamilyRecordBean>>unwrapFlowable())
                        .map(new Function<List<FamilyRecordBean>, FamilyRecordBean>() {
                            @Override
                            public FamilyRecordBean apply(List<FamilyRecordBean> familyRecordBeans) throws Exception {

                                // An empty list hides the insurance section, yet mapping still
                                // continues and returns a container whose tab list is empty.
                                if(familyRecordBeans==null||familyRecordBeans.size()<=0)view.setInsuranceGone();


                                ArrayList<CustomTabEntity>  tabTitles = new ArrayList<>();
                                // A new FamilyRecordBean serves only as a container, carrying the
                                // raw records and the tab titles together to onNext.
                                FamilyRecordBean familyRecord = new FamilyRecordBean();
                                familyRecord.setFamilyRecordBeans(familyRecordBeans);
                                // Titles follow the records' order, so tab i matches record i; a
                                // record with an empty nickname is titled by its relation label,
                                // otherwise by its nickname.
                                for (FamilyRecordBean familyRecordBean:familyRecordBeans){
                                    if(TextUtils.isEmpty(familyRecordBean.getNickname())){
                                        tabTitles.add(new TabItemBean(familyRecordBean.getRelationLable()));
                                    }else {
                                        tabTitles.add(new TabItemBean(familyRecordBean.getNickname()));
                                    }
                                }
                                familyRecord.setTabTitles(tabTitles);
                                return familyRecord;
                            }
                        })

                        .subscribeWith(new ErrorHandlingObserver<FamilyRecordBean>(view) {

                            @Override
                            public void handleApiException(ApiException e) {
                                // The base observer handles the API error first, then the
                                // insurance section is hidden.
                                super.handleApiException(e);
                                FamilyInsuranceRecordPresenter.this.view.setInsuranceGone();
                            }
                            @Override
                            public void onNext(FamilyRecordBean familyRecord) {
                                // Titles and records come from the same container, so the tab
                                // count equals the record count given to the view.
                                FamilyInsuranceRecordPresenter.this.view.setTabTitles(familyRecord.getTabTitles());

                                FamilyInsuranceRecordPresenter.this.view.setFamilyRecord(familyRecord.getFamilyRecordBeans());
                                if(familyRecord==null)FamilyInsuranceRecordPresenter.this.view.setInsuranceGone();
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Non-API failures also hide the section after the base observer
                                // has handled them.
                                super.onError(t);
                                FamilyInsuranceRecordPresenter.this.view.setInsuranceGone();
                            }

                        })
        );
    }
}
