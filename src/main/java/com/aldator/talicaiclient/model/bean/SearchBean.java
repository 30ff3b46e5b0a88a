/*
 * Models one search entry that Realm persists, Android parcels between components and a multi-item
 * list adapter renders by item type. The constructors stamp updateTime with the current time and
 * start itemType at 0. convert turns search result rows into recommendation entries. writeToParcel
 * and the Parcel constructor must move the fields in the same order.
 */
package com.aldator.talicaiclient.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.aldator.domain.network.PostInfo;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class SearchBean extends RealmObject implements MultiItemEntity, Parcelable {

    /**
     * These constants are item type values for the adapter. convert assigns TPYE_SEARCH_REC, which
     * is 16, and the constructors start at 0, the same value as TPYE_SEARCH_SUGGEST.
     */
    public static final int TPYE_SEARCH_SUGGEST = 0;
    public static final int TPYE_SEARCH_HISTORY = 1;
    public static final int TPYE_SEARCH_POST = 2;
    public static final int TPYE_SEARCH_HOT_KEYWORD = 3;
    public static final int TPYE_SEARCH_REC = 16;

    private String id;
    /**
     * name is the Realm primary key and is filled from the JSON key title, so it must be unique
     * among stored entries.
     */
    @PrimaryKey
    @SerializedName("title")
    private String name;
    private String keyword;
    private String icon;
    private String link;
    private String userId;
    private int type;
    private long updateTime;
    private int itemType;
    private String groupName;
    @Ignore
    private List<SearchBean> tags;
    @Ignore
    private List<PostInfo> postInfos;

    public SearchBean(String name) {
        super();
        setUpdateTime(System.currentTimeMillis());
        setItemType(0);
        setName(name);
    }

    public SearchBean() {
        super();
        setUpdateTime(System.currentTimeMillis());
        setItemType(0);
    }

    public SearchBean(String name, String icon, String link, int itemType) {
        super();
        setUpdateTime(System.currentTimeMillis());
        setItemType(0);
        setName(name);
        setIcon(icon);
        setLink(link);
        // Replaces the default 0 set above with the caller's item type.
        setItemType(itemType);
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getName() {
        // Falls back to keyword when name is null or empty, so an entry built only from a keyword
        // still shows text.
        return TextUtils.isEmpty(name) ? keyword : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Also overwrites name, so getName returns the keyword afterwards unless name is set
        // again.
        setName(keyword);
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public List<PostInfo> getPostInfos() {
        return postInfos;
    }

    public void setPostInfos(List<PostInfo> postInfos) {
        this.postInfos = postInfos;
    }

    public List<SearchBean> getTags() {
        return tags;
    }

    public void setTags(List<SearchBean> tags) {
        this.tags = tags;
    }

    public static List<SearchBean> convert(List<SearchResultBean.ResultBean> list) {
        // A null input yields an empty list rather than null. Each row becomes an entry with its
        // title as name, its icon and link, and item type 16.
        if (list == null) {
            return new ArrayList<>();
        }
        List<SearchBean> result = new ArrayList<>();
        for (SearchResultBean.ResultBean resultBean : list) {
            result.add(new SearchBean(resultBean.getTitle(), resultBean.getIcon(), resultBean.getLink(), TPYE_SEARCH_REC));
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here must match the reads in SearchBean(Parcel). name is written as the
        // raw field, not through getName, so the keyword fallback is not carried across.
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(keyword);
        parcel.writeString(icon);
        parcel.writeString(link);
        parcel.writeString(userId);
        parcel.writeInt(type);
        parcel.writeLong(updateTime);
        parcel.writeInt(itemType);
        parcel.writeString(groupName);
        parcel.writeTypedList(tags);
        parcel.writeList(postInfos);
    }

    public SearchBean(Parcel parcel) {
        super();
        // These defaults are overwritten by the values read from the parcel below.
        setUpdateTime(System.currentTimeMillis());
        setItemType(0);
        id =  parcel.readString();
        name = parcel.readString();
        keyword = parcel.readString();
        icon = parcel.readString();
        link = parcel.readString();
        userId = parcel.readString();
        type = parcel.readInt();
        updateTime = parcel.readLong();
        itemType = parcel.readInt();
        groupName = parcel.readString();
        // tags are rebuilt through CREATOR. postInfos is always a fresh non-null list, filled
        // using the PostInfo class loader.
        tags = parcel.createTypedArrayList(CREATOR);
        postInfos = new ArrayList<>();
        parcel.readList(postInfos, PostInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<SearchBean> CREATOR = new Parcelable.Creator<SearchBean>() {

        @Override
        public SearchBean createFromParcel(Parcel parcel) {
            return new SearchBean(parcel);
        }

        @Override
        public SearchBean[] newArray(int size) {
            return new SearchBean[size];
        }
    };
}
