/*
 * Holds a user's list of access right names. Gson reads the list from either a names or a name
 * key, and it starts as an empty list.
 */
package com.dorroren.retain2.model;

import com.google.common.collect.Lists;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AclsModel implements Serializable{
    
    /**
     * UserModel.hasForwardRight looks for this exact string in the list.
     */
    public static String FORWARD_RIGHT = "user.forward";
    
    @Expose
    @SerializedName(value="names", alternate="name")
    private List<String> acls = Lists.newArrayList();

    public List<String> getAcls() {
        return acls;
    }

    public void setAcls(List<String> acl) {
        this.acls = acl;
    }

}
