/*
 * Holds a message listing read from JSON by Gson: a nested MessageListModel under "messages" plus
 * offset, results and total counters. Unlike the other containers it has no constructor, so every
 * field stays null until Gson or a setter fills it.
 */
package com.dorroren.retain2.model.containers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageContainerListModel implements Serializable {

    @SerializedName("messages")
    @Expose
    private MessageListModel messages;

    @SerializedName("offset")
    @Expose
    private Integer offset;

    @SerializedName("results")
    @Expose
    private Integer results;

    @SerializedName("total")
    @Expose
    private Integer total;

    /**
     *
     * @return
     *     messages
     */
    public MessageListModel getMessages() {
        return messages;
    }

    /**
     *
     * @param messages
     *     messages
     */
    public void setMessages(MessageListModel messages) {
        this.messages = messages;
    }

    /**
     *
     * @return
     *     offset
     */
    public Integer getOffset() {
        return offset;
    }

    /**
     *
     * @param offset
     *     offset
     */
    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    /**
     *
     * @return
     *     results
     */
    public Integer getResults() {
        return results;
    }

    /**
     *
     * @param results
     *     results
     */
    public void setResults(Integer results) {
        this.results = results;
    }

    /**
     *
     * @return
     *     total
     */
    public Integer getTotal() {
        return total;
    }

    /**
     *
     * @param total
     *     total
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

}
