/*
 * Account data holder extending Entity, with a private field and getter/setter access for each
 * value. Each of isAuthenticated, isDetailsCompleted and isAssessed has two accessor pairs,
 * isIsX/setIsX and isX/setX. Both pairs read and write the same field, so code using either naming
 * style sees one shared value. isRelated has only the short pair.
 */
package com.aldator.talicaiclient.model.bean;

/**
 * @description 账户实体类
 */
public class AccountBean extends Entity{
    private boolean isAuthenticated;//是否认证
    private boolean isDetailsCompleted;//是否完成开户信息填写
    private String idCard;
    private String userName;
    private boolean isAssessed;//是否已测评
    private String riskLevel;
    private String riskType;
    private boolean reTest;
    private boolean isRelated;//是否关联
    private String person_ricn;
    private String person_name;//姓名（隐藏证件号码）
    private String guihuaMobile;
    private String activity_id; //广发关联—单点登陆活动id

    public String getPerson_ricn() {
        return person_ricn;
    }

    public void setPerson_ricn(String person_ricn) {
        this.person_ricn = person_ricn;
    }

    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }


    /**
     * isRelated has only this single pair, unlike the three flags below that have duplicated
     * accessors.
     */
    public boolean isRelated() {
        return isRelated;
    }

    public void setRelated(boolean related) {
        isRelated = related;
    }

    /**
     * This pair and isAuthenticated/setAuthenticated further down touch the same field, so a write
     * through one pair is seen by the other.
     */
    public boolean isIsAuthenticated() {
        return isAuthenticated;
    }

    public void setIsAuthenticated(boolean isAuthenticated) {
        this.isAuthenticated = isAuthenticated;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isIsDetailsCompleted() {
        return isDetailsCompleted;
    }

    public void setIsDetailsCompleted(boolean isDetailsCompleted) {
        this.isDetailsCompleted = isDetailsCompleted;
    }

    public boolean isIsAssessed() {
        return isAssessed;
    }

    public void setIsAssessed(boolean isAssessed) {
        this.isAssessed = isAssessed;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getRiskType() {
        return riskType;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }

    public boolean isReTest() {
        return reTest;
    }

    public void setReTest(boolean reTest) {
        this.reTest = reTest;
    }

    public String getGuihuaMobile() {
        return guihuaMobile;
    }

    public void setGuihuaMobile(String guihuaMobile) {
        this.guihuaMobile = guihuaMobile;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    /**
     * Second accessor pair for the isAuthenticated field, named for a bean property
     * "authenticated"; it returns exactly what isIsAuthenticated returns.
     */
    public boolean isAuthenticated() {
        return isAuthenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        isAuthenticated = authenticated;
    }

    public boolean isDetailsCompleted() {
        return isDetailsCompleted;
    }

    public void setDetailsCompleted(boolean detailsCompleted) {
        isDetailsCompleted = detailsCompleted;
    }

    public boolean isAssessed() {
        return isAssessed;
    }

    public void setAssessed(boolean assessed) {
        isAssessed = assessed;
    }
}
