package com.dorroren.retain2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the forward request: the recipients the message is forwarded to.
 */
public class FwdMessageRequestModel implements Serializable {

    /**
     * Serialized under "recipients". There is no getter, so only Gson reads it.
     */
    @Expose
    @SerializedName("recipients")
    private RecipientListModel recipients;

    public FwdMessageRequestModel(RecipientListModel recipients) {
        this.recipients = recipients;
    }
}
