/*
 * Shows a saving-plan summary: a list of plan types, a grouped list of the user's plans, and three
 * amount labels. notifyDataChange passes the bean to the presenter and fills the plan types and
 * the amounts. setPlans fills the plan list through notifyDataChange2. The root view is hidden at
 * setup and shown only once notifyDataChange2 gets a non-empty list. Taps on either list do
 * nothing unless isLogin() is true; otherwise they open a web page through LinkRouter, adding the
 * bound phone number from shared preferences.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.PlanDataBean;
import com.aldator.talicaiclient.model.bean.PlanType;
import com.aldator.talicaiclient.model.bean.SavingPlanBean;
import com.aldator.talicaiclient.presenter.channel.SavingPlanServiceContract;
import com.aldator.talicaiclient.ui.channel.adapter.PlanTypeAdapter;
import com.aldator.talicaiclient.ui.channel.adapter.SavingPlanAdapter;
import com.aldator.talicaiclient.ui.channel.adapter.SavingPlanServiceAdapter;

import app.adapter.entity.TypedItem;
import app.channel.presenter.SavingPlanServicePresenter;
import app.util.NumberFormatter;
import app.util2.LinkRouter;

import java.util.List;

public class SavingPlanServiceFragment extends BaseFragment<SavingPlanServicePresenter> implements SavingPlanServiceContract.V {

    @BindView(R.id.tv_has_amount)
    public TextView tv_has_amount;
    @BindView(R.id.tv_yield)
    public TextView tv_yield;
    @BindView(R.id.rv_plans)
    public RecyclerView rv_plans;
    @BindView(R.id.tv_plan_amount)
    public TextView tv_plan_amount;
    @BindView(R.id.rv_plan_type)
    public RecyclerView rv_plan_type;

    /**
     * Created on the first setPlanTypes call and reused after that; null means the type list has
     * not been shown yet.
     */
    private PlanTypeAdapter mPlanTypeAdapter;
    /**
     * Created on the first non-empty notifyDataChange2 call and reused after that.
     */
    private SavingPlanAdapter mSavingPlanAdapter;

    public static SavingPlanServiceFragment newInstance() {
        SavingPlanServiceFragment fragment = new SavingPlanServiceFragment();
        return fragment;
    }

    @Override
    public void loadDataFromLocale() {}

    @Override
    public void loadDataFromRemote(boolean showProgress) {}

    @Override
    public void setPlans(PlanDataBean dataBean) {
        if (dataBean != null) {
            notifyDataChange2(dataBean.data);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_saving_plan_service;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // The root stays hidden until notifyDataChange2 receives a non-empty plan list.
        mView.setVisibility(View.GONE);
        rv_plan_type.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap while logged out returns at once, without navigating.
                if (!isLogin()) {
                    return;
                }
                PlanType bean = ((PlanType)adapter.getItem(position));
                String mobile = AldatorApplication.getSharedPreferences("bind_phone");
                // A null or empty description becomes "" before encoding. Uri.encode keeps
                // characters such as spaces or & in the text from breaking the query string.
                String desc = TextUtils.isEmpty(bean.desc) ? "" : bean.desc;
                LinkRouter.openLink(mActivity, String.format("https://test.app.example/mini/splan/#/pages/detail/detail?" +
                        "type=%d&mobile=%s&desc=%s", bean.id_, mobile, Uri.encode(desc)));
            }
        });
        rv_plans.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isLogin()) {
                    return;
                }
                String mobile = AldatorApplication.getSharedPreferences("bind_phone");
                // Dispatch depends on which child view was tapped. Both record views open the
                // timeline page for the tapped plan, and the finished-group title toggles its
                // group.
                switch (view.getId()) {
                    case R.id.item_record:
                    case R.id.tv_record:
                        // This cast relies on the record views appearing only on rows whose item
                        // is a PlanBean.
                        SavingPlanBean.PlanBean bean = (SavingPlanBean.PlanBean) adapter.getItem(position);
                        LinkRouter.openLink(mActivity, String.format("https://test.app.example/mini/splan/#/pages/detail/timeline?"+
                                "type=%d&id=%d&mobile=%s",bean.type, bean.id_, mobile));
                        break;
                    case R.id.title_finished:
                        TypedItem bean2 = ((TypedItem)adapter.getItem(position));
                        // Toggles the group: it collapses when expanded, and otherwise expands
                        // with the animate flag false.
                        if (bean2.isExpanded()){
                            adapter.collapse(position);
                        }else {
                            adapter.expand(position, false);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void setPlanTypes(List<PlanType> list) {
        // The first call creates and attaches the adapter; later calls hand the new list to the
        // existing adapter.
        if(mPlanTypeAdapter == null) {
            mPlanTypeAdapter = new PlanTypeAdapter(list);
            rv_plan_type.setAdapter(mPlanTypeAdapter);
        } else {
            mPlanTypeAdapter.notifyDataSetChanged(list);
        }
    }

    /**
     * Shows the grouped plan list. A null or empty list hides the root view. A non-empty list
     * makes the root visible, then creates the adapter or refreshes it.
     */
    public void notifyDataChange2(List<MultiItemEntity> list) {
        if (list == null || list.isEmpty()) {
            if (mView != null) {
                mView.setVisibility(View.GONE);
            }
            return;
        }
        // rv_plans is null when the views are not bound. The method then returns without changing
        // visibility.
        if (rv_plans == null) {
            return;
        }
        mView.setVisibility(View.VISIBLE);
        if (mSavingPlanAdapter == null) {
            mSavingPlanAdapter = new SavingPlanServiceAdapter(list);
            rv_plans.setAdapter(mSavingPlanAdapter);
        } else {
            mSavingPlanAdapter.notifyDataSetChanged(list);
        }
        // Runs after every update, so all groups start expanded again, including groups the user
        // had collapsed.
        mSavingPlanAdapter.expandAll();
    }

    /**
     * Fills the header for a plan bean, or hides the root when the bean is null. The presenter
     * gets the bean before the views are filled. The plan list itself is not set here; it arrives
     * through setPlans.
     */
    public void notifyDataChange(PlanDataBean dataBean) {
        if (dataBean == null) {
            if (mView != null) {
                mView.setVisibility(View.GONE);
            }
            return;
        }
        mPresenter.initPlanData(dataBean);
        setPlanTypes(dataBean.type_list);
        // Goal and saved amounts are shown with 0 decimals, and income with 2.
        tv_plan_amount.setText(String.format("计划攒钱 %s", NumberFormatter.formatGroupedAmount(dataBean.goal_amount, 0)));
        tv_has_amount.setText(String.format("已攒入 %s", NumberFormatter.formatGroupedAmount(dataBean.already_saved, 0)));
        tv_yield.setText(String.format("已获收益 %s", NumberFormatter.formatGroupedAmount(dataBean.income, 2)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
}
