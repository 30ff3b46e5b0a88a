/*
 * Drives the insurance archive screens: creating, reading, updating and deleting a family member's
 * archive, and loading the list of archives, each through the insurance API. Each network method
 * builds a parameter map, sends it, and on success passes the unwrapped response to a matching
 * handle method that forwards it to the view, then calls closeError on the view. Only the detail
 * request also stores its result locally, as a JSON string written through realmHelper.
 * registerEvent forwards String events to the view's date setter.
 */
package app.insurance.presenter;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.aldator.talicaiclient.model.bean.InsuranceArchivesResponseBean;
import com.aldator.talicaiclient.model.bean.InsuranceFamilyInfoBean;
import com.aldator.talicaiclient.model.bean.InsurancePolicyBean;
import com.aldator.talicaiclient.model.bean.InsuranceProposerInfoBean;
import com.aldator.talicaiclient.presenter.insurance.InsurancePropsderInfoContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import com.aldator.network.ApiClient;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class InsuranceProposerInfoPresenter extends RxPresenter<InsurancePropsderInfoContract.View>  implements InsurancePropsderInfoContract.Presenter {

    /**
     * Relation, nickname, birthday and the product list go into one map; the product list is put
     * in as objects, so turning it into request data is left to the API layer.
     */
    @Override
    public void postInsuranceArchives(int relation, String nickname, String birthday, List<InsurancePolicyBean> products) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("relation", relation);
        params.put("nickname", nickname);
        params.put("birthday", birthday);
        params.put("products", products);

        addDisposable(
                ApiClient.getInsuranceApi().insuranceArchivesPost(params)
                        .compose(RxTransformers.<InsuranceArchivesResponseBean>unwrapWithDefault(InsuranceArchivesResponseBean.class))
                        .subscribeWith(new ErrorHandlingObserver<InsuranceArchivesResponseBean>(view) {
                            @Override
                            public void onNext(InsuranceArchivesResponseBean insuranceArchivesResponseBean) {
                               // The result reaches the view through handlePostArchives before the
                               // error state is cleared, so changing what a create result shows
                               // only needs that one method.
                               handlePostArchives(insuranceArchivesResponseBean);
                                InsuranceProposerInfoPresenter.this.view.closeError();

                            }
                        })
        );

    }

    /**
     * Forwards a create result to the view unchanged; no filtering or checking happens here.
     */
    @Override
    public void handlePostArchives(InsuranceArchivesResponseBean insuranceArchivesResponseBean) {
        view.setPostAechives(insuranceArchivesResponseBean);
    }


    @Override
    public void loadPostArchivesFromLocale() {

    }
    /**
     * 从网络获取投保人/被保人保单详情
     */
    @Override
    public void getInsuranceProInfo(int archive_id,int relation ) {

        // archive_id picks the archive and relation is sent with it, so the same archive can be
        // asked for under different relation values.
        Map<String, Object> params = new ArrayMap<>();
        params.put("archive_id", archive_id);
        params.put("relation", relation);

        addDisposable(
                ApiClient.getInsuranceApi().insuranceArchivesDetail(params)
                        .compose(RxTransformers.<InsuranceProposerInfoBean>unwrapFlowable())
                        .subscribeWith(new ErrorHandlingObserver<InsuranceProposerInfoBean>(view) {
                            @Override
                            public void onNext(InsuranceProposerInfoBean infoData) {
                                 // The view is updated and its error state cleared before the
                                 // local write, so the screen shows the data even if saving it
                                 // takes longer.
                                 handleInfoData(infoData);
                                InsuranceProposerInfoPresenter.this.view.closeError();

                                // The bean is serialized with fastjson and saved under the fixed
                                // key insurance_pro_info, the same key for every archive_id and
                                // relation.
                                String infoString = JSON.toJSONString(infoData);
                                InsuranceProposerInfoPresenter.this.realmHelper
                                        .insertOrUpdate("insurance_pro_info", infoString);
                            }
                        })
        );
    }

    /**
     * Forwards detail data to the view; it is reached from onNext of getInsuranceProInfo.
     */
    @Override
    public void handleInfoData(InsuranceProposerInfoBean infoData) {
        view.setInsuranceProInfo(infoData);
    }

    @Override
    public void loadInsuranceProFromLocale() {

    }

    /**
     * 从网络获取用户保单列表
     */
    @Override
    public void getInsuranceArchivesInfo() {

        // The list request takes no parameters, so what it returns depends only on the server-side
        // session.
        addDisposable(
                ApiClient.getInsuranceApi().insuranceArchivesInfo()
                        .compose(RxTransformers.<InsuranceFamilyInfoBean>unwrapFlowable())
                        .subscribeWith(new ErrorHandlingObserver<InsuranceFamilyInfoBean>(view) {
                            @Override
                            public void onNext(InsuranceFamilyInfoBean infoBean) {

                                // As with the other requests, the view gets the data first and
                                // only then has its error state closed.
                                handleArchivesInfoData(infoBean);

                                InsuranceProposerInfoPresenter.this.view.closeError();

                            }
                        })
        );
    }

    @Override
    public void handleArchivesInfoData(InsuranceFamilyInfoBean infoData) {
        // Passes the archive list bean to the view without changes.
        view.setInsuranceArchivesInfo(infoData);

    }

    @Override
    public void deleteInsuranceArchives(int archive_id ) {
        // Deletion sends only archive_id; relation and profile fields are not needed to identify
        // the archive.
        Map<String, Object> params = new ArrayMap<>();
        params.put("archive_id", archive_id);

        addDisposable(
                ApiClient.getInsuranceApi().insuranceArchivesDelete(params)
                        .compose(RxTransformers.<InsuranceArchivesResponseBean>unwrapWithDefault(InsuranceArchivesResponseBean.class))
                        .subscribeWith(new ErrorHandlingObserver<InsuranceArchivesResponseBean>(view) {
                            @Override
                            public void onNext(InsuranceArchivesResponseBean insuranceArchivesResponseBean) {
                                // Deletion responses use the same response bean as create and
                                // update and go to the view through handleDeleteArchives.
                                handleDeleteArchives(insuranceArchivesResponseBean);
                                InsuranceProposerInfoPresenter.this.view.closeError();
                            }
                        })
        );
    }

    @Override
    public void handleDeleteArchives(InsuranceArchivesResponseBean insuranceArchivesResponseBean) {
        // Forwards a delete result to the view unchanged.
        view.setDeleteAechives(insuranceArchivesResponseBean);
    }

    @Override
    public void loadDeleteArchivesFromLocale() {

    }

    @Override
    public void loadInsuranceArchivesInfoFromLocale() {

    }

    /**
     *修改投保人/被保人
     */
    @Override
    public void putInsuranceArchives(int relation, String nickname, String birthday, List<InsurancePolicyBean> products, int archive_id) {
        // Same fields as the create request plus archive_id, which selects the archive being
        // changed; for example, relation 1 with archive_id 7 updates archive 7.
        Map<String, Object> params = new ArrayMap<>();
        params.put("relation", relation);
        params.put("nickname", nickname);
        params.put("birthday", birthday);
        params.put("products", products);
        params.put("archive_id", archive_id);

        addDisposable(
                ApiClient.getInsuranceApi().insuranceArchivesPut(params)
                        .compose(RxTransformers.<InsuranceArchivesResponseBean>unwrapWithDefault(InsuranceArchivesResponseBean.class))
                        .subscribeWith(new ErrorHandlingObserver<InsuranceArchivesResponseBean>(view) {
                            @Override
                            public void onNext(InsuranceArchivesResponseBean archivesResponseBean) {
                                    // An update result goes through handlePutArchives and then
                                    // clears the view's error state, matching the order used for
                                    // create and delete.
                                    handlePutArchives(archivesResponseBean);
                                InsuranceProposerInfoPresenter.this.view.closeError();

                            }
                        })
        );
    }

    @Override
    public void handlePutArchives(InsuranceArchivesResponseBean archivesResponseBean) {
        // Forwards an update result to the view unchanged.
        view.setPutAechives(archivesResponseBean);
    }

    @Override
    public void loadPutArchivesFromLocale() {

    }

    @Override
    public void registerEvent() {
        // Base registration runs first, then the String subscription is added.
        super.registerEvent();
        subscribeEvent(String.class, new Consumer<String>() {

            @Override
            public void accept(String stocksBean) throws Exception {
                // Every String event published reaches setDateString, so any other String sent on
                // the same channel would also be shown as a date.
                view.setDateString(stocksBean);

            }
        });
    }
}
