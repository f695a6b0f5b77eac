/*
 * Holds a message's recipients, read by Gson from "messageRecipients" or "messageRecipient", and
 * formats their display names as comma-separated text. toString and the To, Cc and Bc getters all
 * route through recipientString, which filters by recipient type and joins the names.
 */
package com.dorroren.retain2.model.containers;

import com.google.common.collect.Lists;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorroren.retain2.model.MessageRecipientModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageRecipientListModel implements Serializable {

    @SerializedName(alternate = { "messageRecipient" }, value = "messageRecipients")
    @Expose
    private List<MessageRecipientModel> recipients;

    public MessageRecipientListModel() {
        recipients = Lists.newArrayList();
    }

    public List<MessageRecipientModel> getMessageRecipients() {
        return recipients;
    }

    public void setMessageRecipients(List<MessageRecipientModel> recipients) {
        this.recipients = recipients;
    }

    @Override
    public String toString() {
        // An empty type turns off the filter, so every recipient's display name is included.
        return recipientString("");
    }

    public String getToRecipients() {
        return recipientString(MessageRecipientModel.TYPE_TO);
    }

    public String getCcRecipients() {
        return recipientString(MessageRecipientModel.TYPE_CC);
    }

    public String getBcRecipients() {
        return recipientString(MessageRecipientModel.TYPE_BC);
    }

    /**
     * Joins the display names of recipients whose type equals the given one, or of all recipients
     * when it is empty, as "A, B, C". Returns "" when none match or the list is null; a recipient
     * with a null type throws.
     */
    private String recipientString(String type){
        List<String> recipientList = new ArrayList<>();
        if(recipients != null){
            for(MessageRecipientModel recipient : recipients){
                // isEmpty is tested first, so with no filter the recipient's type is never read.
                if(type.isEmpty() || recipient.getType().equals(type)){
                    recipientList.add(recipient.getDisplayName());
                }
            }
        }

        StringBuilder recipientSB = new StringBuilder("");
        int i=0;
        for(String recipient : recipientList){
            recipientSB.append(recipient);
            // Adds a separator after every name but the last: for names A, B and C, i runs from 0
            // to 2 and size-1 is 2, giving "A, B, C" with no trailing comma.
            if(i < recipientList.size()-1){
                recipientSB.append(", ");
            }
            i++;
        }
        return recipientSB.toString();
    }
}
