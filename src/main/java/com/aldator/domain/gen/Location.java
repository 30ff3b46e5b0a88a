/*
 * Holds one location row: id, name, type and a selected flag, stored through LocationDao.
 * Alongside the column fields it keeps a transient session and DAO reference, set through
 * setSession, which Java serialization skips.
 */
package com.aldator.domain.gen;

public class Location {

    private Integer id;
    private String name;
    private Integer type;
    private Boolean selected;

    private transient DaoSession session;

    private transient LocationDao locationDao;

    public Location() {
    }

    public Location(Integer id, String name, Integer type, Boolean selected) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.selected = selected;
    }

    /**
     * A null session also clears the cached DAO, so the two references always change together.
     */
    public void setSession(DaoSession session) {
        this.session = session;
        locationDao = session != null ? session.getLocationDao() : null;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

}
