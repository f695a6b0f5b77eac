/*
 * Wraps a list of user groups that Gson reads from "groups" or "group" and writes as "groups"; the
 * field and accessors keep the singular name group.
 */
package com.dorroren.retain2.model.containers;

import com.google.common.collect.Lists;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorroren.retain2.model.UserGroupModel;

import java.io.Serializable;
import java.util.List;

public class UserGroupListModel implements Serializable {

    @SerializedName(alternate = { "group"}, value = "groups" )
    @Expose
    private List<UserGroupModel> group;

    public UserGroupListModel() {
        // Empty by default rather than null.
        group = Lists.newArrayList();
    }

    public List<UserGroupModel> getGroup() {
        return group;
    }

    public void setGroup(List<UserGroupModel> group) {
        this.group = group;
    }
}
