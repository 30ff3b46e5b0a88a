/*
 * Models a holdings summary: top-level totals, profit, a yield rate and timestamps, an
 * IncrementBean of portfolio-wide gains, and two lists of ListBean holdings, each of which carries
 * its own IncrementBeanX. Accessors mostly store and return fields as given. The exceptions are
 * getList, which never returns null, and ListBean's getCode, getNickname and setFof_code, which
 * pick a fallback value or trim the code. setFof_code also sets is_fof, so a later setIs_fof call
 * overrides the flag that setFof_code chose.
 */
package com.aldator.talicaiclient.model.bean;

import java.util.ArrayList;
import java.util.List;

public class NetPositionBean extends Entity {
  private int count_in_transit;
  private long date;
  /**
   * fof_list and list hold the same element type, but only list gets a non-null default in its
   * getter, so getFof_list can return null.
   */
  private List<ListBean> fof_list;
  private boolean has_bought;
  /**
   * increment stays null until set, and getIncrement supplies no default, unlike getList.
   */
  private IncrementBean increment;
  private boolean is_authenticated;
  private String join_time;
  private List<ListBean> list;
  /**
   * plan_amount and yield_rate are float while the money totals are double, so the float fields
   * keep only about seven significant digits.
   */
  private float plan_amount;
  private double total_amount;
  private double total_money;
  private double total_profit;
  private long update_date;
  /**
   * date, update_date and update_time are plain longs; nothing here converts or compares them.
   */
  private long update_time;
  private float yield_rate;

  public int getCount_in_transit() {
    return this.count_in_transit;
  }

  public long getDate() {
    return this.date;
  }

  public List<ListBean> getFof_list() {
    return this.fof_list;
  }

  public IncrementBean getIncrement() {
    return this.increment;
  }

  public String getJoin_time() {
    return this.join_time;
  }

  public List<ListBean> getList() {
    // When no list was set, a fresh empty ArrayList is returned instead of null. It is not stored,
    // so items added to it are lost and each call returns a new list.
    if (this.list == null) return new ArrayList<>();
    return this.list;
  }

  public float getPlan_amount() {
    return this.plan_amount;
  }

  public double getTotal_amount() {
    return this.total_amount;
  }

  public double getTotal_money() {
    return this.total_money;
  }

  public double getTotal_profit() {
    return this.total_profit;
  }

  public long getUpdate_date() {
    return this.update_date;
  }

  public long getUpdate_time() {
    return this.update_time;
  }

  public float getYield_rate() {
    return this.yield_rate;
  }

  public boolean isHas_bought() {
    return this.has_bought;
  }

  public boolean isIs_authenticated() {
    return this.is_authenticated;
  }

  /**
   * Returns the same field as isIs_authenticated; the two getters differ only in name.
   */
  public boolean is_authenticated() {
    return this.is_authenticated;
  }

  public void setCount_in_transit(int countInTransit) {
    this.count_in_transit = countInTransit;
  }

  public void setDate(long date) {
    this.date = date;
  }

  public void setFof_list(List<ListBean> fofList) {
    this.fof_list = fofList;
  }

  public void setHas_bought(boolean hasBought) {
    this.has_bought = hasBought;
  }

  public void setIncrement(IncrementBean increment) {
    this.increment = increment;
  }

  public void setIs_authenticated(boolean isAuthenticated) {
    this.is_authenticated = isAuthenticated;
  }

  public void setJoin_time(String joinTime) {
    this.join_time = joinTime;
  }

  /**
   * Stores the reference as given, including null; getList then substitutes an empty list.
   */
  public void setList(List<ListBean> list) {
    this.list = list;
  }

  public void setPlan_amount(float planAmount) {
    this.plan_amount = planAmount;
  }

  public void setTotal_amount(double totalAmount) {
    this.total_amount = totalAmount;
  }

  public void setTotal_money(double totalMoney) {
    this.total_money = totalMoney;
  }

  public void setTotal_profit(double totalProfit) {
    this.total_profit = totalProfit;
  }

  public void setUpdate_date(long updateDate) {
    this.update_date = updateDate;
  }

  public void setUpdate_time(long updateTime) {
    this.update_time = updateTime;
  }

  public void setYield_rate(float yieldRate) {
    this.yield_rate = yieldRate;
  }

  /**
   * Portfolio-wide gain figures, each amount paired with a float percentage. Unlike
   * ListBean.IncrementBeanX, it does not extend Entity and has no total_money field.
   */
  public static class IncrementBean {
    private double accumulated;
    private float accumulated_percent;
    private double single_day;
    private float single_day_percent;
    private double total;
    private float total_percent;
    private double yesterday;
    private float yesterday_percent;

    public double getAccumulated() {
      return this.accumulated;
    }

    public float getAccumulated_percent() {
      return this.accumulated_percent;
    }

    public double getSingle_day() {
      return this.single_day;
    }

    public float getSingle_day_percent() {
      return this.single_day_percent;
    }

    public double getTotal() {
      return this.total;
    }

    public float getTotal_percent() {
      return this.total_percent;
    }

    public double getYesterday() {
      return this.yesterday;
    }

    public float getYesterday_percent() {
      return this.yesterday_percent;
    }

    public void setAccumulated(double accumulated) {
      this.accumulated = accumulated;
    }

    public void setAccumulated_percent(float accumulatedPercent) {
      this.accumulated_percent = accumulatedPercent;
    }

    public void setSingle_day(double singleDay) {
      this.single_day = singleDay;
    }

    public void setSingle_day_percent(float singleDayPercent) {
      this.single_day_percent = singleDayPercent;
    }

    public void setTotal(double total) {
      this.total = total;
    }

    public void setTotal_percent(float totalPercent) {
      this.total_percent = totalPercent;
    }

    public void setYesterday(double yesterday) {
      this.yesterday = yesterday;
    }

    public void setYesterday_percent(float yesterdayPercent) {
      this.yesterday_percent = yesterdayPercent;
    }
  }

  /**
   * One holding in either list. Its code may come from code, fof_code or fund_code, and its
   * display name from nickname or name; getCode and getNickname resolve these fallbacks.
   */
  public static class ListBean extends Entity {
    private String aip_prompt;
    private String cat;
    private String cat_name;
    private String code;
    private int count_in_transit;
    private String display_name;
    private String fof_code;
    private String fund_code;
    private boolean has_new;
    private IncrementBeanX increment;
    private boolean is_fof;
    private boolean is_scheduled;
    private long last_nav_time;
    private String name;
    private String nickname;
    private float start_amount;
    private String status;
    private double total_money;

    public String getAip_prompt() {
      return this.aip_prompt;
    }

    public String getCat() {
      return this.cat;
    }

    public String getCat_name() {
      return this.cat_name;
    }

    public String getCode() {
      // Picks the first available code: code if set, otherwise the stored fof_code without its
      // first two characters, otherwise fund_code, which may itself be null. For example, with
      // code null and fof_code "ab1234", the result is "1234".
      if (this.code == null && this.fof_code == null) return this.fund_code;
      String currentCode = this.code;
      // substring(2) throws StringIndexOutOfBoundsException if the stored fof_code is shorter than
      // two characters.
      if (currentCode == null) return this.fof_code.substring(2);
      return currentCode;
    }

    public int getCount_in_transit() {
      return this.count_in_transit;
    }

    public String getDisplay_name() {
      return this.display_name;
    }

    public String getFof_code() {
      return this.fof_code;
    }

    public String getFund_code() {
      return this.fund_code;
    }

    public IncrementBeanX getIncrement() {
      return this.increment;
    }

    public long getLast_nav_time() {
      return this.last_nav_time;
    }

    public String getName() {
      return this.name;
    }

    public String getNickname() {
      // Falls back to name only when nickname is null; an empty nickname is still returned as is.
      if (this.nickname == null) return this.name;
      return this.nickname;
    }

    public float getStart_amount() {
      return this.start_amount;
    }

    public String getStatus() {
      return this.status;
    }

    public double getTotal_money() {
      return this.total_money;
    }

    public boolean isHas_new() {
      return this.has_new;
    }

    public boolean isIs_fof() {
      return this.is_fof;
    }

    public boolean isIs_scheduled() {
      return this.is_scheduled;
    }

    public void setAip_prompt(String aipPrompt) {
      this.aip_prompt = aipPrompt;
    }

    public void setCat(String cat) {
      this.cat = cat;
    }

    public void setCat_name(String catName) {
      this.cat_name = catName;
    }

    public void setCode(String code) {
      this.code = code;
    }

    public void setCount_in_transit(int countInTransit) {
      this.count_in_transit = countInTransit;
    }

    public void setDisplay_name(String displayName) {
      this.display_name = displayName;
    }

    public void setFof_code(String fofCode) {
      // A non-null code marks this holding as a fof entry, and null clears the flag. The flag is
      // set before the code is stored.
      boolean isFof;
      if (fofCode != null) isFof = true;
      else isFof = false;
      setIs_fof(isFof);
      // Only non-null input is stored, with its first two characters dropped, so "ab1234" becomes
      // "1234". A null argument leaves any earlier fof_code in place. Input shorter than two
      // characters throws after is_fof has already been set to true.
      if (isIs_fof()) this.fof_code = fofCode.substring(2);
    }

    public void setFund_code(String fundCode) {
      this.fund_code = fundCode;
    }

    public void setHas_new(boolean hasNew) {
      this.has_new = hasNew;
    }

    public void setIncrement(IncrementBeanX increment) {
      this.increment = increment;
    }

    /**
     * Overwrites the flag that setFof_code derives, so calling this afterwards decides the final
     * is_fof value.
     */
    public void setIs_fof(boolean isFof) {
      this.is_fof = isFof;
    }

    public void setIs_scheduled(boolean isScheduled) {
      this.is_scheduled = isScheduled;
    }

    public void setLast_nav_time(long lastNavTime) {
      this.last_nav_time = lastNavTime;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setNickname(String nickname) {
      this.nickname = nickname;
    }

    public void setStart_amount(float startAmount) {
      this.start_amount = startAmount;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    public void setTotal_money(double totalMoney) {
      this.total_money = totalMoney;
    }

    /**
     * Per-holding gain figures: the same shape as the top-level IncrementBean plus a total_money
     * amount, and this class extends Entity.
     */
    public static class IncrementBeanX extends Entity {
      private double accumulated;
      private float accumulated_percent;
      private double single_day;
      private float single_day_percent;
      private double total;
      private double total_money;
      private float total_percent;
      private double yesterday;
      private float yesterday_percent;

      public double getAccumulated() {
        return this.accumulated;
      }

      public float getAccumulated_percent() {
        return this.accumulated_percent;
      }

      public double getSingle_day() {
        return this.single_day;
      }

      public float getSingle_day_percent() {
        return this.single_day_percent;
      }

      public double getTotal() {
        return this.total;
      }

      public double getTotal_money() {
        return this.total_money;
      }

      public float getTotal_percent() {
        return this.total_percent;
      }

      public double getYesterday() {
        return this.yesterday;
      }

      public float getYesterday_percent() {
        return this.yesterday_percent;
      }

      public void setAccumulated(double accumulated) {
        this.accumulated = accumulated;
      }

      public void setAccumulated_percent(float accumulatedPercent) {
        this.accumulated_percent = accumulatedPercent;
      }

      public void setSingle_day(double singleDay) {
        this.single_day = singleDay;
      }

      public void setSingle_day_percent(float singleDayPercent) {
        this.single_day_percent = singleDayPercent;
      }

      public void setTotal(double total) {
        this.total = total;
      }

      public void setTotal_money(double totalMoney) {
        this.total_money = totalMoney;
      }

      public void setTotal_percent(float totalPercent) {
        this.total_percent = totalPercent;
      }

      public void setYesterday(double yesterday) {
        this.yesterday = yesterday;
      }

      public void setYesterday_percent(float yesterdayPercent) {
        this.yesterday_percent = yesterdayPercent;
      }
    }
  }
}
