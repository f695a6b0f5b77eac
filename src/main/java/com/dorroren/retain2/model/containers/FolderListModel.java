/*
 * Gson wrapper for the folder list of a mailbox.
 */
package com.dorroren.retain2.model.containers;

import com.google.common.collect.Lists;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorroren.retain2.model.FolderModel;

import java.io.Serializable;
import java.util.List;

/**
 * Gson container for the folder tree of a mailbox; reads "subFolders" or "subFolder".
 */
public class FolderListModel implements Serializable {

    /**
     * Either key fills this field; with both present, the last one read wins.
     */
    @SerializedName(alternate = { "subFolder" }, value = "subFolders")
    @Expose
    private List<FolderModel> subFolders;

    /**
     * Empty by default, so a reply lacking both keys yields no folders rather than null.
     */
    public FolderListModel() {
        subFolders = Lists.newArrayList();
    }

    public List<FolderModel> getSubFolders() {
        return subFolders;
    }
}
