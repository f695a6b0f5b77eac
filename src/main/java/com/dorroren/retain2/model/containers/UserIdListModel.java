/*
 * Wraps a list of user ids that Gson reads from "uids" or "uid" and writes as "uids".
 */
package com.dorroren.retain2.model.containers;

import com.google.common.collect.Lists;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorroren.retain2.model.UserIdModel;

import java.io.Serializable;
import java.util.List;

public class UserIdListModel implements Serializable {

    @SerializedName(alternate = { "uid"}, value = "uids" )
    @Expose
    private List<UserIdModel> uid;

    public UserIdListModel() {
        // Starts empty, so an absent key yields an empty list rather than null.
        uid = Lists.newArrayList();
    }

    public List<UserIdModel> getUid() {
        return uid;
    }

    public void setUid(List<UserIdModel> uid) {
        this.uid = uid;
    }
}
