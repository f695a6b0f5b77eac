/*
 * Gson model for one message recipient: a display name and a type string holding one of the TYPE_
 * values.
 */
package com.dorroren.retain2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Recipient of a message; type tells To, Cc and Bcc apart.
 */
public class MessageRecipientModel implements Serializable {

    /**
     * Expected values of type; TYPE_BC is the one for Bcc recipients.
     */
    public static String TYPE_TO = "TO";
    public static String TYPE_CC = "CC";
    public static String TYPE_BC = "BC";

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("displayName")
    private String displayName;

    public String getType() {
        return type;
    }

    public String getDisplayName() {
        return displayName;
    }
}
