/*
 * Holds a user record as read by Gson, such as the result of SessionUserManager's login call. It
 * includes ids, properties, groups and access rights, and it answers whether the user may forward
 * messages.
 */
package com.dorroren.retain2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorroren.retain2.model.containers.PropertyListModel;
import com.dorroren.retain2.model.containers.UserGroupListModel;
import com.dorroren.retain2.model.containers.UserIdListModel;

import java.io.Serializable;

public class UserModel implements Serializable {
    
    /**
     * Every field is a boxed or object type, so a key missing from the JSON leaves it null.
     * Callers must check for null before unboxing or dereferencing.
     */
    @Expose
    @SerializedName("userId")
    private String userId;
    
    @Expose
    @SerializedName("comment")
    private String comment;
    
    @Expose
    @SerializedName("lastLoginTime")
    private Long lastLoginTime;
    
    @Expose
    @SerializedName("canExpire")
    private Boolean canExpire;
    
    @Expose
    @SerializedName("expireTime")
    private Long expireTime;
    
    @Expose
    @SerializedName("uids")
    private UserIdListModel uids;
    
    @Expose
    @SerializedName("properties")
    private PropertyListModel properties;
    
    @Expose
    @SerializedName("acls")
    private AclsModel acls;
    
    @Expose
    @SerializedName("groups")
    private UserGroupListModel groups;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public Boolean getCanExpire() {
        return canExpire;
    }

    public void setCanExpire(Boolean canExpire) {
        this.canExpire = canExpire;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public UserIdListModel getUids() {
        return uids;
    }

    public void setUids(UserIdListModel uids) {
        this.uids = uids;
    }

    public PropertyListModel getProperties() {
        return properties;
    }

    public void setProperties(PropertyListModel properties) {
        this.properties = properties;
    }

    public AclsModel getAcls() {
        return acls;
    }

    public void setAcls(AclsModel acls) {
        this.acls = acls;
    }

    public UserGroupListModel getGroups() {
        return groups;
    }

    public void setGroups(UserGroupListModel groups) {
        this.groups = groups;
    }

    /**
     * Returns TRUE only when acls and its list are both present and the list holds the exact
     * string user.forward. Otherwise it returns FALSE, never null, and a missing acls or list
     * gives FALSE rather than throwing. For example, [user.read, user.forward] gives TRUE, while
     * [User.Forward] gives FALSE because contains compares with String.equals, which is
     * case-sensitive.
     */
    public Boolean hasForwardRight() {
        return (this.acls != null && this.acls.getAcls() != null && !this.acls.getAcls().isEmpty()
                && this.acls.getAcls().contains(AclsModel.FORWARD_RIGHT)) ? Boolean.TRUE : Boolean.FALSE;
    }

}
