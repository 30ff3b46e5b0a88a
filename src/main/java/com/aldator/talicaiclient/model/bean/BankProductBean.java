/*
 * Holds one bank product entry: name, title, link, rate, tags, two extra strings and a button, on
 * top of whatever SuperModule supplies. Its items list holds more BankProductBean objects, so an
 * entry can carry child entries of the same shape, nested to any depth.
 */
package com.aldator.talicaiclient.model.bean;

import java.util.List;

public class BankProductBean extends SuperModule {
    private InvestmentChannelBean.ActionBean button;
    /**
     * extra1 and extra2 are free strings with no meaning set by this class; they are stored
     * exactly as given.
     */
    private String extra1;
    private String extra2;
    /**
     * Children of the same type, null until setItems runs, so code walking the tree must stop on
     * both null and empty lists.
     */
    private List<BankProductBean> items;
    private String link;
    private String name;
    private MetaBean rate;
    private List<String> tags;
    private String title;

    public InvestmentChannelBean.ActionBean getButton() {
        return button;
    }

    public void setButton(InvestmentChannelBean.ActionBean button) {
        this.button = button;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public List<BankProductBean> getItems() {
        return items;
    }

    public void setItems(List<BankProductBean> items) {
        this.items = items;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MetaBean getRate() {
        return rate;
    }

    public void setRate(MetaBean rate) {
        this.rate = rate;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
