/*
 * Wraps a plain list of group names that Gson reads from either "names" or "name" and writes back
 * as "names".
 */
package com.dorroren.retain2.model.containers;

import com.google.common.collect.Lists;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GroupACLListModel implements Serializable {

    @SerializedName(alternate = { "name"}, value = "names" )
    @Expose
    private List<String> groupACL;

    public GroupACLListModel() {
        // Empty by default rather than null.
        groupACL = Lists.newArrayList();
    }

    public List<String> getGroupACL() {
        return groupACL;
    }

    public void setGroupACL(List<String> groupACL) {
        this.groupACL = groupACL;
    }
}
