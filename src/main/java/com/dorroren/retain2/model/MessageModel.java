/*
 * Holds the fields of one message as Gson reads and writes them, plus a local fromSearch flag that
 * has no Gson annotations. Apart from plain accessors, the only logic is getMessageTypeIcon. It
 * rewrites the subType string and looks it up by exact name in the private MessageSubType enum to
 * get an Android drawable resource id, and returns null when no constant matches. The enum is
 * private and is used only by that method, so its constant names are the subType spellings that
 * get an icon, and its constructor arguments are the icons. Instances are Serializable, so Java
 * serialization writes every field, including the three container objects.
 */
package com.dorroren.retain2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorroren.retain2.R;
import com.dorroren.retain2.model.containers.AttachmentsListModel;
import com.dorroren.retain2.model.containers.MessagePropertyListModel;
import com.dorroren.retain2.model.containers.MessageRecipientListModel;

import java.io.Serializable;

public class MessageModel implements Serializable {

    private Boolean fromSearch = false;

    /**
     * Returns the boxed value. A caller that writes if (model.isFromSearch()) unboxes it, which
     * throws NullPointerException after setFromSearch(null).
     */
    public Boolean isFromSearch() {
        return fromSearch;
    }

    /**
     * Accepts null without a check, and isFromSearch then returns that null.
     */
    public void setFromSearch(Boolean fromSearch) {
        this.fromSearch = fromSearch;
    }

    @Expose
    @SerializedName("messageId")
    private Long messageId;
    /**
     * The string identifiers are stored as received. Nothing in this class checks their format,
     * emptiness or uniqueness.
     */
    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("naturalId")
    private String naturalId;
    /**
     * The only field that any logic in this class reads. getMessageTypeIcon needs it to be
     * non-null and to match an enum constant name exactly, either directly or after its EXCH.
     * prefix is rewritten.
     */
    @Expose
    @SerializedName("subType")
    private String subType;
    @Expose
    @SerializedName("boxType")
    private String boxType;
    /**
     * The display name and the raw sender are kept separately. No method here falls back from one
     * to the other when one of them is null.
     */
    @Expose
    @SerializedName("senderDisplayName")
    private String senderDisplayName;
    @Expose
    @SerializedName("sender")
    private String sender;
    /**
     * Stored as given. This class never compares or increments it.
     */
    @Expose
    @SerializedName("version")
    private Integer version;
    /**
     * Integer, unlike the Long messageId, so the value must fit in 32 bits. Gson rejects a larger
     * JSON number for this field instead of truncating it.
     */
    @Expose
    @SerializedName("parentFolderId")
    private Integer parentFolderId;
    /**
     * Also an Integer, so the same 32-bit range applies here as for parentFolderId.
     */
    @Expose
    @SerializedName("parentMessageId")
    private Integer parentMessageId;
    /**
     * Kept as a raw number. No constant or check in this class gives its values any meaning.
     */
    @Expose
    @SerializedName("state")
    private Integer state;
    @Expose
    @SerializedName("thread")
    private String thread;
    @Expose
    @SerializedName("subject")
    private String subject;
    /**
     * All seven date fields are boxed Longs that this class never reads. Their unit and their
     * order, such as beginDate before endDate, are neither checked nor converted here.
     */
    @Expose
    @SerializedName("relevantDate")
    private Long relevantDate;
    @Expose
    @SerializedName("createdDate")
    private Long createdDate;
    @Expose
    @SerializedName("deliveredDate")
    private Long deliveredDate;
    @Expose
    @SerializedName("storedDate")
    private Long storedDate;
    @Expose
    @SerializedName("beginDate")
    private Long beginDate;
    @Expose
    @SerializedName("endDate")
    private Long endDate;
    @Expose
    @SerializedName("expiryDate")
    private Long expiryDate;
    /**
     * Recipients, properties and attachments are held as single container objects. Gson parses
     * each nested JSON value into that container type.
     */
    @Expose
    @SerializedName("recipients")
    private MessageRecipientListModel recipients;
    @Expose
    @SerializedName("properties")
    private MessagePropertyListModel properties;
    @Expose
    @SerializedName("attachments")
    private AttachmentsListModel attachments;

    /**
     * May return null when the JSON had no messageId. Comparing two results with == compares Long
     * objects, not values, so equals is needed.
     */
    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNaturalId() {
        return naturalId;
    }

    public void setNaturalId(String naturalId) {
        this.naturalId = naturalId;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getBoxType() {
        return boxType;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public String getSenderDisplayName() {
        return senderDisplayName;
    }

    public void setSenderDisplayName(String senderDisplayName) {
        this.senderDisplayName = senderDisplayName;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * Returns the boxed value, which is null if the key was absent. Unboxing it into an int throws
     * NullPointerException.
     */
    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getParentFolderId() {
        return parentFolderId;
    }

    public void setParentFolderId(Integer parentFolderId) {
        this.parentFolderId = parentFolderId;
    }

    public Integer getParentMessageId() {
        return parentMessageId;
    }

    public void setParentMessageId(Integer parentMessageId) {
        this.parentMessageId = parentMessageId;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getThread() {
        return thread;
    }

    public void setThread(String thread) {
        this.thread = thread;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Each date getter returns the boxed field directly. Assigning a missing date to a long throws
     * NullPointerException, so callers should test for null first.
     */
    public Long getRelevantDate() {
        return relevantDate;
    }

    public void setRelevantDate(Long relevantDate) {
        this.relevantDate = relevantDate;
    }

    public Long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    public Long getDeliveredDate() {
        return deliveredDate;
    }

    public void setDeliveredDate(Long deliveredDate) {
        this.deliveredDate = deliveredDate;
    }

    public Long getStoredDate() {
        return storedDate;
    }

    public void setStoredDate(Long storedDate) {
        this.storedDate = storedDate;
    }

    public Long getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Long beginDate) {
        this.beginDate = beginDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public Long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Long expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * Returns the held container itself, not a copy, so changes made through it show up in this
     * model and in any later serialization of it.
     */
    public MessageRecipientListModel getRecipients() {
        return recipients;
    }

    public void setRecipients(MessageRecipientListModel recipients) {
        this.recipients = recipients;
    }

    /**
     * Same as getRecipients: the stored properties container is returned as is, and it is null
     * when absent.
     */
    public MessagePropertyListModel getProperties() {
        return properties;
    }

    public void setProperties(MessagePropertyListModel properties) {
        this.properties = properties;
    }

    /**
     * The accessor is named getAttachmentList, but the field and its JSON key are attachments.
     * Anything that works by property name sees attachmentList here.
     */
    public AttachmentsListModel getAttachmentList() {
        return attachments;
    }

    /**
     * Replaces the reference. Passing null makes the next Gson output omit attachments unless that
     * Gson serializes nulls.
     */
    public void setAttachmentList(AttachmentsListModel attachmentList) {
        this.attachments = attachmentList;
    }

    /**
     * Returns an Integer drawable id, or null when the subType has no matching constant. Unboxing
     * the result to int without a null check throws NullPointerException for unknown subtypes.
     */
    public Integer getMessageTypeIcon(){
        // The rewrite works on this local copy, so the subType field itself is never changed by
        // looking up an icon.
        String subTypeName = subType;
        // A null subType throws NullPointerException here. The catch below takes only
        // IllegalArgumentException, so that exception reaches the caller.
        if(subType.contains("EXCH.")){
            // String.replace with CharSequence arguments is literal, so the dot is not a regex
            // wildcard, and every occurrence is replaced. For example, "EXCH.MessageType" becomes
            // "EXCH_MessageType", which valueOf maps to R.drawable.exch_orig_message_unread.
            subTypeName = subTypeName.replace("EXCH.", "EXCH_");
        }
        // valueOf matches the whole name, case-sensitively. "Mail" and "MAIL" both resolve to
        // mail_unread, but "mail" or " Mail" throw and the method returns null.
        try {
            // An unknown name never yields null here; it throws IllegalArgumentException, which is
            // caught below. An empty subType also throws and so yields null.
            return MessageSubType.valueOf(subTypeName).getIcon();
        } catch (IllegalArgumentException e) {
            // sub type without a matching icon
            return null;
        }
    }

    /**
     * Maps subType names to drawable ids. Most kinds appear twice, once in camel case and once in
     * upper snake case, because valueOf needs an exact match. Many names share one drawable, so
     * the mapping is many-to-one.
     */
    private enum MessageSubType {
        /**
         * Both spellings of the empty kind map to the plain mail icon. An empty string does not
         * match either of them.
         */
        Empty(R.drawable.mail_unread),
        EMPTY(R.drawable.mail_unread),

        /**
         * Constant order does not matter to getMessageTypeIcon, because valueOf looks up by name.
         * A new subtype only needs a constant whose name matches the incoming string.
         */
        Appointment(R.drawable.appt_opened),
        APPOINTMENT(R.drawable.appt_opened),
        /**
         * BBMMS, BBPIN and BBSMS have no underscore twin, so only these exact spellings match.
         * BBMsg, for example, also accepts BB_MSG.
         */
        BBMMS(R.drawable.bes_mms),
        BBMsg(R.drawable.bes_msg),
        BB_MSG(R.drawable.bes_msg),
        BBPIN(R.drawable.bes_pin),
        BBPhoneCall(R.drawable.bes_pc),
        BB_PHONE_CALL(R.drawable.bes_pc),
        BBSMS(R.drawable.bes_sms),
        BBEvent(R.drawable.appt_opened),
        BB_EVENT(R.drawable.appt_opened),
        BBNote(R.drawable.note_opened),
        BB_NOTE(R.drawable.note_opened),
        BBTask(R.drawable.task_opened),
        BB_TASK(R.drawable.task_opened),
        /**
         * Several unrelated kinds share icons here. Contact uses the same drawable as the EXCH
         * contact types below, and DocumentRef, DummyItem and others fall back to mail_unread.
         */
        Contact(R.drawable.exch_orig_contact_unread),
        CONTACT(R.drawable.exch_orig_contact_unread),
        DocumentRef(R.drawable.mail_unread),
        DOCUMENT_REF(R.drawable.mail_unread),
        DocumentReference(R.drawable.mail_unread),
        DOCUMENT_REFERENCE(R.drawable.mail_unread),
        DummyItem(R.drawable.mail_unread),
        DUMMY_ITEM(R.drawable.mail_unread),
        /**
         * These are the targets of the EXCH. rewrite. "EXCH.CalendarItemType" and
         * "EXCH.CALENDAR_ITEM_TYPE" become these two names, while an unrewritten
         * "EXCH.CalendarItemType" could never be a Java identifier.
         */
        EXCH_CalendarItemType(R.drawable.exch_orig_calendar_unread),
        EXCH_CALENDAR_ITEM_TYPE(R.drawable.exch_orig_calendar_unread),
        EXCH_ContactItemType(R.drawable.exch_orig_contact_unread),
        EXCH_CONTACT_ITEM_TYPE(R.drawable.exch_orig_contact_unread),
        EXCH_DistributionListType(R.drawable.exch_orig_dl_unread),
        EXCH_DISTRIBUTION_LIST_TYPE(R.drawable.exch_orig_dl_unread),
        EXCH_ItemType(R.drawable.exch_orig_item_unread),
        EXCH_ITEM_TYPE(R.drawable.exch_orig_item_unread),
        EXCH_MeetingCancellationMessageType(R.drawable.exch_orig_meetingrequestcancelled_unread),
        EXCH_MEETING_CANCELLATION_MESSAGE_TYPE(R.drawable.exch_orig_meetingrequestcancelled_unread),
        EXCH_MeetingMessageType(R.drawable.exch_orig_meeting_unread),
        EXCH_MEETING_MESSAGE_TYPE(R.drawable.exch_orig_meeting_unread),
        EXCH_MeetingRequestMessageType(R.drawable.exch_orig_meetingrequest_unread),
        EXCH_MEETING_REQUEST_MESSAGE_TYPE(R.drawable.exch_orig_meetingrequest_unread),
        EXCH_MeetingResponseMessageType(R.drawable.exch_orig_meetingresponse_unread),
        EXCH_MEETING_RESPONSE_MESSAGE_TYPE(R.drawable.exch_orig_meetingresponse_unread),
        EXCH_MessageType(R.drawable.exch_orig_message_unread),
        EXCH_MESSAGE_TYPE(R.drawable.exch_orig_message_unread),
        EXCH_PostItemType(R.drawable.exch_orig_post_unread),
        EXCH_POST_ITEM_TYPE(R.drawable.exch_orig_post_unread),
        /**
         * Both spellings map to a folder drawable, not an unread item drawable, unlike their EXCH
         * neighbours.
         */
        EXCH_StickyNote(R.drawable.exch_orig_fldr_notes),
        EXCH_STICKY_NOTE(R.drawable.exch_orig_fldr_notes),
        EXCH_TaskType(R.drawable.exch_orig_task_unread),
        EXCH_TASK_TYPE(R.drawable.exch_orig_task_unread),
        /**
         * Each FB kind has a camel and an upper snake spelling pointing to the same drawable, the
         * same pattern the FB2 family follows further down.
         */
        FBChat(R.drawable.nbb_fbchat_unread),
        FB_CHAT(R.drawable.nbb_fbchat_unread),
        FBEvent(R.drawable.nbb_fbevent_unread),
        FB_EVENT(R.drawable.nbb_fbevent_unread),
        FBFriend(R.drawable.nbb_fbfriend_unread),
        FB_FRIEND(R.drawable.nbb_fbfriend_unread),
        FBLike(R.drawable.nbb_fblike_unread),
        FB_LIKE(R.drawable.nbb_fblike_unread),
        FBStatus(R.drawable.nbb_fbstatus_unread),
        FB_STATUS(R.drawable.nbb_fbstatus_unread),
        FBWall(R.drawable.nbb_fbwall_unread),
        FB_WALL(R.drawable.nbb_fbwall_unread),
        /**
         * The G family maps mail and tasks to unread icons but the calendar to a folder-style
         * icon.
         */
        GCalendar(R.drawable.gmail_fl_cal),
        G_CALENDAR(R.drawable.gmail_fl_cal),
        GMail(R.drawable.gmail_mail_unread),
        G_MAIL(R.drawable.gmail_mail_unread),
        GTask(R.drawable.gmail_task_unread),
        G_TASK(R.drawable.gmail_task_unread),
        Group(R.drawable.bes_fldr_group),
        GROUP(R.drawable.bes_fldr_group),
        GroupItem(R.drawable.bes_fldr_group),
        GROUP_ITEM(R.drawable.bes_fldr_group),
        /**
         * MMS and SMS exist only in upper case. A subType such as "Sms" gets no icon.
         */
        MMS(R.drawable.mobile_mms),
        Mail(R.drawable.mail_unread),
        MAIL(R.drawable.mail_unread),
        Note(R.drawable.note_opened),
        NOTE(R.drawable.note_opened),
        PhoneCall(R.drawable.mobile_pc),
        PHONE_CALL(R.drawable.mobile_pc),
        PhoneMessage(R.drawable.phone_unread),
        PHONE_MESSAGE(R.drawable.phone_unread),
        SMS(R.drawable.mobile_sms),
        SharedNotification(R.drawable.mail_unread),
        SHARED_NOTIFICATION(R.drawable.mail_unread),
        SocialNetworking(R.drawable.mail_unread),
        SOCIAL_NETWORKING(R.drawable.mail_unread),
        Task(R.drawable.task_unread),
        TASK(R.drawable.task_unread),
        Tweet(R.drawable.nbb_tweet_unread),
        TWEET(R.drawable.nbb_tweet_unread),
        TweetDM(R.drawable.nbb_tweet_unread),
        TWEET_DM(R.drawable.nbb_tweet_unread),
        /**
         * Unknown and the placeholder names all resolve to the plain mail icon, so a server that
         * sends them gets an icon, not null.
         */
        Unknown(R.drawable.mail_unread),
        UNKNOWN(R.drawable.mail_unread),
        /**
         * Three spellings of the placeholder kind exist, including one lower-case name. Each
         * matches only its own exact string.
         */
        placeholder(R.drawable.mail_unread),
        PLACEHOLDER(R.drawable.mail_unread),
        PLACE_HOLDER(R.drawable.mail_unread),

        //NBB Types
        CTSMS(R.drawable.celltrust_sms),
        /**
         * CTSMS, just above, has no CT_SMS twin, while the phone call kind has both spellings.
         */
        CTPhoneCall(R.drawable.celltrust_pc),
        CT_PHONE_CALL(R.drawable.celltrust_pc),
        /**
         * The FB2 family uses digits inside names, so the snake form puts an underscore on each
         * side of the 2, as in FB_2_WALL.
         */
        FB2Wall(R.drawable.nbb_fbwall_unread),
        FB_2_WALL(R.drawable.nbb_fbwall_unread),
        FB2Friend(R.drawable.nbb_fbfriend_unread),
        FB_2_FRIEND(R.drawable.nbb_fbfriend_unread),
        FB2Chat(R.drawable.nbb_fbchat_unread),
        FB_2_CHAT(R.drawable.nbb_fbchat_unread),
        FB2Like(R.drawable.nbb_fblike_unread),
        FB_2_LIKE(R.drawable.nbb_fblike_unread),
        FB2Event(R.drawable.nbb_fbevent_unread),
        FB_2_EVENT(R.drawable.nbb_fbevent_unread),
        FB2Status(R.drawable.nbb_fbstatus_unread),
        FB_2_STATUS(R.drawable.nbb_fbstatus_unread),
        FB2Comment(R.drawable.nbb_fbcomment_unread),
        FB_2_COMMENT(R.drawable.nbb_fbcomment_unread),
        /**
         * Search, Group, Forward, WebMail, PageRating and Media in this family all share one
         * default drawable.
         */
        FB2Search(R.drawable.nbb_fbdefault_unread),
        FB_2_SEARCH(R.drawable.nbb_fbdefault_unread),
        FB2Group(R.drawable.nbb_fbdefault_unread),
        FB_2_GROUP(R.drawable.nbb_fbdefault_unread),
        FB2Forward(R.drawable.nbb_fbdefault_unread),
        FB_2_FORWARD(R.drawable.nbb_fbdefault_unread),
        FB2WebMail(R.drawable.nbb_fbdefault_unread),
        FB_2_WEB_MAIL(R.drawable.nbb_fbdefault_unread),
        FB2PageRating(R.drawable.nbb_fbdefault_unread),
        FB_2_PAGE_RATING(R.drawable.nbb_fbdefault_unread),
        FB2Media(R.drawable.nbb_fbdefault_unread),
        FB_2_MEDIA(R.drawable.nbb_fbdefault_unread),
        /**
         * From here each two-letter family lists the same eleven kinds in both spellings. Most
         * kinds use that family's default drawable, and a few, such as Wall, Chat or Search, have
         * their own.
         */
        TWWall(R.drawable.nbb_twwall_unread),
        TW_WALL(R.drawable.nbb_twwall_unread),
        TWFriend(R.drawable.nbb_twdefault_unread),
        TW_FRIEND(R.drawable.nbb_twdefault_unread),
        TWChat(R.drawable.nbb_twdefault_unread),
        TW_CHAT(R.drawable.nbb_twdefault_unread),
        TWLike(R.drawable.nbb_twdefault_unread),
        TW_LIKE(R.drawable.nbb_twdefault_unread),
        TWEvent(R.drawable.nbb_twdefault_unread),
        TW_EVENT(R.drawable.nbb_twdefault_unread),
        TWStatus(R.drawable.nbb_twdefault_unread),
        TW_STATUS(R.drawable.nbb_twdefault_unread),
        TWComment(R.drawable.nbb_twdefault_unread),
        TW_COMMENT(R.drawable.nbb_twdefault_unread),
        TWSearch(R.drawable.nbb_twdefault_unread),
        TW_SEARCH(R.drawable.nbb_twdefault_unread),
        TWGroup(R.drawable.nbb_twdefault_unread),
        TW_GROUP(R.drawable.nbb_twdefault_unread),
        TWForward(R.drawable.nbb_twdefault_unread),
        TW_FORWARD(R.drawable.nbb_twdefault_unread),
        TWWebMail(R.drawable.nbb_twwebmail_unread),
        TW_WEB_MAIL(R.drawable.nbb_twwebmail_unread),
        TWMedia(R.drawable.nbb_twwebmail_unread),
        TW_MEDIA(R.drawable.nbb_twdefault_unread),
        /**
         * In this family Friend maps to a request drawable rather than a friend drawable.
         */
        LIWall(R.drawable.nbb_liwall_unread),
        LI_WALL(R.drawable.nbb_liwall_unread),
        LIFriend(R.drawable.nbb_lirequest_unread),
        LI_FRIEND(R.drawable.nbb_lirequest_unread),
        LIChat(R.drawable.nbb_lidefault_unread),
        LI_CHAT(R.drawable.nbb_lidefault_unread),
        LILike(R.drawable.nbb_lidefault_unread),
        LI_LIKE(R.drawable.nbb_lidefault_unread),
        LIEvent(R.drawable.nbb_lidefault_unread),
        LI_EVENT(R.drawable.nbb_lidefault_unread),
        LIStatus(R.drawable.nbb_lidefault_unread),
        LI_STATUS(R.drawable.nbb_lidefault_unread),
        LIComment(R.drawable.nbb_licomment_unread),
        LI_COMMENT(R.drawable.nbb_licomment_unread),
        LISearch(R.drawable.nbb_lidefault_unread),
        LI_SEARCH(R.drawable.nbb_lidefault_unread),
        LIGroup(R.drawable.nbb_lidefault_unread),
        LI_GROUP(R.drawable.nbb_lidefault_unread),
        LIForward(R.drawable.nbb_lidefault_unread),
        LI_FORWARD(R.drawable.nbb_lidefault_unread),
        LIWebMail(R.drawable.nbb_liwebmail_unread),
        LI_WEB_MAIL(R.drawable.nbb_liwebmail_unread),
        LI_Media(R.drawable.nbb_lidefault_unread),
        LI_MEDIA(R.drawable.nbb_lidefault_unread),
        /**
         * Wall, Chat, Comment and Group have dedicated drawables in this family. The other kinds
         * share the default.
         */
        YMWall(R.drawable.nbb_ymwall_unread),
        YM_WALL(R.drawable.nbb_ymwall_unread),
        YMFriend(R.drawable.nbb_ymdefault_unread),
        YM_FRIEND(R.drawable.nbb_ymdefault_unread),
        YMChat(R.drawable.nbb_ymchat_unread),
        YM_CHAT(R.drawable.nbb_ymchat_unread),
        YMLike(R.drawable.nbb_ymdefault_unread),
        YM_LIKE(R.drawable.nbb_ymdefault_unread),
        YMEvent(R.drawable.nbb_ymdefault_unread),
        YM_EVENT(R.drawable.nbb_ymdefault_unread),
        YMStatus(R.drawable.nbb_ymdefault_unread),
        YM_STATUS(R.drawable.nbb_ymdefault_unread),
        YMComment(R.drawable.nbb_ymcomment_unread),
        YM_COMMENT(R.drawable.nbb_ymcomment_unread),
        YMSearch(R.drawable.nbb_ymdefault_unread),
        YM_SEARCH(R.drawable.nbb_ymdefault_unread),
        YMGroup(R.drawable.nbb_ymgroup_unread),
        YM_GROUP(R.drawable.nbb_ymgroup_unread),
        YMForward(R.drawable.nbb_ymdefault_unread),
        YM_FORWARD(R.drawable.nbb_ymdefault_unread),
        YMWebMail(R.drawable.nbb_ymdefault_unread),
        YM_WEB_MAIL(R.drawable.nbb_ymdefault_unread),
        YMMedia(R.drawable.nbb_ymdefault_unread),
        YM_MEDIA(R.drawable.nbb_ymdefault_unread),
        GGWall(R.drawable.nbb_ggdefault_unread),
        GG_WALL(R.drawable.nbb_ggdefault_unread),
        GGFriend(R.drawable.nbb_ggdefault_unread),
        GG_FRIEND(R.drawable.nbb_ggdefault_unread),
        GGChat(R.drawable.nbb_ggchat_unread),
        GG_CHAT(R.drawable.nbb_ggchat_unread),
        GGLike(R.drawable.nbb_ggdefault_unread),
        GG_LIKE(R.drawable.nbb_ggdefault_unread),
        GGEvent(R.drawable.nbb_ggdefault_unread),
        GG_EVENT(R.drawable.nbb_ggdefault_unread),
        GGStatus(R.drawable.nbb_ggdefault_unread),
        GG_STATUS(R.drawable.nbb_ggdefault_unread),
        GGComment(R.drawable.nbb_ggdefault_unread),
        GG_COMMENT(R.drawable.nbb_ggdefault_unread),
        GGSearch(R.drawable.nbb_ggsearch_unread),
        GG_SEARCH(R.drawable.nbb_ggsearch_unread),
        GGGroup(R.drawable.nbb_ggdefault_unread),
        GG_GROUP(R.drawable.nbb_ggdefault_unread),
        GGForward(R.drawable.nbb_ggdefault_unread),
        GG_FORWARD(R.drawable.nbb_ggdefault_unread),
        GGWebMail(R.drawable.nbb_ggwebmail_unread),
        GG_WEB_MAIL(R.drawable.nbb_ggwebmail_unread),
        GGMedia(R.drawable.nbb_ggdefault_unread),
        GG_MEDIA(R.drawable.nbb_ggdefault_unread),
        /**
         * Only Chat and Search differ from this family's default drawable.
         */
        YAWall(R.drawable.nbb_yadefault_unread),
        YA_WALL(R.drawable.nbb_yadefault_unread),
        YAFriend(R.drawable.nbb_yadefault_unread),
        YA_FRIEND(R.drawable.nbb_yadefault_unread),
        YAChat(R.drawable.nbb_yachat_unread),
        YA_CHAT(R.drawable.nbb_yachat_unread),
        YALike(R.drawable.nbb_yadefault_unread),
        YA_LIKE(R.drawable.nbb_yadefault_unread),
        YAEvent(R.drawable.nbb_yadefault_unread),
        YA_EVENT(R.drawable.nbb_yadefault_unread),
        YAStatus(R.drawable.nbb_yadefault_unread),
        YA_STATUS(R.drawable.nbb_yadefault_unread),
        YAComment(R.drawable.nbb_yadefault_unread),
        YA_COMMENT(R.drawable.nbb_yadefault_unread),
        YASearch(R.drawable.nbb_yasearch_unread),
        YA_SEARCH(R.drawable.nbb_yasearch_unread),
        YAGroup(R.drawable.nbb_yadefault_unread),
        YA_GROUP(R.drawable.nbb_yadefault_unread),
        YAForward(R.drawable.nbb_yadefault_unread),
        YA_FORWARD(R.drawable.nbb_yadefault_unread),
        YAWebMail(R.drawable.nbb_yadefault_unread),
        YA_WEB_MAIL(R.drawable.nbb_yadefault_unread),
        YAMedia(R.drawable.nbb_yadefault_unread),
        YA_MEDIA(R.drawable.nbb_yadefault_unread),
        YTWall(R.drawable.nbb_ytdefault_unread),
        YT_WALL(R.drawable.nbb_ytdefault_unread),
        YTFriend(R.drawable.nbb_ytdefault_unread),
        YT_FRIEND(R.drawable.nbb_ytdefault_unread),
        YTChat(R.drawable.nbb_ytdefault_unread),
        YT_CHAT(R.drawable.nbb_ytdefault_unread),
        YTLike(R.drawable.nbb_ytdefault_unread),
        YT_LIKE(R.drawable.nbb_ytdefault_unread),
        YTEvent(R.drawable.nbb_ytdefault_unread),
        YT_EVENT(R.drawable.nbb_ytdefault_unread),
        YTStatus(R.drawable.nbb_ytdefault_unread),
        YT_STATUS(R.drawable.nbb_ytdefault_unread),
        YTComment(R.drawable.nbb_ytdefault_unread),
        YT_COMMENT(R.drawable.nbb_ytdefault_unread),
        YTSearch(R.drawable.nbb_ytsearch_unread),
        YT_SEARCH(R.drawable.nbb_ytsearch_unread),
        YTGroup(R.drawable.nbb_ytdefault_unread),
        YT_GROUP(R.drawable.nbb_ytdefault_unread),
        YTForward(R.drawable.nbb_ytdefault_unread),
        YT_FORWARD(R.drawable.nbb_ytdefault_unread),
        YTWebMail(R.drawable.nbb_ytdefault_unread),
        YT_WEB_MAIL(R.drawable.nbb_ytdefault_unread),
        YTMedia(R.drawable.nbb_ytdefault_unread),
        YT_MEDIA(R.drawable.nbb_ytdefault_unread),
        /**
         * Only Chat has its own drawable in this family.
         */
        AOWall(R.drawable.nbb_aodefault_unread),
        AO_WALL(R.drawable.nbb_aodefault_unread),
        AOFriend(R.drawable.nbb_aodefault_unread),
        AO_FRIEND(R.drawable.nbb_aodefault_unread),
        AOChat(R.drawable.nbb_aochat_unread),
        AO_CHAT(R.drawable.nbb_aochat_unread),
        AOLike(R.drawable.nbb_aodefault_unread),
        AO_LIKE(R.drawable.nbb_aodefault_unread),
        AOEvent(R.drawable.nbb_aodefault_unread),
        AO_EVENT(R.drawable.nbb_aodefault_unread),
        AOStatus(R.drawable.nbb_aodefault_unread),
        AO_STATUS(R.drawable.nbb_aodefault_unread),
        AOComment(R.drawable.nbb_aodefault_unread),
        AO_COMMENT(R.drawable.nbb_aodefault_unread),
        AOSearch(R.drawable.nbb_aodefault_unread),
        AO_SEARCH(R.drawable.nbb_aodefault_unread),
        AOGroup(R.drawable.nbb_aodefault_unread),
        AO_GROUP(R.drawable.nbb_aodefault_unread),
        AOForward(R.drawable.nbb_aodefault_unread),
        AO_FORWARD(R.drawable.nbb_aodefault_unread),
        AOWebMail(R.drawable.nbb_aodefault_unread),
        AO_WEB_MAIL(R.drawable.nbb_aodefault_unread),
        AOMedia(R.drawable.nbb_aodefault_unread),
        AO_MEDIA(R.drawable.nbb_aodefault_unread),
        /**
         * Only Search has its own drawable in this family.
         */
        WIWall(R.drawable.nbb_widefault_unread),
        WI_WALL(R.drawable.nbb_widefault_unread),
        WIFriend(R.drawable.nbb_widefault_unread),
        WI_FRIEND(R.drawable.nbb_widefault_unread),
        WIChat(R.drawable.nbb_widefault_unread),
        WI_CHAT(R.drawable.nbb_widefault_unread),
        WILike(R.drawable.nbb_widefault_unread),
        WI_LIKE(R.drawable.nbb_widefault_unread),
        WIEvent(R.drawable.nbb_widefault_unread),
        WI_EVENT(R.drawable.nbb_widefault_unread),
        WIStatus(R.drawable.nbb_widefault_unread),
        WI_STATUS(R.drawable.nbb_widefault_unread),
        WIComment(R.drawable.nbb_widefault_unread),
        WI_COMMENT(R.drawable.nbb_widefault_unread),
        WISearch(R.drawable.nbb_wisearch_unread),
        WI_SEARCH(R.drawable.nbb_wisearch_unread),
        WIGroup(R.drawable.nbb_widefault_unread),
        WI_GROUP(R.drawable.nbb_widefault_unread),
        WIForward(R.drawable.nbb_widefault_unread),
        WI_FORWARD(R.drawable.nbb_widefault_unread),
        WIWebMail(R.drawable.nbb_widefault_unread),
        WI_WEB_MAIL(R.drawable.nbb_widefault_unread),
        WIMedia(R.drawable.nbb_widefault_unread),
        WI_MEDIA(R.drawable.nbb_widefault_unread),
        /**
         * Chat and Search have their own drawables here, and everything else uses the default.
         */
        MSWall(R.drawable.nbb_msdefault_unread),
        MS_WALL(R.drawable.nbb_msdefault_unread),
        MSFriend(R.drawable.nbb_msdefault_unread),
        MS_FRIEND(R.drawable.nbb_msdefault_unread),
        MSChat(R.drawable.nbb_mschat_unread),
        MS_CHAT(R.drawable.nbb_mschat_unread),
        MSLike(R.drawable.nbb_msdefault_unread),
        MS_LIKE(R.drawable.nbb_msdefault_unread),
        MSEvent(R.drawable.nbb_msdefault_unread),
        MS_EVENT(R.drawable.nbb_msdefault_unread),
        MSStatus(R.drawable.nbb_msdefault_unread),
        MS_STATUS(R.drawable.nbb_msdefault_unread),
        MSComment(R.drawable.nbb_msdefault_unread),
        MS_COMMENT(R.drawable.nbb_msdefault_unread),
        MSSearch(R.drawable.nbb_mssearch_unread),
        MS_SEARCH(R.drawable.nbb_mssearch_unread),
        MSGroup(R.drawable.nbb_msdefault_unread),
        MS_GROUP(R.drawable.nbb_msdefault_unread),
        MSForward(R.drawable.nbb_msdefault_unread),
        MS_FORWARD(R.drawable.nbb_msdefault_unread),
        MSWebMail(R.drawable.nbb_msdefault_unread),
        MS_WEB_MAIL(R.drawable.nbb_msdefault_unread),
        MSMedia(R.drawable.nbb_msdefault_unread),
        MS_MEDIA(R.drawable.nbb_msdefault_unread),
        /**
         * The next kinds come in pairs of spellings but are single kinds, not full families of
         * eleven.
         */
        BLMBMessage(R.drawable.messages_blmb),
        BLMB_MESSAGE(R.drawable.messages_blmb),
        GBSItemType(R.drawable.mail_unread_notes),
        GBS_ITEM_TYPE(R.drawable.mail_unread_notes),
        INWall(R.drawable.inmedia_unread),
        IN_WALL(R.drawable.inmedia_unread),
        FLWall(R.drawable.fldrflickr),
        FL_WALL(R.drawable.fldrflickr),
        PIWall(R.drawable.pidefault_unread),
        PI_WALL(R.drawable.pidefault_unread),

        //ATT types
        ATTSMS(R.drawable.att_sms),
        /**
         * ATTSMS and ATTMMS have no underscore twin, so only these exact spellings match.
         */
        ATTMMS(R.drawable.att_mms),

        /**
         * These complete the FL, IN and PI families that start with their Wall constants above.
         * Every kind in each family maps to one drawable.
         */
        FLFriend(R.drawable.fldrflickr),
        FL_FRIEND(R.drawable.fldrflickr),
        FLChat(R.drawable.fldrflickr),
        FL_CHAT(R.drawable.fldrflickr),
        FLLike(R.drawable.fldrflickr),
        FL_LIKE(R.drawable.fldrflickr),
        FLEvent(R.drawable.fldrflickr),
        FL_EVENT(R.drawable.fldrflickr),
        FLStatus(R.drawable.fldrflickr),
        FL_STATUS(R.drawable.fldrflickr),
        FLComment(R.drawable.fldrflickr),
        FL_COMMENT(R.drawable.fldrflickr),
        FLSearch(R.drawable.fldrflickr),
        FL_SEARCH(R.drawable.fldrflickr),
        FLGroup(R.drawable.fldrflickr),
        FL_GROUP(R.drawable.fldrflickr),
        FLForward(R.drawable.fldrflickr),
        FL_FORWARD(R.drawable.fldrflickr),
        FLMedia(R.drawable.fldrflickr),
        FL_MEDIA(R.drawable.fldrflickr),
        FLWebMail(R.drawable.fldrflickr),
        FL_WEB_MAIL(R.drawable.fldrflickr),

        INFriend(R.drawable.inmedia_unread),
        IN_FRIEND(R.drawable.inmedia_unread),
        INChat(R.drawable.inmedia_unread),
        IN_CHAT(R.drawable.inmedia_unread),
        INLike(R.drawable.inmedia_unread),
        IN_LIKE(R.drawable.inmedia_unread),
        INEvent(R.drawable.inmedia_unread),
        IN_EVENT(R.drawable.inmedia_unread),
        INStatus(R.drawable.inmedia_unread),
        IN_STATUS(R.drawable.inmedia_unread),
        INComment(R.drawable.inmedia_unread),
        IN_COMMENT(R.drawable.inmedia_unread),
        INSearch(R.drawable.inmedia_unread),
        IN_SEARCH(R.drawable.inmedia_unread),
        INGroup(R.drawable.inmedia_unread),
        IN_GROUP(R.drawable.inmedia_unread),
        INForward(R.drawable.inmedia_unread),
        IN_FORWARD(R.drawable.inmedia_unread),
        INMedia(R.drawable.inmedia_unread),
        IN_MEDIA(R.drawable.inmedia_unread),
        INWebMail(R.drawable.inmedia_unread),
        IN_WEB_MAIL(R.drawable.inmedia_unread),

        PIFriend(R.drawable.pidefault_unread),
        PI_FRIEND(R.drawable.pidefault_unread),
        PIChat(R.drawable.pidefault_unread),
        PI_CHAT(R.drawable.pidefault_unread),
        PILike(R.drawable.pidefault_unread),
        PI_LIKE(R.drawable.pidefault_unread),
        PIEvent(R.drawable.pidefault_unread),
        PI_EVENT(R.drawable.pidefault_unread),
        PIStatus(R.drawable.pidefault_unread),
        PI_STATUS(R.drawable.pidefault_unread),
        PIComment(R.drawable.pidefault_unread),
        PI_COMMENT(R.drawable.pidefault_unread),
        PISearch(R.drawable.pidefault_unread),
        PI_SEARCH(R.drawable.pidefault_unread),
        PIGroup(R.drawable.pidefault_unread),
        PI_GROUP(R.drawable.pidefault_unread),
        PIForward(R.drawable.pidefault_unread),
        PI_FORWARD(R.drawable.pidefault_unread),
        PIMedia(R.drawable.pidefault_unread),
        PI_MEDIA(R.drawable.pidefault_unread),
        PIWebMail(R.drawable.pidefault_unread),
        PI_WEB_MAIL(R.drawable.pidefault_unread),

        /**
         * Every VI kind, in both spellings, maps to the same single drawable.
         */
        VIWall(R.drawable.videfault_unread),
        VI_WALL(R.drawable.videfault_unread),
        VIFriend(R.drawable.videfault_unread),
        VI_FRIEND(R.drawable.videfault_unread),
        VIChat(R.drawable.videfault_unread),
        VI_CHAT(R.drawable.videfault_unread),
        VILike(R.drawable.videfault_unread),
        VI_LIKE(R.drawable.videfault_unread),
        VIEvent(R.drawable.videfault_unread),
        VI_EVENT(R.drawable.videfault_unread),
        VIStatus(R.drawable.videfault_unread),
        VI_STATUS(R.drawable.videfault_unread),
        VIComment(R.drawable.videfault_unread),
        VI_COMMENT(R.drawable.videfault_unread),
        VISearch(R.drawable.videfault_unread),
        VI_SEARCH(R.drawable.videfault_unread),
        VIGroup(R.drawable.videfault_unread),
        VI_GROUP(R.drawable.videfault_unread),
        VIForward(R.drawable.videfault_unread),
        VI_FORWARD(R.drawable.videfault_unread),
        VIMedia(R.drawable.videfault_unread),
        VI_MEDIA(R.drawable.videfault_unread),
        VIWebMail(R.drawable.videfault_unread),
        VI_WEB_MAIL(R.drawable.videfault_unread),

        /**
         * UMLSMS has only this spelling, while the phone call kind has both.
         */
        UMLSMS(R.drawable.uml_sms),
        UMLPhoneCall(R.drawable.uml_pc),
        UML_PHONE_CALL(R.drawable.uml_pc),
        /**
         * The TM kinds are upper case only, with no underscore forms, so mixed-case input returns
         * null.
         */
        TMSMS(R.drawable.tm_sms),
        TMMMS(R.drawable.tm_mms),
        TMAPP(R.drawable.tm_app),
        TMCALL(R.drawable.tm_call),
        TMEMAIL(R.drawable.tm_email),
        TMFAX(R.drawable.tm_fax),
        TMVOICE(R.drawable.tm_voice),

        //GWMSGR
        GWMSGR2Way(R.drawable.retain_2_way_convo_icon_16_),
        /**
         * The GWMSGR kinds exist in a single camel spelling, including GWMSGR2Way with its digit,
         * and have no upper snake twins.
         */
        GWMSGRGroup(R.drawable.retain_group_convo_icon_16_),
        GWMSGRChat(R.drawable.retain_chat_item_icon_16_),
        GWMSGRBroadCast(R.drawable.retain_broadcast_icon_16_),
        GWMSGRSystemBC(R.drawable.retain_system_broadcast_icon_16_),
        GWMSGRNotification(R.drawable.retain_notification_icon_16_),

        //ionLake RCM
        ILMRCMessage(R.drawable.ionlake_message),
        //Social networks
        WhatsAppMessage(R.drawable.fldr_whatsapp),
        /**
         * The Message-suffixed constants from here to the end also have one spelling each. A
         * subType must match these names letter for letter.
         */
        WeChatMessage(R.drawable.fldr_wechat),
        LinkedInMessage(R.drawable.fldr_linkedin),
        FacebookMessage(R.drawable.fldr_facebook),
        InstagramMessage(R.drawable.fldr_instagram),
        TwitterMessage(R.drawable.fldr_twitter),
        SharePointMessage(R.drawable.sharepoint_message),
        /**
         * The semicolon ends the constant list. Any new constant has to be added before it.
         */
        SkypeMessage(R.drawable.skype_message);


        /**
         * Final and set once by a constructor. Every constant listed above supplies its own value.
         */
        private final Integer iconResId;

        /**
         * Receives a compile-time R.drawable int, which is boxed into the Integer field.
         */
        private MessageSubType(Integer iconResId) {
            this.iconResId = iconResId;
        }

        /**
         * A constant declared without arguments would get R.drawable.default_mess through this
         * constructor.
         */
        private MessageSubType() {
            this.iconResId = R.drawable.default_mess;
        }

        /**
         * Returns the stored drawable id unchanged, and getMessageTypeIcon passes it straight to
         * its caller.
         */
        public Integer getIcon() {
            return this.iconResId;
        }

        /**
         * Returns the constant's declared name, the same string valueOf accepts, so toString
         * followed by valueOf gives back the same constant.
         */
        @Override
        public String toString() {
            return name();
        }
    }
}
