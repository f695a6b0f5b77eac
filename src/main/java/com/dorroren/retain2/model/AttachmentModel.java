package com.dorroren.retain2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorroren.retain2.R;

import java.io.Serializable;

/**
 * One part of a message: its body text, an inline image or a file attachment.
 */
public class AttachmentModel implements Serializable {

    @Expose
    @SerializedName("attachmentId")
    private Long attachmentId;

    @Expose
    @SerializedName("filename")
    private String filename;

    @Expose
    @SerializedName("contentType")
    private String contentType;

    @Expose
    @SerializedName("contentId")
    private String contentId;

    @Expose
    @SerializedName("charset")
    private String charset;

    public Long getAttachmentId() {
        return attachmentId;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public String getCharset() {
        return charset;
    }

    public boolean isImage() {
        // A null content type counts as not an image. The match is case-sensitive, so "IMAGE/PNG"
        // gets the file icon.
        return contentType != null && contentType.startsWith("image/");
    }

    /**
     * Drawable shown beside the file name: a picture for images, a file for anything else.
     */
    public Integer getAttachmentIcon() {
        return isImage() ? R.drawable.attachment_image : R.drawable.attachment_file;
    }
}
