/*
 * Lets one portfolio holding's configuration travel through an Android Parcel: its NAV data, cost
 * data, nickname, code, percentage and two selection flags. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor reads them back in that same order. The nested CostBean
 * and NavBean are parcelled through their own CREATORs.
 */
package com.aldator.talicaiclient.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PortfolioConfigBean implements Parcelable {
  /**
   * The platform uses CREATOR to rebuild instances and arrays from a Parcel, so it must stay
   * public, static, final and named CREATOR.
   */
  public static final Creator<PortfolioConfigBean> CREATOR = new Creator<PortfolioConfigBean>() {
    public PortfolioConfigBean createFromParcel(Parcel parcel) {
      return new PortfolioConfigBean(parcel);
    }

    public PortfolioConfigBean[] newArray(int size) {
      return new PortfolioConfigBean[size];
    }
  };

  private String code;
  private CostBean cost;
  private boolean is_checked;
  private boolean is_selected;
  private NavBean nav;
  private String nickname;
  private float percentage;

  public PortfolioConfigBean() {
  }

  public PortfolioConfigBean(Parcel parcel) {
    // Reads must match writeToParcel exactly: nav, nickname, code, cost, percentage, is_selected,
    // then is_checked. Reordering either side without the other shifts every later value, for
    // example reading a float where a string was written.
    this.nav = parcel.readParcelable(NavBean.class.getClassLoader());
    this.nickname = parcel.readString();
    this.code = parcel.readString();
    this.cost = parcel.readParcelable(CostBean.class.getClassLoader());
    this.percentage = parcel.readFloat();
    // Each flag arrives as one byte, and any non-zero byte means true, matching the 1 or 0 that
    // writeToParcel writes.
    this.is_selected = parcel.readByte() != 0;
    this.is_checked = parcel.readByte() != 0;
  }

  public String getCode() {
    return this.code;
  }

  public CostBean getCost() {
    return this.cost;
  }

  public NavBean getNav() {
    return this.nav;
  }

  public String getNickname() {
    return this.nickname;
  }

  public float getPercentage() {
    return this.percentage;
  }

  public boolean is_checked() {
    return this.is_checked;
  }

  public boolean is_selected() {
    return this.is_selected;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setCost(CostBean cost) {
    this.cost = cost;
  }

  public void setIs_checked(boolean isChecked) {
    this.is_checked = isChecked;
  }

  public void setIs_selected(boolean isSelected) {
    this.is_selected = isSelected;
  }

  public void setNav(NavBean nav) {
    this.nav = nav;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setPercentage(float percentage) {
    this.percentage = percentage;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // nav and cost may be null. writeParcelable records the null and readParcelable then returns
    // null, so an unset nested bean survives the round trip.
    parcel.writeParcelable(this.nav, flags);
    parcel.writeString(this.nickname);
    parcel.writeString(this.code);
    parcel.writeParcelable(this.cost, flags);
    parcel.writeFloat(this.percentage);
    parcel.writeByte(this.is_selected ? (byte) 1 : (byte) 0);
    parcel.writeByte(this.is_checked ? (byte) 1 : (byte) 0);
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written into the parcel.
    return 0;
  }

  /**
   * Average cost and yield rate, parcelled as two floats in that order; the Parcel constructor
   * must read them in the same order.
   */
  public static class CostBean implements Parcelable {
    public static final Creator<CostBean> CREATOR = new Creator<CostBean>() {
      public PortfolioConfigBean.CostBean createFromParcel(Parcel parcel) {
        return new PortfolioConfigBean.CostBean(parcel);
      }

      public PortfolioConfigBean.CostBean[] newArray(int size) {
        return new PortfolioConfigBean.CostBean[size];
      }
    };

    private float avg_cost;
    private float yield_rate;

    public CostBean() {
    }

    public CostBean(Parcel parcel) {
      this.avg_cost = parcel.readFloat();
      this.yield_rate = parcel.readFloat();
    }

    public float getAvg_cost() {
      return this.avg_cost;
    }

    public float getYield_rate() {
      return this.yield_rate;
    }

    public void setAvg_cost(float avgCost) {
      this.avg_cost = avgCost;
    }

    public void setYield_rate(float yieldRate) {
      this.yield_rate = yieldRate;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeFloat(this.avg_cost);
      parcel.writeFloat(this.yield_rate);
    }

    @Override
    public int describeContents() {
      return 0;
    }
  }

  /**
   * NAV and growth rate, parcelled as two floats in the same order on both sides.
   */
  public static class NavBean implements Parcelable {
    public static final Creator<NavBean> CREATOR = new Creator<NavBean>() {
      public PortfolioConfigBean.NavBean createFromParcel(Parcel parcel) {
        return new PortfolioConfigBean.NavBean(parcel);
      }

      public PortfolioConfigBean.NavBean[] newArray(int size) {
        return new PortfolioConfigBean.NavBean[size];
      }
    };

    private float NAV;
    private float growth_rate;

    public NavBean() {
    }

    public NavBean(Parcel parcel) {
      // Swapping these two reads would not fail, since both are floats, but it would silently
      // exchange NAV and growth_rate.
      this.NAV = parcel.readFloat();
      this.growth_rate = parcel.readFloat();
    }

    public float getGrowth_rate() {
      return this.growth_rate;
    }

    public float getNAV() {
      return this.NAV;
    }

    public void setGrowth_rate(float growthRate) {
      this.growth_rate = growthRate;
    }

    public void setNAV(float nav) {
      this.NAV = nav;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeFloat(this.NAV);
      parcel.writeFloat(this.growth_rate);
    }

    @Override
    public int describeContents() {
      return 0;
    }
  }
}
