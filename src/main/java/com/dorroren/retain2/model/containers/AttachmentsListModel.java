/*
 * Gson wrapper for the parts of one message, shown by MessageDetailActivity.
 */
package com.dorroren.retain2.model.containers;

import com.google.common.collect.Lists;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorroren.retain2.model.AttachmentModel;

import java.io.Serializable;
import java.util.List;

/**
 * Gson container for the parts of a message; reads "attachments" or "attachment".
 */
public class AttachmentsListModel implements Serializable {

    /**
     * alternate lets either key fill this field; if both appear, Gson keeps the last one read.
     */
    @SerializedName(alternate = { "attachment" }, value = "attachments")
    @Expose
    private List<AttachmentModel> attachments;

    public AttachmentsListModel() {
        // Starts empty, so a reply lacking both keys yields an empty list.
        attachments = Lists.newArrayList();
    }

    public List<AttachmentModel> getAttachments() {
        return attachments;
    }
}
