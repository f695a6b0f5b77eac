/*
 * Gson wrapper for one page's messages.
 */
package com.dorroren.retain2.model.containers;

import com.google.common.collect.Lists;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorroren.retain2.model.MessageModel;

import java.io.Serializable;
import java.util.List;

/**
 * Gson container for the messages of a page; reads "messages" or "message".
 */
public class MessageListModel implements Serializable {

    /**
     * Either key fills this field; with both present, the last one read wins.
     */
    @SerializedName(alternate = { "message" }, value = "messages")
    @Expose
    private List<MessageModel> messages;

    /**
     * Empty by default, so a page lacking both keys has no messages rather than null.
     */
    public MessageListModel() {
        messages = Lists.newArrayList();
    }

    public List<MessageModel> getMessages() {
        return messages;
    }
}
