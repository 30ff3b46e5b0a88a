/*
 * Groups two lists: the members in target and the policies in policy_list. Both are stored as
 * given and stay null until set, and nothing here links a policy to a member.
 */
package com.aldator.talicaiclient.model.bean;

import java.util.List;

public class InsuranceFamilyInfoBean extends Entity{
    private List<InsuranceFamilyMemberBean> target;
    private List<InsurancePolicyBean> policy_list;

    public List<InsurancePolicyBean> getPolicy_list() {
        return policy_list;
    }

    public List<InsuranceFamilyMemberBean> getTarget() {
        return target;
    }

    public void setPolicy_list(List<InsurancePolicyBean> policy_list) {
        this.policy_list = policy_list;
    }

    public void setTarget(List<InsuranceFamilyMemberBean> target) {
        this.target = target;
    }
}
