/*
 * Describes one tab: an id, name, url, login flag, tag items and sort options. It supplies its
 * name as the tab title for a tab layout library and can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must read and write the same fields in the
 * same order; SortBean follows the same rule for its two fields.
 */
package com.aldator.talicaiclient.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.aldator.domain.temporary.TagBean;

import java.util.List;

public class TabItemBean implements Parcelable, CustomTabEntity {

    private long id;
    //流水号
    private String targetId;
    private int type;
    private String name;
    private String url;
    private boolean needsLogin;
    private List<TagBean> items;
    private List<SortBean> orders;

    public TabItemBean() {}

    /**
     * Lighter constructors set only the name, or the id and name; the other fields keep their
     * defaults: 0, false or null.
     */
    public TabItemBean(String name) {
        this.name = name;
    }

    public TabItemBean(long id, String name) {
        this.id = id;
        this.name = name;
    }


    public long getId() {
        return id;
    }

    public List<TagBean> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public List<SortBean> getOrders() {
        return orders;
    }

    public String getTargetId() {
        // A missing target id is reported as "0", so callers always get a non-null String.
        return targetId == null?"0" : targetId;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNeedsLogin() {
        return needsLogin;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItems(List<TagBean> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedsLogin(boolean needsLogin) {
        this.needsLogin = needsLogin;
    }

    public void setOrders(List<SortBean> orders) {
        this.orders = orders;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The tab title is the name, so a tab built with the no-argument constructor shows null until
     * setName runs.
     */
    @Override
    public String getTabTitle() {
        return name;
    }

    /**
     * Both icon getters return resource id 0, since this bean carries no icon.
     */
    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }

    /**
     * One sort option: an integer orderBy code paired with a display name. The bean is parcelled
     * as an int followed by a String.
     */
    public static class SortBean implements Parcelable {
        public int orderBy;
        public String name;

        public SortBean() {}

        public String getName() {
            return name;
        }

        public int getOrderBy() {
            return orderBy;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderBy(int orderBy) {
            this.orderBy = orderBy;
        }

        /**
         * Reads fields in the exact order writeToParcel writes them, int first and then String;
         * swapping either side misreads the data.
         */
        public SortBean(Parcel in) {
            orderBy = in.readInt();
            name = in.readString();
        }

        public SortBean(int orderBy, String name) {
            this.orderBy = orderBy;
            this.name = name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags){
            dest.writeInt(orderBy);
            dest.writeString(name);
        }
        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SortBean> CREATOR = new Creator<SortBean>() {
            @Override
            public SortBean createFromParcel(Parcel in) {
                return new SortBean(in);
            }

            @Override
            public SortBean[] newArray(int size) {
                return new SortBean[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is a contract with the TabItemBean(Parcel) constructor; adding or
     * moving a field means changing both places together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(targetId);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(url);
        // Parcel has no boolean writer here, so the flag travels as byte 1 or 0 and is read back
        // as true for any non-zero byte.
        dest.writeByte(needsLogin ? (byte) 1 : 0);
        // Typed lists need the element CREATOR on the reading side: TagBean.CREATOR for items and
        // SortBean.CREATOR for orders.
        dest.writeTypedList(items);
        dest.writeTypedList(orders);
    }

    public TabItemBean(Parcel in) {
        id = in.readLong();
        targetId = in.readString();
        type = in.readInt();
        name = in.readString();
        url = in.readString();
        needsLogin = in.readByte() != 0;
        // A list written as null comes back as null rather than as an empty list.
        items = in.createTypedArrayList(TagBean.CREATOR);
        orders = in.createTypedArrayList(SortBean.CREATOR);
    }

    public static final Creator<TabItemBean> CREATOR = new Creator<TabItemBean>() {
        @Override
        public TabItemBean createFromParcel(Parcel in) {
            return new TabItemBean(in);
        }

        @Override
        public TabItemBean[] newArray(int size) {
            return new TabItemBean[size];
        }
    };
}
