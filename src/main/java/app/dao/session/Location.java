/*
 * Plain entity for a location row: an integer id, a name, a parent id and a selected flag. It has
 * a full constructor, an empty one, and getters and setters, and DaoSession registers LocationDao
 * for this class.
 */
package app.dao.session;

public class Location {

    /**
     * All fields are boxed types, so each value may be null; the empty constructor leaves all of
     * them null.
     */
    public Integer locationId;
    public String name;
    public Integer parentId;
    public Boolean selected;

    public Location(Integer locationId, String name, Integer parentId,
            Boolean selected) {
        this.locationId = locationId;
        this.name = name;
        this.parentId = parentId;
        this.selected = selected;
    }

    public Location() {
    }

    public Integer getLocationId() {
        return locationId;
    }

    public String getName() {
        return name;
    }

    public Integer getParentId() {
        return parentId;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    /** Looks up this entity's DAO when a session is given; nothing is kept. */
    public void __setDaoSession(DaoSession daoSession) {
        // With a null session the method has no effect.
        if (daoSession != null) {
            daoSession.getLocationDao();
        }
    }
}
