/*
 * Holds a titled, tagged list of SelectedCard items. Unlike FundTabBeanV1 and FundTabBeanV1Banner,
 * it extends no base class, and cards stays null until setCards runs.
 */
package com.aldator.talicaiclient.model.bean;

import java.util.List;

public class FundTabBeanV1SelectedCombs {

    private List<SelectedCard> cards;
    private String tag;
    private String title;

    public List<SelectedCard> getCards() {
        return cards;
    }

    public void setCards(List<SelectedCard> cards) {
        this.cards = cards;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
