package com.dorroren.retain2;

import com.dorroren.retain2.model.LogModel;
import com.dorroren.retain2.model.MessageModel;
import com.dorroren.retain2.model.containers.MessageRecipientListModel;
import com.dorroren.retain2.utils.DorrorenSQLiteDB;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules the jobs rest on: the log store, message-type icons and recipient strings. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void theLogStoreKeepsDeletesAndPrunesEntries() {
        DorrorenSQLiteDB db = DorrorenApplication.get().getDorrorenDB();
        LogModel typed = log(LogModel.EventType.accountTypeSelected, 2);
        db.addLog(typed);
        db.addLog(log(null, 1));
        db.addLog(log(LogModel.EventType.loginSuccessfull, 9));
        List<LogModel> logs = db.getLogs();
        assertEquals("defaultError accountTypeSelected loginSuccessfull",
                logs.get(0).getEventType() + " " + logs.get(1).getEventType() + " " + logs.get(2).getEventType());
        assertEquals("2 days", db.getLog(logs.get(1).getId().intValue()).getDetail());

        db.deleteLogBeforeLastWeek();
        assertEquals(2, db.getLogs().size());
        db.deleteLog(logs.get(0).getId().intValue());
        assertNull(db.getLog(logs.get(0).getId().intValue()));
        assertEquals(LogModel.EventType.accountTypeSelected, db.getLogs().get(0).getEventType());
    }

    @Test
    public void messageTypesMapToIconsWithTheExchangeRewrite() {
        assertEquals(R.drawable.exch_orig_message_unread, (int) subType("EXCH.MessageType").getMessageTypeIcon());
        assertEquals(R.drawable.mail_unread, (int) subType("Mail").getMessageTypeIcon());
        assertNull(subType("EXCH.NoSuchType").getMessageTypeIcon());
    }

    @Test
    public void recipientsAreJoinedByType() {
        MessageRecipientListModel recipients = new Gson().fromJson("{\"messageRecipient\":[{\"type\":\"TO\",\"displayName\":\"A\"},"
                + "{\"type\":\"CC\",\"displayName\":\"B\"},{\"type\":\"TO\",\"displayName\":\"C\"},{\"type\":\"BC\",\"displayName\":\"D\"}]}",
                MessageRecipientListModel.class);
        assertEquals("A, C|B|D|A, B, C, D", recipients.getToRecipients() + "|" + recipients.getCcRecipients() + "|"
                + recipients.getBcRecipients() + "|" + recipients);
    }

    private static MessageModel subType(String subType) {
        MessageModel message = new MessageModel();
        message.setSubType(subType);
        return message;
    }

    private static LogModel log(LogModel.EventType type, int daysOld) {
        LogModel log = new LogModel();
        log.setEventType(type);
        log.setDetail(daysOld + " days");
        log.setCreationDate(new Date(System.currentTimeMillis() - daysOld * DAY));
        return log;
    }
}
