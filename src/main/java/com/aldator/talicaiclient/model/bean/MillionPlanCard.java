/*
 * Carries the text of one card inside a MillionPlan: code, title, slogan, tag, link, duration and
 * yield wording, a status number and a free-form description, stored and returned as given by
 * plain accessors.
 */
package com.aldator.talicaiclient.model.bean;

public class MillionPlanCard extends Entity {
  private String code;
  /**
   * desc is typed Object, so it holds whatever value is set, and callers of getDesc must check its
   * runtime type before casting.
   */
  private Object desc;
  private String duration_desc;
  private String duration_info;
  private String link;
  private String slogan;
  /**
   * status is a primitive int, so a card whose status was never set reports 0 rather than null.
   */
  private int status;
  private String tag;
  private String text;
  private String title;
  private String yield_desc;
  /**
   * yield_rate and yield_desc are both Strings, so no arithmetic is done here and the rate comes
   * back exactly as it was set.
   */
  private String yield_rate;

  public String getCode() {
    return this.code;
  }

  public Object getDesc() {
    return this.desc;
  }

  public String getDurationDesc() {
    return this.duration_desc;
  }

  public String getDurationInfo() {
    return this.duration_info;
  }

  public String getLink() {
    return this.link;
  }

  public String getSlogan() {
    return this.slogan;
  }

  public int getStatus() {
    return this.status;
  }

  public String getTag() {
    return this.tag;
  }

  public String getText() {
    return this.text;
  }

  public String getTitle() {
    return this.title;
  }

  public String getYieldDesc() {
    return this.yield_desc;
  }

  public String getYieldRate() {
    return this.yield_rate;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setDesc(Object desc) {
    this.desc = desc;
  }

  public void setDurationDesc(String durationDesc) {
    this.duration_desc = durationDesc;
  }

  public void setDurationInfo(String durationInfo) {
    this.duration_info = durationInfo;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public void setSlogan(String slogan) {
    this.slogan = slogan;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setYieldDesc(String yieldDesc) {
    this.yield_desc = yieldDesc;
  }

  public void setYieldRate(String yieldRate) {
    this.yield_rate = yieldRate;
  }
}
