/*
 * Wraps the message properties that Gson reads from "messageProperties" or "messageProperty" and
 * writes back as "messageProperties". The accessors use that JSON name, while the field is called
 * properties.
 */
package com.dorroren.retain2.model.containers;

import com.google.common.collect.Lists;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorroren.retain2.model.MessagePropertyModel;

import java.io.Serializable;
import java.util.List;

public class MessagePropertyListModel implements Serializable {

    @SerializedName(alternate = { "messageProperty"}, value = "messageProperties" )
    @Expose
    private List<MessagePropertyModel> properties;

    public MessagePropertyListModel() {
        // Empty by default, so a payload without the key gives an empty list.
        properties = Lists.newArrayList();
    }

    public List<MessagePropertyModel> getMessageProperties() {
        return properties;
    }

    public void setMessageProperties(List<MessagePropertyModel> properties) {
        this.properties = properties;
    }

}
