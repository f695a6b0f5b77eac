package com.dorroren.retain2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Folder of a mailbox without its children; subType names a FolderModel.FolderSubType constant.
 */
public class DefaultFolderModel implements Serializable {

    @Expose
    @SerializedName("folderId")
    protected Long folderId;

    @Expose
    @SerializedName("name")
    protected String name;

    /**
     * Kept as the server's text rather than the enum; nothing here checks that it names a real
     * constant.
     */
    @Expose
    @SerializedName("subType")
    protected String subType;

    public Long getFolderId() {
        return folderId;
    }

    public String getName() {
        return name;
    }
}
