/*
 * Form for adding or editing one family member's record: a name, a birthday, a relation picked
 * from four tabs and a set of checked policies. The Intent extras state, archive_id and relation
 * choose between add and edit. Loading asks the presenter for the family info, which fills the tab
 * labels and the policy list, and in edit mode also for the member's saved name and birthday.
 * Saving checks the two text fields, collects the checked policies and sends either a post or a
 * put, and each success callback posts a code and closes the page.
 */
package com.aldator.talicaiclient.ui.insurance.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.InsuranceArchivesResponseBean;
import com.aldator.talicaiclient.model.bean.InsuranceFamilyInfoBean;
import com.aldator.talicaiclient.model.bean.InsuranceFamilyMemberBean;
import com.aldator.talicaiclient.model.bean.InsurancePolicyBean;
import com.aldator.talicaiclient.model.bean.InsuranceProposerInfoBean;
import com.aldator.talicaiclient.presenter.insurance.InsurancePropsderInfoContract;
import com.aldator.talicaiclient.ui.insurance.adapter.InsuranceProposerInfoAdapter;
import com.aldator.talicaiclient.ui.insurance.fragment.InsuranceSelectDateFagment;

import app.events.RxBus;
import app.insurance.presenter.InsuranceProposerInfoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 投保人/被保人信息：新增（state 0）或修改（state 1，带 archive_id 和 relation）一位家庭成员的档案。
 * After a save the family record page is told how to refresh through RxBus (1 new member, 2 the
 * edited member, 3 back to the first member after a delete).
 */
@Route(path = "/insurance/member/edit")
public class InsuranceProposerInfoActivity extends BaseActivity<InsuranceProposerInfoPresenter> implements InsurancePropsderInfoContract.View {
    @BindView(R.id.ins_left_button)
    public ImageView insLeftButton;
    @BindView(R.id.ins_title)
    public TextView insPageTitle;
    @BindView(R.id.ins_self_tab)
    public TextView insSelfTab;
    @BindView(R.id.ins_parent_tab)
    public TextView insParentTab;
    @BindView(R.id.ins_mates_tab)
    public TextView insMatesTab;
    @BindView(R.id.ins_children_tab)
    public TextView insChildrenTab;
    @BindView(R.id.ins_name_edittext)
    public EditText insNameEditText;
    @BindView(R.id.choose_birthday_text)
    public TextView chooseBirthdayText;
    @BindView(R.id.empty_layout)
    public LinearLayout emptyLayout;
    @BindView(R.id.ins_list_layout)
    public LinearLayout insListLayout;
    @BindView(R.id.ins_recyclerview)
    public RecyclerView insRecyclerView;
    @BindView(R.id.ins_delete_button)
    public Button insDeleteButton;
    @BindView(R.id.ins_enter_button)
    public Button insEnterButton;

    /**
     * state and archiveId are read from the Intent once; relation starts from the Intent and is
     * changed later by selectTab.
     */
    private int state;
    private int archiveId;
    private int relation;
    /**
     * Replaced as a whole by setInsuranceArchivesInfo; until that reply arrives the list is empty,
     * so tab clicks leave relation unchanged.
     */
    private List<InsuranceFamilyMemberBean> members = new ArrayList<>();
    /**
     * This list is passed to the adapter's constructor and afterwards only changed in place
     * (clear, addAll, setSelected), so the instance the adapter received stays the one this page
     * edits.
     */
    private List<InsurancePolicyBean> policies = new ArrayList<>();
    private InsuranceProposerInfoAdapter mAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_insurance_proposer_info;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The page draws its own title row.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // A missing extra reads as 0, so an Intent without state opens the add form.
        state = getIntent().getIntExtra("state", 0);
        archiveId = getIntent().getIntExtra("archive_id", 0);
        relation = getIntent().getIntExtra("relation", 0);
        insPageTitle.setText(state == 1 ? "修改信息" : "添加成员");
        // Delete is shown only in edit mode, where archiveId names the record to remove.
        insDeleteButton.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        insRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InsuranceProposerInfoAdapter(policies, this);
        insRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        mPresenter.getInsuranceArchivesInfo();
        // The family info is requested in both modes for the tabs and policies; the member's own
        // details are fetched only when editing.
        if (state == 1) {
            mPresenter.getInsuranceProInfo(archiveId, relation);
        }
    }

    /**
     * Called by the adapter when a policy row's check box changes.
     */
    public void setCheckState(int position, boolean checked) {
        // Out-of-range positions are ignored instead of throwing; for example, position 5 with
        // three policies does nothing.
        if (position >= 0 && position < policies.size()) {
            policies.get(position).setSelected(checked);
        }
    }

    @OnClick({R.id.ins_left_button, R.id.ins_self_tab, R.id.ins_parent_tab, R.id.ins_mates_tab, R.id.ins_children_tab,
            R.id.choose_birthday_text, R.id.ins_list_layout, R.id.ins_delete_button, R.id.ins_enter_button})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ins_left_button:
                finish();
                break;
            case R.id.ins_self_tab:
                selectTab(0);
                break;
            case R.id.ins_parent_tab:
                selectTab(1);
                break;
            case R.id.ins_mates_tab:
                selectTab(2);
                break;
            case R.id.ins_children_tab:
                selectTab(3);
                break;
            case R.id.choose_birthday_text:
                // Passes the birthday text currently shown, which is empty on a new form, to the
                // picker as its date argument.
                InsuranceSelectDateFagment dateFagment = InsuranceSelectDateFagment.newInstance();
                Bundle args = new Bundle();
                args.putString("date", chooseBirthdayText.getText().toString());
                dateFagment.setArguments(args);
                showDialogFragment(dateFagment);
                break;
            case R.id.ins_list_layout:
                // Each tap on the list header shows or hides the policy list.
                insRecyclerView.setVisibility(insRecyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ins_delete_button:
                // The page stays open until setDeleteAechives runs.
                mPresenter.deleteInsuranceArchives(archiveId);
                break;
            case R.id.ins_enter_button:
                save();
                break;
        }
    }

    /**
     * Both checks use the trimmed text, so a name made only of spaces counts as empty and shows
     * the error; nothing is sent until both checks pass.
     */
    private void save() {
        String name = insNameEditText.getText().toString().trim();
        String birthday = chooseBirthdayText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showErrorMsg("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(birthday)) {
            showErrorMsg("请选择出生日期");
            return;
        }
        // Only the policies whose box was ticked through setCheckState go into the request; an
        // empty selection is still sent.
        List<InsurancePolicyBean> selected = new ArrayList<>();
        for (InsurancePolicyBean policy : policies) {
            if (policy.isSelected()) {
                selected.add(policy);
            }
        }
        // With state 1 the existing archive is updated by its id; any other state creates a new
        // record.
        if (state == 1) {
            mPresenter.putInsuranceArchives(relation, name, birthday, selected, archiveId);
        } else {
            mPresenter.postInsuranceArchives(relation, name, birthday, selected);
        }
    }

    /**
     * Tab i stands for the i-th relation the server lists (self, parents, spouse, children).
     */
    private void selectTab(int index) {
        // This tab order must match the indexes used in onViewClick and in
        // setInsuranceArchivesInfo, because index i both selects tabs[i] and reads members.get(i).
        TextView[] tabs = {insSelfTab, insParentTab, insMatesTab, insChildrenTab};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        // If there are fewer members than the tab index, relation keeps its old value while the
        // tab is still highlighted; for example, with two members, tapping the children tab (index
        // 3) leaves relation unchanged.
        if (index < members.size()) {
            relation = (int) members.get(index).getRelation();
        }
    }

    @Override
    public void setInsuranceArchivesInfo(InsuranceFamilyInfoBean info) {
        // A null reply leaves the form as it was.
        if (info == null) {
            return;
        }
        if (info.getTarget() != null) {
            members = info.getTarget();
            TextView[] tabs = {insSelfTab, insParentTab, insMatesTab, insChildrenTab};
            // The loop stops at whichever is shorter, the four tabs or the member list, so extra
            // members are ignored and tabs without a member keep their layout text.
            for (int i = 0; i < tabs.length && i < members.size(); i++) {
                if (!TextUtils.isEmpty(members.get(i).getRelationLable())) {
                    tabs[i].setText(members.get(i).getRelationLable());
                }
                // Highlights the tab whose relation matches the current one; other tabs are not
                // cleared here.
                if (members.get(i).getRelation() == relation) {
                    tabs[i].setSelected(true);
                }
            }
        }
        // The policy rows are refilled in place only when the reply carries a list; a null list
        // keeps the old rows.
        if (info.getPolicy_list() != null) {
            policies.clear();
            policies.addAll(info.getPolicy_list());
            mAdapter.notifyDataSetChanged();
        }
        // Runs even when policy_list was null, so the empty view always matches whatever rows
        // remain.
        emptyLayout.setVisibility(policies.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setInsuranceProInfo(InsuranceProposerInfoBean info) {
        if (info == null) {
            return;
        }
        // Only the name and birthday are restored; the selected tab comes from the relation passed
        // in the Intent.
        insNameEditText.setText(info.getNickname());
        chooseBirthdayText.setText(info.getBirthday());
    }

    @Override
    public void setDateString(String date) {
        chooseBirthdayText.setText(date);
    }

    @Override
    public void setPostAechives(InsuranceArchivesResponseBean result) {
        // The result bean is not read; only the code posted here tells listeners what changed.
        RxBus.getInstance().post(1);
        finish();
    }

    @Override
    public void setPutAechives(InsuranceArchivesResponseBean result) {
        RxBus.getInstance().post(2);
        finish();
    }

    @Override
    public void setDeleteAechives(InsuranceArchivesResponseBean result) {
        RxBus.getInstance().post(3);
        finish();
    }
}
