/*
 * Carries recipients as an array serialized under the key recipient. Both the setter and the
 * one-argument constructor replace that array with a new one-element array holding the given
 * string, and a null string gives an array of one null.
 */
package com.dorroren.retain2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecipientListModel implements Serializable {
    
    @Expose
    @SerializedName("recipient")
    private String[] recipients;
    
    public RecipientListModel() {
        
    }
    
    public RecipientListModel(String recipients) {
        setRecipients(recipients);
    }

    public String[] getRecipients() {
        return recipients;
    }

    public void setRecipients(String recipient) {
        this.recipients = new String[] { recipient };
    }

}
