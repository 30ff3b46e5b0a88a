/*
 * Declares one getter and one setter for each stored field of NotificationBean. In each pair, the
 * part after the $ is the field name and the value type is the field's type, so renaming or
 * retyping a field changes both methods.
 */
package io.realm;

/**
 * Accessor pairs of the stored fields of NotificationBean, as the Realm annotation processor generates
 * them; the model class implements them over its own fields.
 */
public interface com_aldator_domain_temporary_NotificationBeanRealmProxyInterface {

    public String realmGet$avatar();
    public void realmSet$avatar(String value);

    public String realmGet$comment();
    public void realmSet$comment(String value);

    public String realmGet$content();
    public void realmSet$content(String value);

    public String realmGet$icon();
    public void realmSet$icon(String value);

    /**
     * isOfficial and isStar keep the is prefix as part of the field name, so the accessor is
     * realmGet$isOfficial.
     */
    public boolean realmGet$isOfficial();
    public void realmSet$isOfficial(boolean value);

    public boolean realmGet$isStar();
    public void realmSet$isStar(boolean value);

    public int realmGet$level();
    public void realmSet$level(int value);

    public String realmGet$link();
    public void realmSet$link(String value);

    public long realmGet$noticeId();
    public void realmSet$noticeId(long value);

    public long realmGet$senderUserId();
    public void realmSet$senderUserId(long value);

    public String realmGet$senderUserName();
    public void realmSet$senderUserName(String value);

    public int realmGet$tab();
    public void realmSet$tab(int value);

    public long realmGet$time();
    public void realmSet$time(long value);

    public String realmGet$title();
    public void realmSet$title(String value);

    /**
     * userId and tab have the same types, long and int, as the fields with those names in
     * NoticeTabInfo.
     */
    public long realmGet$userId();
    public void realmSet$userId(long value);
}
