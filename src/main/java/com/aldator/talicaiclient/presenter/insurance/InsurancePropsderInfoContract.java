/*
 * Pairs an insurance proposer and family archive screen with its presenter. For proposer info, for
 * archive info and for archive post, put and delete, the Presenter declares a load...FromLocale
 * method with no parameters, a method that takes the request fields, and a handle... method that
 * takes the matching response bean. The View has one setter per operation for that bean, and post,
 * put and delete all share InsuranceArchivesResponseBean.
 */
package com.aldator.talicaiclient.presenter.insurance;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.InsuranceArchivesResponseBean;
import com.aldator.talicaiclient.model.bean.InsuranceFamilyInfoBean;
import com.aldator.talicaiclient.model.bean.InsurancePolicyBean;
import com.aldator.talicaiclient.model.bean.InsuranceProposerInfoBean;

import java.util.List;

public interface InsurancePropsderInfoContract {
    interface Presenter extends BasePresenter<View> {
        void loadInsuranceProFromLocale();
        void loadInsuranceArchivesInfoFromLocale();
        void loadPostArchivesFromLocale();
        void loadDeleteArchivesFromLocale();
        void loadPutArchivesFromLocale();
        void getInsuranceProInfo(int phase_id, int type);
        void getInsuranceArchivesInfo();
        /**
         * New archives are keyed by relationId, while put works on an existing archive_id and also
         * carries familyId. Both methods take the birthday as a plain String.
         */
        void postInsuranceArchives(int relationId, String name, String birthday,
                                   List<InsurancePolicyBean> list);
        void putInsuranceArchives(int archive_id,String name, String birthday,
                                  List<InsurancePolicyBean> list,int familyId);

        void deleteInsuranceArchives(int archive_id);
        void handleInfoData(InsuranceProposerInfoBean result);

        void handleArchivesInfoData(InsuranceFamilyInfoBean info);

        /**
         * The parameter is named deleteResult in the post and put handlers as well. Because the
         * three share one bean type, only the method called tells which operation produced the
         * result.
         */
        void handlePostArchives(InsuranceArchivesResponseBean deleteResult);
        void handleDeleteArchives(InsuranceArchivesResponseBean deleteResult);

        void handlePutArchives(InsuranceArchivesResponseBean deleteResult);
    }

    interface View extends BaseView {
        void setPutAechives(InsuranceArchivesResponseBean putResult);
        void setPostAechives(InsuranceArchivesResponseBean postResult);
        void setDeleteAechives(InsuranceArchivesResponseBean deleteResult);

        void setInsuranceProInfo(InsuranceProposerInfoBean proData);

        void setInsuranceArchivesInfo(InsuranceFamilyInfoBean proData);

        void setDateString(String result);
    }
}
