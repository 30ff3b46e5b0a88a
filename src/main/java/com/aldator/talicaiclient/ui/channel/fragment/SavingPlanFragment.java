/*
 * Shows a user's saving plans from a channel module as an expandable list, or a create-plan prompt
 * when there is nothing to show. onCreate pulls the module from the arguments. loadDataFromLocale
 * turns each SavingPlanBean into a title row holding its unfinished plans plus a "已结束" group
 * holding the finished ones. notifyDataChange then creates or refreshes SavingPlanAdapter and
 * switches the root view, the prompt and the divider. Every tap that opens a page first requires
 * login, then builds a savings web address that includes the bound phone from shared preferences.
 * type, type_name and desc are shared by these steps and hold the last item's values.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.common.pulltorefresh.WrapContentLinearLayoutManager;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SavingPlanBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.ui.channel.adapter.SavingPlanAdapter;

import app.adapter.entity.TypedItem;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;

public class SavingPlanFragment extends SimpleFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_plan_name)
    public TextView tv_plan_name;
    @BindView(R.id.ll_create_plan)
    public View ll_create_plan;
    @BindView(R.id.v_divider)
    public View v_divider;
    /**
     * Created on the first non-empty list and reused for later updates.
     */
    private SavingPlanAdapter mSavingPlanAdapter;
    private InvestmentChannelBean.ChannelModule mModule;
    /**
     * type, type_name and desc are overwritten for every item in loadDataFromLocale, so only the
     * last item's values reach tv_plan_name and the links; before any load they are 0 and null.
     */
    private int type;
    private String type_name,desc;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static SavingPlanFragment newInstance(InvestmentChannelBean.ChannelModule item,String param2) {
        SavingPlanFragment fragment = new SavingPlanFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, item);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_saving_plan;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {
        // The whole view starts hidden until a load decides between showing the list and showing
        // the prompt.
        mView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Handles both row taps and child-view taps; child taps are told apart by view id.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SavingPlanBean.PlanBean item = (SavingPlanBean.PlanBean) adapter.getItem(position);

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child action needs login, and without it nothing opens.
                if (!isLogin()){
                    return;
                }
                String bind_phone = AldatorApplication.getSharedPreferences("bind_phone");
                switch (view.getId()) {
                    // Both record views open the timeline page of the tapped plan; for type 2, id_
                    // 15 and phone P the query is type=2&id=15&mobile=P.
                    case R.id.item_record:
                    case R.id.tv_record:
                        SavingPlanBean.PlanBean item = (SavingPlanBean.PlanBean) adapter.getItem(position);
                        LinkRouter.openLink(mActivity,String.format("https://test.savings.example/mini/splan/#/pages/detail/timeline?type=%d&id=%d&mobile=%s",item.type,item.id_,bind_phone));
                        break;
                    // Toggles the finished group: an expanded group collapses, and a collapsed one
                    // expands without animation.
                    case R.id.title_finished:
                        TypedItem multiItemEntity = (TypedItem) adapter.getItem(position);
                        if (multiItemEntity.isExpanded()) {
                            adapter.collapse(position);
                        }
                        else {
                            adapter.expand(position,false);
                        }
                        break;
                    case R.id.tv_title:
                        // type and desc come from the last item loaded. Html.fromHtml turns desc
                        // into styled text, and its plain string is URL-encoded, so markup tags do
                        // not reach the URL.
                        LinkRouter.openLink(mActivity,String.format("https://test.savings.example/mini/splan/#/pages/detail/detail?type=%d&mobile=%s&desc=%s",type,bind_phone,Uri.encode(Html.fromHtml(desc).toString())));
                        break;
                    // Same path as the prompt row and button in onViewClicked.
                    case R.id.tv_create:
                        createPlan(bind_phone);
                        break;
                }
            }
        });
    }

    /**
     * Uses the last loaded item's type and type_name; with nothing loaded the query reads
     * mobile=P&type=0&type_name=null for phone P.
     */
    private void createPlan(String mobile) {
        LinkRouter.openLink(mActivity, String.format("https://test.savings.example/mini/splan/#/pages/settings/settings?mobile=%s&type=%d&type_name=%s", mobile,type,type_name));
    }

    @Override
    public void loadDataFromLocale() {
        // With no module, nothing here changes the views.
        if(mModule!=null) {
            List<SuperModule> items=mModule.items;
            if (items!=null) {
                List<MultiItemEntity> list = new ArrayList<>();
                for (SuperModule module : items) {
                    SavingPlanBean item = (SavingPlanBean) module;
                    type=item.type;
                    type_name=item.type_name;
                    desc=item.desc;
                    // A non-empty module title takes the place of the item's own type_name.
                    TypedItem savingPlanTitleItem = new TypedItem(TextUtils.isEmpty(mModule.title)?item.type_name:mModule.title);
                    savingPlanTitleItem.setExpanded(false);
                    // Cases: unfinished plans give a title row holding them; only finished plans
                    // give a childless title plus TypedItem("",10); any finished plans add a
                    // collapsed "已结束" group. An item with both lists empty adds nothing, and null
                    // lists would throw.
                    if (!item.unfinished.isEmpty()) {
                        savingPlanTitleItem.setSubItems(item.unfinished);
                        list.add(savingPlanTitleItem);
                    }
                    if (item.unfinished.isEmpty() && !item.finished.isEmpty()) {
                        list.add(savingPlanTitleItem);
                        list.add(new TypedItem("",10));
                    }
                    if (!item.finished.isEmpty()) {
                        TypedItem savingPlanTitle = new TypedItem("已结束",1);
                        savingPlanTitle.setSubItems(item.finished);
                        savingPlanTitle.setExpanded(false);
                        list.add(savingPlanTitle);
                    }
                }
                // Shows the last item's type_name; the list can still be empty here, and
                // notifyDataChange then shows the prompt.
                tv_plan_name.setText(type_name);
                notifyDataChange(list);
            } else {
                // A null items list shows the create prompt in place of the list.
                mView.setVisibility(View.VISIBLE);
                ll_create_plan.setVisibility(View.VISIBLE);
                v_divider.setVisibility(View.GONE);
            }
        }
    }

    public void notifyDataChange(List<MultiItemEntity> array) {
        // A null or empty list also ends on the create prompt.
        if (array != null && !array.isEmpty()) {
            // If the views are not bound, it returns without showing anything.
            if (mRecyclerView == null) {
                return;
            }
            ll_create_plan.setVisibility(View.GONE);
            v_divider.setVisibility(View.VISIBLE);
            mView.setVisibility(View.VISIBLE);
            if (mSavingPlanAdapter == null) {
                mSavingPlanAdapter = new SavingPlanAdapter(array);
                mRecyclerView.setAdapter(mSavingPlanAdapter);
            } else {
                mSavingPlanAdapter.notifyDataSetChanged(array);
            }
            // expandAll opens every group after each update, so the setExpanded(false) calls made
            // while building the list do not keep groups closed.
            mSavingPlanAdapter.expandAll();
        } else {
            // Only mView is checked; ll_create_plan and v_divider are expected to be bound
            // whenever mView is.
            if (mView != null) {
                mView.setVisibility(View.VISIBLE);
                ll_create_plan.setVisibility(View.VISIBLE);
                v_divider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadDataFromRemote(boolean moreData) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mModule = (InvestmentChannelBean.ChannelModule) getArguments().getSerializable(ARG_PARAM1);

        }
    }

    /**
     * The prompt row and its button both create a plan after the same login check used by the list
     * actions.
     */
    @OnClick({R.id.ll_create_plan, R.id.tv_create_plan})
    public void onViewClicked(View view) {
        if (!isLogin()){
            return;
        }
        String bind_phone = AldatorApplication.getSharedPreferences("bind_phone");
        createPlan(bind_phone);
    }
}
