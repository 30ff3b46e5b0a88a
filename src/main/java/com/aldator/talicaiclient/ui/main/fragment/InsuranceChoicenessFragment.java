/*
 * Shows a group of insurance products inside a product service section. notifyDataChange hides the
 * section when there is nothing to show, and otherwise sets the group title and fills or refreshes
 * the list adapter. Tapping an item opens that item's link.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldator.talicaiclient.model.bean.ServiceBeanNew;
import com.aldator.talicaiclient.ui.main.adapter.InsuranceChoicenessAdapter;

import app.util2.LinkRouter;

/**
 * 金融服务 -保险精选 / 答疑
 */
public class InsuranceChoicenessFragment extends ProductServiceFragment {

    public static final String URL_INSURANCE = "https://www.app.example/webview/insurance";
    public InsuranceChoicenessAdapter mInsuranceChoicenessAdapter;

    public InsuranceChoicenessFragment() {
    }

    public static InsuranceChoicenessFragment newInstance(String title, String subtitleUrl) {
        InsuranceChoicenessFragment fragment = new InsuranceChoicenessFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void notifyDataChange(ServiceBeanNew.AnnuityProducts annuityProducts) {

        // Any missing piece, whether a null group, a null or empty list, or no recycler view,
        // hides the section instead of showing an empty list.
        if (annuityProducts == null || annuityProducts.list == null || annuityProducts.list.isEmpty() || mRecyclerView == null) {

            if (mView != null) {
                mView.setVisibility(View.GONE);
            }

        } else {

            // Reaching this branch needs mRecyclerView to be non-null, but mView is not checked
            // here.
            mView.setVisibility(View.VISIBLE);
            setGroupTitle(annuityProducts.title,annuityProducts.desc,annuityProducts.button);
            // The adapter is created on the first non-empty update and refreshed in place on later
            // ones.
            if (mInsuranceChoicenessAdapter == null) {
                mInsuranceChoicenessAdapter = new InsuranceChoicenessAdapter(annuityProducts.list);
                mRecyclerView.setAdapter(mInsuranceChoicenessAdapter);
            } else {
                mInsuranceChoicenessAdapter.notifyDataSetChanged(annuityProducts.list);
            }
        }


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, int position) {
        // Items are cast to the insurance list bean, so the adapter must hold only that type.
        ServiceBeanNew.InsuranceListBean listBean = (ServiceBeanNew.InsuranceListBean) adapter.getItem(position);
        LinkRouter.openLink(mActivity, listBean.getLink());
    }
}
