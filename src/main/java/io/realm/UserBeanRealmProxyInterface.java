/*
 * Declares realmGet$ and realmSet$ accessor pairs for each stored field of the user record: flags,
 * counts, profile strings and three lists of users. A proxy implementing it routes every read and
 * write through Realm, including the RealmList links to records of the same UserBean type.
 */
package io.realm;

import com.aldator.domain.network.UserBean;

public interface UserBeanRealmProxyInterface {
    public boolean realmGet$isInvited();
    public void realmSet$isInvited(boolean value);
    public boolean realmGet$hasMobile();
    public void realmSet$hasMobile(boolean value);
    public boolean realmGet$isRelated();
    public void realmSet$isRelated(boolean value);
    public long realmGet$userId();
    public void realmSet$userId(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$goal();
    public void realmSet$goal(String value);
    public String realmGet$birthday();
    public void realmSet$birthday(String value);
    public int realmGet$gender();
    public void realmSet$gender(int value);
    public int realmGet$level();
    public void realmSet$level(int value);
    public int realmGet$groupCount();
    public void realmSet$groupCount(int value);
    public int realmGet$postCount();
    public void realmSet$postCount(int value);
    public int realmGet$commentCount();
    public void realmSet$commentCount(int value);
    public int realmGet$collectCount();
    public void realmSet$collectCount(int value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public String realmGet$guihuaMobile();
    public void realmSet$guihuaMobile(String value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public boolean realmGet$isAuthenticated();
    public void realmSet$isAuthenticated(boolean value);
    public boolean realmGet$isAssessed();
    public void realmSet$isAssessed(boolean value);
    public String realmGet$provice();
    public void realmSet$provice(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$person_name();
    public void realmSet$person_name(String value);
    public String realmGet$person_ricn();
    public void realmSet$person_ricn(String value);
    public boolean realmGet$hasFundPortfolio();
    public void realmSet$hasFundPortfolio(boolean value);
    public boolean realmGet$isInWhiteList();
    public void realmSet$isInWhiteList(boolean value);
    /**
     * is_following and is_first use boxed Boolean, so unlike the primitive flags above they can
     * hold null and must be checked before unboxing.
     */
    public Boolean realmGet$is_following();
    public void realmSet$is_following(Boolean value);
    public Boolean realmGet$is_first();
    public void realmSet$is_first(Boolean value);
    /**
     * followingCount and followedCount are plain ints stored apart from the followings and
     * followeds lists. Nothing here ties them to the list sizes.
     */
    public int realmGet$followingCount();
    public void realmSet$followingCount(int value);
    public int realmGet$followedCount();
    public void realmSet$followedCount(int value);
    /**
     * Each of these lists links a user to other stored UserBean records, so users form a graph
     * that can reference back into itself.
     */
    public RealmList<UserBean> realmGet$followings();
    public void realmSet$followings(RealmList<UserBean> value);
    public RealmList<UserBean> realmGet$followeds();
    public void realmSet$followeds(RealmList<UserBean> value);
    public RealmList<UserBean> realmGet$members();
    public void realmSet$members(RealmList<UserBean> value);
}
