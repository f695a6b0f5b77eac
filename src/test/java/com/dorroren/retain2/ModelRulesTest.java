package com.dorroren.retain2;

import com.dorroren.retain2.model.MessageModel;

import org.junit.Test;

import static org.junit.Assert.assertNull;

/** A rule the message list rests on that the archive's data never reaches: a type without an icon. */
public class ModelRulesTest {

    @Test
    public void anUnknownMessageTypeHasNoIcon() {
        // A subtype the model does not know yields null, not a fallback icon.
        MessageModel message = new MessageModel();
        message.setSubType("EXCH.NoSuchType");
        assertNull(message.getMessageTypeIcon());
    }
}
