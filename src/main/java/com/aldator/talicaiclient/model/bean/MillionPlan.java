/*
 * Holds one plan's display data: a title, tag, view count, product link, advice text, a topic
 * block and a list of MillionPlanCard entries, each read and written through plain accessors with
 * no checks or defaults.
 */
package com.aldator.talicaiclient.model.bean;

import java.util.List;

public class MillionPlan extends Entity {
  /**
   * cards stays null until setCards is called, and getCards hands back the stored list itself, so
   * a caller that changes it changes this object's list.
   */
  private List<MillionPlanCard> cards;
  private String invest_advice;
  private String prod_url;
  private String tag;
  private String title;
  private TopicShow topic_show;
  private String views;

  public List<MillionPlanCard> getCards() {
    return this.cards;
  }

  public String getInvestAdvice() {
    return this.invest_advice;
  }

  public String getProd_url() {
    return this.prod_url;
  }

  public String getTag() {
    return this.tag;
  }

  public String getTitle() {
    return this.title;
  }

  public TopicShow getTopicShow() {
    return this.topic_show;
  }

  public String getViews() {
    return this.views;
  }

  public void setCards(List<MillionPlanCard> cards) {
    this.cards = cards;
  }

  public void setInvestAdvice(String investAdvice) {
    this.invest_advice = investAdvice;
  }

  public void setProd_url(String prodUrl) {
    this.prod_url = prodUrl;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTopicShow(TopicShow topicShow) {
    this.topic_show = topicShow;
  }

  public void setViews(String views) {
    this.views = views;
  }
}
