/*
 * Wraps a list of default folders read from JSON by Gson, taking either "folders" or "folder" as
 * the key and writing "folders".
 */
package com.dorroren.retain2.model.containers;

import com.google.common.collect.Lists;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorroren.retain2.model.DefaultFolderModel;

import java.io.Serializable;
import java.util.List;

public class DefaultFolderListModel implements Serializable {

    @SerializedName(alternate = { "folder" }, value = "folders")
    @Expose
    private List<DefaultFolderModel> folders;

    public DefaultFolderListModel() {
        // Begins empty, so a payload without the key leaves an empty list rather than null.
        folders = Lists.newArrayList();
    }

    /**
     *
     * @return
     *     folders
     */
    public List<DefaultFolderModel> getFolders() {
        return folders;
    }

    /**
     *
     * @param folders
     *     folders
     */
    public void setFolders(List<DefaultFolderModel> folders) {
        this.folders = folders;
    }

}
