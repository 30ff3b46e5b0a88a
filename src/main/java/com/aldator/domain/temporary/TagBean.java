/*
 * A tag or tab entry that can travel through Java serialization, through an Android Parcel, and as
 * an adapter item whose item type is its type field. The Parcel form is written by writeToParcel
 * and read back by the protected constructor through CREATOR. The two must handle the same fields
 * in the same order, and both recurse into the nested data and tabs TagBean objects.
 */
package com.aldator.domain.temporary;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TagBean implements Serializable, Parcelable, MultiItemEntity {
    private String category_code;
    private String category_id;
    private TagBean data;
    private List<Long> group_ids;
    private String icon;
    private String id;
    private String itemId;
    private String link;
    private String name;
    private boolean selected;
    private List<TagBean> tabs;
    private int type;
    private String url;

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public TagBean getData() {
        return data;
    }

    public void setData(TagBean data) {
        this.data = data;
    }

    public List<Long> getGroup_ids() {
        return group_ids;
    }

    public void setGroup_ids(List<Long> group_ids) {
        this.group_ids = group_ids;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<TagBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<TagBean> tabs) {
        this.tabs = tabs;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * getItemType reports the same int as getType, so calling setType also changes the item type.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public TagBean() {
    }

    protected TagBean(Parcel in) {
        category_code = in.readString();
        category_id = in.readString();
        // Reads with TagBean's class loader so the nested bean's CREATOR can be found; it returns
        // null when null was written.
        data = in.readParcelable(TagBean.class.getClassLoader());
        // A flag byte comes before the list: 0 leaves group_ids null, and any other value means a
        // list follows, which keeps null distinct from an empty list.
        if (in.readByte() != 0) {
            group_ids = new ArrayList<>();
            in.readList(group_ids, Long.class.getClassLoader());
        }
        icon = in.readString();
        id = in.readString();
        itemId = in.readString();
        link = in.readString();
        name = in.readString();
        selected = in.readByte() != 0;
        // Builds the list by calling CREATOR for each element; a list written as null comes back
        // null.
        tabs = in.createTypedArrayList(CREATOR);
        type = in.readInt();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category_code);
        dest.writeString(category_id);
        dest.writeParcelable(data, flags);
        // Writes 1 before a present list and 0 for null, matching the flag check in the Parcel
        // constructor.
        dest.writeByte((byte) (group_ids != null ? 1 : 0));
        if (group_ids != null) {
            dest.writeList(group_ids);
        }
        dest.writeString(icon);
        dest.writeString(id);
        dest.writeString(itemId);
        dest.writeString(link);
        dest.writeString(name);
        // Booleans travel as a byte, 1 or 0, because the reader tests for != 0.
        dest.writeByte((byte) (selected ? 1 : 0));
        // Writing tabs and data visits nested TagBean objects recursively, so the tree must not
        // contain a cycle.
        dest.writeTypedList(tabs);
        dest.writeInt(type);
        dest.writeString(url);
    }

    /**
     * Returning 0 means no special contents, such as file descriptors, are flattened into the
     * Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild a TagBean from a Parcel; it also
     * feeds createTypedArrayList when tabs are read.
     */
    public static final Creator<TagBean> CREATOR = new Creator<TagBean>() {
        @Override
        public TagBean createFromParcel(Parcel in) {
            return new TagBean(in);
        }

        @Override
        public TagBean[] newArray(int size) {
            return new TagBean[size];
        }
    };
}
