/*
 * Holds group records under one "id:name" key, which the getters split on the colon.
 */
package app.model;

import com.aldator.domain.gen.GroupInfoExt;

import java.util.List;

public class GroupEntry {
    public String idName; // 分组的id和名称

    public List<GroupInfoExt> groups; // 所有分组下面的圈子

    public GroupEntry() {
    }


    /**
     * "12:Art" gives "Art"; a key without a colon throws.
     */
    public String getName() {
        return idName.split(":")[1];
    }

    public List<GroupInfoExt> getGroups() {
        return groups;
    }

    /**
     * "12:Art" gives 12; a non-numeric id throws NumberFormatException.
     */
    public int getId() {
        return Integer.parseInt(idName.split(":")[0]);
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setGroups(List<GroupInfoExt> groups) {
        this.groups = groups;
    }

}
