/*
 * Drives the insurance archive screen. It reads one archive's proposer details and the archive
 * summary from the insurance API, and sends create (post), update (put) and delete requests built
 * as key/value maps. Each request is registered through addSubscribe and answered by an
 * ErrorHandlingSubscriber tied to the view. Its onNext passes the bean to a matching handle
 * method, which forwards it to the view, and then clears the error state with closeError. Proposer
 * details are also cached as JSON in the local data source, and String events from the Rx bus
 * reach the view as a date string.
 */
package com.aldator.talicaiclient.presenter.insurance;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.InsuranceArchivesResponseBean;
import com.aldator.talicaiclient.model.bean.InsuranceFamilyInfoBean;
import com.aldator.talicaiclient.model.bean.InsurancePolicyBean;
import com.aldator.talicaiclient.model.bean.InsuranceProposerInfoBean;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class InsurancePropsderInfoPresenter extends BasePresenterImpl<InsurancePropsderInfoContract.View> implements InsurancePropsderInfoContract.Presenter {

    @Inject
    public InsurancePropsderInfoPresenter() {
    }


    @Override
    public void registerEvent() {
        super.registerEvent();
        // Any String posted on the bus is passed to the view unchanged as a date. The cast holds
        // because the subscription is keyed to String.class.
        addRxBusSubscribe(String.class, new Consumer() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                handleDateString((String) o);
            }

            private void handleDateString(@NonNull String dateString) {
                view.setDateString(dateString);
            }
        });
    }

    @Override
    public void getInsuranceProInfo(int archive_id, int relation) {
        // The map keys are the request field names, so renaming a key changes what is sent.
        Map<String, Object> map = new ArrayMap<>();
        map.put("archive_id", archive_id);
        map.put("relation", relation);
        addSubscribe(apiManager.getInsuranceApi().insuranceArchivesDetail(map)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<InsuranceProposerInfoBean>(view) {
                    @Override
                    public void onNext(InsuranceProposerInfoBean insuranceProposerInfoBean) {
                        handleProposerInfo(insuranceProposerInfoBean);
                    }

                    // The view is updated and the error state is cleared before the bean is
                    // written to the cache, so the screen changes even before the cache write
                    // runs.
                    private void handleProposerInfo(InsuranceProposerInfoBean pro_info) {
                        handleInfoData(pro_info);
                        view.closeError();
                        // The key is the same for every archive_id and relation, so the details of
                        // different archives are stored under one name.
                        localDataSource.insertOrUpdate("insurance_pro_info", JSON.toJSONString(pro_info));
                    }
                }));
    }

    @Override
    public void loadInsuranceProFromLocale() {

    }

    /**
     * Callers can also use this on its own with a bean from elsewhere. It only forwards to the
     * view and does not clear the error state, unlike the network path.
     */
    @Override
    public void handleInfoData(InsuranceProposerInfoBean insuranceProposerInfoBean) {
        view.setInsuranceProInfo(insuranceProposerInfoBean);
    }

    /**
     * Unlike getInsuranceProInfo, this summary result is not written to the local data source.
     */
    @Override
    public void getInsuranceArchivesInfo() {
        addSubscribe(apiManager.getInsuranceApi().insuranceArchivesInfo()
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<InsuranceFamilyInfoBean>(view) {
                    @Override
                    public void onNext(InsuranceFamilyInfoBean insuranceFamilyInfoBean) {
                        handleArchivesInfo(insuranceFamilyInfoBean);
                    }

                    private void handleArchivesInfo(InsuranceFamilyInfoBean pro_archives_info) {
                        handleArchivesInfoData(pro_archives_info);
                        view.closeError();
                    }
                }));
    }

    @Override
    public void loadInsuranceArchivesInfoFromLocale() {

    }

    @Override
    public void handleArchivesInfoData(InsuranceFamilyInfoBean insuranceFamilyInfoBean) {
        view.setInsuranceArchivesInfo(insuranceFamilyInfoBean);
    }

    /**
     * The update call sends the same fields as postInsuranceArchives plus archive_id, which names
     * the archive to change. products goes into the map as a list of beans.
     */
    @Override
    public void putInsuranceArchives(int relation, String nickname, String birthday, List<InsurancePolicyBean> products, int archive_id) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("relation", relation);
        map.put("nickname", nickname);
        map.put("birthday", birthday);
        map.put("products", products);
        map.put("archive_id", archive_id);
        // The three write calls use applyWithDefaultInstance with the response class, while the
        // two reads use applySchedulersAndUnwrapResponse.
        addSubscribe(apiManager.getInsuranceApi().insuranceArchivesPut(map)
                .compose(RxTransformers.applyWithDefaultInstance(InsuranceArchivesResponseBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<InsuranceArchivesResponseBean>(view) {
                    @Override
                    public void onNext(InsuranceArchivesResponseBean insuranceArchivesResponseBean) {
                        handlePutResponse(insuranceArchivesResponseBean);
                    }

                    private void handlePutResponse(InsuranceArchivesResponseBean putBean) {
                        handlePutArchives(putBean);
                        view.closeError();
                    }
                }));
    }

    @Override
    public void loadPutArchivesFromLocale() {

    }

    @Override
    public void handlePutArchives(InsuranceArchivesResponseBean insuranceArchivesResponseBean) {
        view.setPutAechives(insuranceArchivesResponseBean);
    }

    /**
     * The create call sends no archive_id, which is what separates it from putInsuranceArchives.
     */
    @Override
    public void postInsuranceArchives(int relation, String nickname, String birthday, List<InsurancePolicyBean> products) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("relation", relation);
        map.put("nickname", nickname);
        map.put("birthday", birthday);
        map.put("products", products);
        addSubscribe(apiManager.getInsuranceApi().insuranceArchivesPost(map)
                .compose(RxTransformers.applyWithDefaultInstance(InsuranceArchivesResponseBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<InsuranceArchivesResponseBean>(view) {
                    @Override
                    public void onNext(InsuranceArchivesResponseBean insuranceArchivesResponseBean) {
                        handlePostResponse(insuranceArchivesResponseBean);
                    }

                    private void handlePostResponse(InsuranceArchivesResponseBean postBean) {
                        handlePostArchives(postBean);
                        view.closeError();
                    }
                }));
    }

    @Override
    public void loadPostArchivesFromLocale() {

    }

    @Override
    public void handlePostArchives(InsuranceArchivesResponseBean insuranceArchivesResponseBean) {
        view.setPostAechives(insuranceArchivesResponseBean);
    }

    /**
     * Delete sends only archive_id, and the response bean reaches the view through
     * handleDeleteArchives.
     */
    @Override
    public void deleteInsuranceArchives(int archive_id) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("archive_id", archive_id);
        addSubscribe(apiManager.getInsuranceApi().insuranceArchivesDelete(map)
                .compose(RxTransformers.applyWithDefaultInstance(InsuranceArchivesResponseBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<InsuranceArchivesResponseBean>(view) {
                    @Override
                    public void onNext(InsuranceArchivesResponseBean insuranceArchivesResponseBean) {
                        handleDeleteResponse(insuranceArchivesResponseBean);
                    }

                    private void handleDeleteResponse(InsuranceArchivesResponseBean deleteBean) {
                        handleDeleteArchives(deleteBean);
                        view.closeError();
                    }
                }));
    }

    @Override
    public void loadDeleteArchivesFromLocale() {

    }

    @Override
    public void handleDeleteArchives(InsuranceArchivesResponseBean insuranceArchivesResponseBean) {
        view.setDeleteAechives(insuranceArchivesResponseBean);
    }
}
