/*
 * Describes one flow entry with an action code, a description, an int value and a creation time
 * stored as a long. The same class is also the container whose flows list holds such entries, so
 * one type covers both the response and its items. The fields are public and are also reachable
 * through the accessors.
 */
package com.aldator.domain.network;

import java.util.List;

public class StatementInfo {
    public List<StatementInfo> flows;
    public int flowAction;
    public String flowDesc;
    public int flowPoint;
    public long flowCreateTime;

    public int getFlowAction() {
        return flowAction;
    }

    public long getFlowCreateTime() {
        return flowCreateTime;
    }

    public String getFlowDesc() {
        return flowDesc;
    }

    public int getFlowPoint() {
        return flowPoint;
    }

    public List<StatementInfo> getFlows() {
        return flows;
    }

    public void setFlowAction(int flowAction) {
        this.flowAction = flowAction;
    }

    public void setFlowCreateTime(long flowCreateTime) {
        this.flowCreateTime = flowCreateTime;
    }

    public void setFlowDesc(String flowDesc) {
        this.flowDesc = flowDesc;
    }

    public void setFlowPoint(int flowPoint) {
        this.flowPoint = flowPoint;
    }

    public void setFlows(List<StatementInfo> flows) {
        this.flows = flows;
    }
}
