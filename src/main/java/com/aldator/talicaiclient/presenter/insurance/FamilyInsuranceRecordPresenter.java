/*
 * Shows a logged-in user's family insurance records. It fetches the list from the insurance API
 * and folds it into one FamilyRecordBean that holds both the records and one tab title per record.
 * It then pushes the titles and the records to the view. Integer events from the Rx bus go to the
 * view as a return-refresh value. API errors and other stream errors hide the insurance section
 * through setInsuranceGone.
 */
package com.aldator.talicaiclient.presenter.insurance;

import android.text.TextUtils;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.FamilyRecordBean;
import com.aldator.talicaiclient.model.bean.TabItemBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FamilyInsuranceRecordPresenter extends BasePresenterImpl<FamilyInsuranceRecordContract.View> implements FamilyInsuranceRecordContract.Presenter {

    @Inject
    public FamilyInsuranceRecordPresenter() {
    }

    @Override
    public void registerEvent() {
        super.registerEvent();
        // The raw Consumer receives Object, so the cast to Integer relies on the subscription
        // being keyed to Integer.class. Each value is passed on unchanged.
        addRxBusSubscribe(Integer.class, new Consumer() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                handleReturnRefresh((Integer) o);
            }

            private void handleReturnRefresh(@NonNull Integer refreshBean) {
                view.setReturnRefresh(refreshBean);
            }
        });
    }

    @Override
    public void loadInsuranceRecordData() {
        // With no logged-in user there is no request and no view call, so the view keeps whatever
        // state it already had.
        if (!TLCApp.isLogin()) return;
        addSubscribe(apiManager.getInsuranceApi().getFamilyInsuranceData()
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .map(new Function<List<FamilyRecordBean>, FamilyRecordBean>() {
                    @Override
                    public FamilyRecordBean apply(List<FamilyRecordBean> familyRecordBeens) throws Exception {
                        // An empty list hides the insurance section here, but the mapping still
                        // goes on and emits a bean with no tab titles.
                        if (familyRecordBeens == null || familyRecordBeens.size() <= 0)
                            view.setInsuranceGone();
                        ArrayList<CustomTabEntity> arrayList = new ArrayList<>();
                        // A new wrapper bean carries the original list and the derived titles
                        // together, so one onNext can update both parts of the view.
                        FamilyRecordBean familyRecordBean = new FamilyRecordBean();
                        familyRecordBean.setFamilyRecordBeans(familyRecordBeens);
                        // Titles follow record order one for one, using the nickname when it is
                        // non-empty and the relation label otherwise. For example, records with
                        // nicknames "" and "A" give titles [first record's relation label, "A"].
                        for (FamilyRecordBean record : familyRecordBeens) {
                            if (TextUtils.isEmpty(record.getNickname())) {
                                arrayList.add(new TabItemBean(record.getRelationLable()));
                            } else {
                                arrayList.add(new TabItemBean(record.getNickname()));
                            }
                        }
                        familyRecordBean.setTabTitles(arrayList);
                        return familyRecordBean;
                    }
                }).subscribeWith(new ErrorHandlingSubscriber<FamilyRecordBean>(view) {
                    @Override
                    public void onNext(FamilyRecordBean familyRecordBean) {
                        handleFamilyRecord(familyRecordBean);
                    }

                    private void handleFamilyRecord(FamilyRecordBean familyRecordBeen) {
                        // Titles and records come from the same wrapper, so the tab at position i
                        // belongs to the record at position i.
                        view.setTabTitles(familyRecordBeen.getTabTitles());
                        view.setFamilyRecord(familyRecordBeen.getFamilyRecordBeans());
                        if (familyRecordBeen == null) view.setInsuranceGone();
                    }

                    // API-level errors first get the base subscriber's own handling and then hide
                    // the insurance section.
                    @Override
                    public void handleApiException(ApiException error) {
                        super.handleApiException(error);
                        view.setInsuranceGone();
                    }

                    // Any other stream error also hides the insurance section, after the base
                    // subscriber has handled it.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.setInsuranceGone();
                    }
                }));
    }
}
