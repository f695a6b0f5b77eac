/*
 * Holds one folder of a nested folder tree as read from JSON with Gson, and turns the folder's
 * subtype text into a fixed icon choice. Gson fills subFolders with child FolderModel objects, and
 * each child can hold its own subFolders, so one parse yields the whole tree. The name and subType
 * fields are inherited from DefaultFolderModel. compareTo orders folders by that name, and
 * getFolderType looks subType up in the FolderSubType enum. Each constant carries the R.drawable
 * values set by its constructor and hands them back through its three icon getters.
 */
package com.dorroren.retain2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorroren.retain2.R;

import java.util.List;

/**
 * A tree node: the inherited fields describe this folder and subFolders links to its children.
 * Implementing Comparable lets a List<FolderModel>, such as a subFolders list, be ordered with
 * Collections.sort or List.sort without a separate comparator.
 */
public class FolderModel extends DefaultFolderModel implements Comparable<FolderModel>{
    
    @SerializedName(value = "subFolders", alternate = {"subFolder"})
    @Expose
    private List<FolderModel> subFolders;
    
    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it change this
     * folder's children. It can be null, as noted on the field, so callers that walk the tree must
     * check before iterating.
     */
    public List<FolderModel> getSubFolders() {
        return subFolders;
    }
    
    /**
     * Stores the caller's list reference as is, with no copy and no null check. Passing null
     * clears the children, and later changes the caller makes to the list show up in this folder.
     */
    public void setSubFolders(List<FolderModel> subFolders) {
        this.subFolders = subFolders;
    }

    /**
     * Compares only the names, delegating to the compareTo of the name field's own type, so two
     * folders with equal names compare as 0 whatever their other fields hold. A null this.name, or
     * a null argument, ends in a NullPointerException before any result is returned, so a list
     * must hold no such folders before it is sorted by this method.
     */
    @Override
    public int compareTo(FolderModel genericFolder) {
        return this.name.compareTo(genericFolder.getName());
    }
    
    /**
     * Fixed set of folder subtypes, each tied to the R.drawable value passed in its declaration.
     * getFolderType finds a constant by exact name, so the constant names double as the accepted
     * subType strings. Several different subtypes share one drawable, so an icon value alone
     * cannot tell which constant produced it.
     */
    public enum FolderSubType {
        /**
         * Most subtypes appear twice, once in CamelCase and once in upper case with underscores,
         * and both spellings take the same drawable. Either spelling in subType therefore resolves
         * to a constant with the same icons. For example, Empty and EMPTY both give fl_fldr, but
         * they remain two distinct constants and do not compare equal.
         */
        Empty(R.drawable.fl_fldr),
        EMPTY(R.drawable.fl_fldr),
        ArchiveFolderRoot(R.drawable.fl_fldr),
        ARCHIVE_FOLDER_ROOT(R.drawable.fl_fldr),
        BESGroupChatFolder(R.drawable.fldr_chats),
        BES_GROUP_CHAT_FOLDER(R.drawable.fldr_chats),
        BESGroupEventsFolder(R.drawable.fldr_events),
        BES_GROUP_EVENTS_FOLDER(R.drawable.fldr_events),
        BESGroupFolder(R.drawable.fldr_group),
        BES_GROUP_FOLDER(R.drawable.fldr_group),
        BESGroupListFolder(R.drawable.fldr_lists),
        BES_GROUP_LIST_FOLDER(R.drawable.fldr_lists),
        BESGroupPictureFolder(R.drawable.fldr_pictures),
        BES_GROUP_PICTURE_FOLDER(R.drawable.fldr_pictures),
        /**
         * In this upper-case spelling the first two letter groups stay joined, with no underscore
         * between them, before _ROOT_FOLDER. A subType string must match it exactly as written, so
         * a value that splits those groups with an underscore matches nothing and getFolderType
         * returns null. The same joined form recurs in the next two pairs.
         */
        BESMMSRootFolder(R.drawable.fldr_mms),
        BESMMS_ROOT_FOLDER(R.drawable.fldr_mms),
        BESMsgRootFolder(R.drawable.fldr_msg),
        BES_MSG_ROOT_FOLDER(R.drawable.fldr_msg),
        BESPINRootFolder(R.drawable.fldr_pin),
        BESPIN_ROOT_FOLDER(R.drawable.fldr_pin),
        BESPhoneCallRootFolder(R.drawable.fldr_pc),
        BES_PHONE_CALL_ROOT_FOLDER(R.drawable.fldr_pc),
        BESRootFolder(R.drawable.fldr_logo_bes),
        BES_ROOT_FOLDER(R.drawable.fldr_logo_bes),
        BESSMSRootFolder(R.drawable.fldr_sms),
        BESSMS_ROOT_FOLDER(R.drawable.fldr_sms),
        /**
         * Cabinet and Calendar each get their own drawable, unlike Contacts and Documents further
         * down, which fall back to the plain fl_fldr shared by many general subtypes.
         */
        Cabinet(R.drawable.fl_cbnt),
        CABINET(R.drawable.fl_cbnt),
        Calendar(R.drawable.calendar_16),
        CALENDAR(R.drawable.calendar_16),
        Checklist(R.drawable.fl_checklist),
        CHECKLIST(R.drawable.fl_checklist),
        Contacts(R.drawable.fl_fldr),
        CONTACTS(R.drawable.fl_fldr),
        /**
         * The corrupt-container pair maps to fl_fldr_health, a drawable no other constant in the
         * list uses, so this subtype is the only one shown with that icon.
         */
        CorruptContainer(R.drawable.fl_fldr_health),
        CORRUPT_CONTAINER(R.drawable.fl_fldr_health),
        
        Documents(R.drawable.fl_fldr),
        DOCUMENTS(R.drawable.fl_fldr),
        
        Draft(R.drawable.fl_wip),
        DRAFT(R.drawable.fl_wip),
        
        FaceBookRoot(R.drawable.rootfldrfb),
        FACE_BOOK_ROOT(R.drawable.rootfldrfb),
        FBChatContainer(R.drawable.fldrfb),
        FB_CHAT_CONTAINER(R.drawable.fldrfb),
        FBEventContainer(R.drawable.fldrfb),
        FB_EVENT_CONTAINER(R.drawable.fldrfb),
        FBFriendContainer(R.drawable.fldrfb),
        FB_FRIEND_CONTAINER(R.drawable.fldrfb),
        FBLikeContainer(R.drawable.fldrfb),
        FB_LIKE_CONTAINER(R.drawable.fldrfb),
        FBMediaContainer(R.drawable.fldrfb),
        FB_MEDIA_CONTAINER(R.drawable.fldrfb),
        /**
         * FBPH has only this one spelling, with no underscore form next to it. Only the exact text
         * FBPH resolves, and it shares fldrfb with the other containers in this group.
         */
        FBPH(R.drawable.fldrfb),
        FBStatusContainer(R.drawable.fldrfb),
        FB_STATUS_CONTAINER(R.drawable.fldrfb),
        FBWallContainer(R.drawable.fldrfb),
        FB_WALL_CONTAINER(R.drawable.fldrfb),
        FacebookContainer(R.drawable.fldrfb),
        FACEBOOK_CONTAINER(R.drawable.fldrfb),
        FBPageRatingContainer(R.drawable.fldrfb),
        FB_PAGE_RATING_CONTAINER(R.drawable.fldrfb),        
        
        /**
         * Of these three-word container names, only the mail container and the mail root share
         * fl_mlbx, the drawable the Mailbox pair also uses. The calendar and task containers each
         * get their own.
         */
        GCalendarContainer(R.drawable.fl_cal),
        G_CALENDAR_CONTAINER(R.drawable.fl_cal),
        GMailContainer(R.drawable.fl_mlbx),   
        G_MAIL_CONTAINER(R.drawable.fl_mlbx),
        GMailRoot(R.drawable.fl_mlbx),        
        G_MAIL_ROOT(R.drawable.fl_mlbx),
        GTaskContainer(R.drawable.fl_task),
        G_TASK_CONTAINER(R.drawable.fl_task),
        
        /**
         * IMAP, and RSS below, are single constants: their names are already all upper case, so
         * one spelling serves both styles. The lookup is still case-sensitive, so lower-case text
         * does not find them.
         */
        IMAP(R.drawable.fl_fldr),
        
        /**
         * The journaling container and journaling root share one drawable, so a root and its child
         * containers look alike in this group.
         */
        JournalingMailboxContainer(R.drawable.fldr_journal),
        JOURNALING_MAILBOX_CONTAINER(R.drawable.fldr_journal),
        JournalingMailboxRoot(R.drawable.fldr_journal),
        JOURNALING_MAILBOX_ROOT(R.drawable.fldr_journal),
        JunkMail(R.drawable.fl_junk),
        JUNK_MAIL(R.drawable.fl_junk),
        
        /**
         * Here the root and its containers use different drawables, rootfldrlinkedin for the root
         * pair and fldrlinkedin for the containers. The same root-versus-container split is used
         * by the other groups whose root drawable names start with rootfldr.
         */
        LinkedInContainer(R.drawable.fldrlinkedin),
        LINKED_IN_CONTAINER(R.drawable.fldrlinkedin),
        LinkedInRoot(R.drawable.rootfldrlinkedin),  
        LINKED_IN_ROOT(R.drawable.rootfldrlinkedin),        
        
        /**
         * These constants are distinct from the longer-named pairs earlier in the list, yet some
         * share a drawable with them. For instance, MMSRootFolder and an earlier root constant
         * both give fldr_mms, so the icon does not show which of the two was matched.
         */
        MMSRootFolder(R.drawable.fldr_mms),
        MMS_ROOT_FOLDER(R.drawable.fldr_mms),
        Mailbox(R.drawable.fl_mlbx),
        MAILBOX(R.drawable.fl_mlbx),
        ManagedFolderRoot(R.drawable.fl_fldr),
        MANAGED_FOLDER_ROOT(R.drawable.fl_fldr),
        MobileRootFolder(R.drawable.fldr_logo_android),
        MOBILE_ROOT_FOLDER(R.drawable.fldr_logo_android),
        
        NNTPNewsGroup(R.drawable.fl_fldr),
        NNTP_NEWS_GROUP(R.drawable.fl_fldr),
        NNTPServer(R.drawable.fl_fldr),
        NNTP_SERVER(R.drawable.fl_fldr),
        Normal(R.drawable.fl_fldr),
        NORMAL(R.drawable.fl_fldr),
        Notes(R.drawable.fldr_notes),
        NOTES(R.drawable.fldr_notes),
        
        PersonalFolder(R.drawable.fl_fldr),
        PERSONAL_FOLDER(R.drawable.fl_fldr),
        /**
         * The phone-call and SMS root pairs in this section use the fldr_pc_mobile and
         * fldr_sms_mobile drawables. Those differ from fldr_pc and fldr_sms, which the earlier
         * similarly named constants use.
         */
        PhoneCallRootFolder(R.drawable.fldr_pc_mobile),
        PHONE_CALL_ROOT_FOLDER(R.drawable.fldr_pc_mobile),
        PublicFolderRoot(R.drawable.publicfolder),
        PUBLIC_FOLDER_ROOT(R.drawable.publicfolder),
        
        Query(R.drawable.fl_query),
        QUERY(R.drawable.fl_query),
        
        RSS(R.drawable.fl_fldr),
        RecoverItemsRoot(R.drawable.fl_fldr),
        RECOVER_ITEMS_ROOT(R.drawable.fl_fldr),
        /**
         * Root and ROOT are the only constants mapped to the home drawable.
         */
        Root(R.drawable.home),
        ROOT(R.drawable.home),
        
        SMSRootFolder(R.drawable.fldr_sms_mobile),
        SMS_ROOT_FOLDER(R.drawable.fldr_sms_mobile),
        SameTimeContainer(R.drawable.sametime_icon_16_16),
        SAME_TIME_CONTAINER(R.drawable.sametime_icon_16_16),
        SameTimeRoot(R.drawable.sametime_icon_16_16),
        SAME_TIME_ROOT(R.drawable.sametime_icon_16_16),
        /**
         * SentItems maps to fl_outbox, and Trash and JunkMail each have their own drawable, while
         * Subscribe falls back to the shared fl_fldr.
         */
        SentItems(R.drawable.fl_outbox),
        SENT_ITEMS(R.drawable.fl_outbox),
        Subscribe(R.drawable.fl_fldr),
        SUBSCRIBE(R.drawable.fl_fldr),
        
        Task(R.drawable.fldr_tasks),
        TASK(R.drawable.fldr_tasks),
        Trash(R.drawable.fl_trash),
        TRASH(R.drawable.fl_trash),
        TweetContainer(R.drawable.fldrtwitter),
        TWEET_CONTAINER(R.drawable.fldrtwitter),
        TweetDMContainer(R.drawable.fldrtwitter),
        TWEET_DM_CONTAINER(R.drawable.fldrtwitter),
        TwitterRoot(R.drawable.rootfldrtwitter),
        TWITTER_ROOT(R.drawable.rootfldrtwitter),
      
        Unknown(R.drawable.fl_fldr),
        UNKNOWN(R.drawable.fl_fldr),
        UserContacts(R.drawable.fldr_contacts),
        USER_CONTACTS(R.drawable.fldr_contacts),
        
        /**
         * From here to the end of the list, constants mostly come in per-source groups: a root
         * folder pair, followed by container pairs for wall, friend, chat, like, event, status,
         * comment, search, group, forward and web mail. Some groups also have a media container.
         */
        BBMProtectedRootFolder(R.drawable.fldr_logo_bes),
        BBM_PROTECTED_ROOT_FOLDER(R.drawable.fldr_logo_bes),
        CellTrustRootFolder(R.drawable.celltrust_fldr_logo),
        CELL_TRUST_ROOT_FOLDER(R.drawable.celltrust_fldr_logo),
        CTSMSFolder(R.drawable.fldr_sms_celltrust),
        CTSMS_FOLDER(R.drawable.fldr_sms_celltrust),
        CTPhoneCallFolder(R.drawable.fldr_pc_celltrust),
        CT_PHONE_CALL_FOLDER(R.drawable.fldr_pc_celltrust),
        Twitter2RootFolder(R.drawable.rootfldrtwitter),
        TWITTER_2_ROOT_FOLDER(R.drawable.rootfldrtwitter),
        /**
         * In this group, the wall, status and web-mail containers use fldrtweet while the other
         * containers use fldrtwitter. Within one group, the container kind can therefore change
         * the drawable.
         */
        TWWallContainer(R.drawable.fldrtweet),
        TW_WALL_CONTAINER(R.drawable.fldrtweet),
        TWFriendContainer(R.drawable.fldrtwitter),
        TW_FRIEND_CONTAINER(R.drawable.fldrtwitter),
        TWChatContainer(R.drawable.fldrtwitter),
        TW_CHAT_CONTAINER(R.drawable.fldrtwitter),
        TWLikeContainer(R.drawable.fldrtwitter),
        TW_LIKE_CONTAINER(R.drawable.fldrtwitter),
        TWEventContainer(R.drawable.fldrtwitter),
        TW_EVENT_CONTAINER(R.drawable.fldrtwitter),
        TWStatusContainer(R.drawable.fldrtweet),
        TW_STATUS_CONTAINER(R.drawable.fldrtweet),
        TWCommentContainer(R.drawable.fldrtwitter),
        TW_COMMENT_CONTAINER(R.drawable.fldrtwitter),
        TWSearchContainer(R.drawable.fldrtwitter),
        TW_SEARCH_CONTAINER(R.drawable.fldrtwitter),
        TWGroupContainer(R.drawable.fldrtwitter),
        TW_GROUP_CONTAINER(R.drawable.fldrtwitter),
        TWForwardContainer(R.drawable.fldrtwitter),
        TW_FORWARD_CONTAINER(R.drawable.fldrtwitter),
        TWWebMailContainer(R.drawable.fldrtweet),
        TW_WEB_MAIL_CONTAINER(R.drawable.fldrtweet),
        LinkedInRootFolder(R.drawable.rootfldrlinkedin),
        LINKED_IN_ROOT_FOLDER(R.drawable.rootfldrlinkedin),
        LIWallContainer(R.drawable.fldrlinkedin),
        LI_WALL_CONTAINER(R.drawable.fldrlinkedin),
        LIFriendContainer(R.drawable.fldrlinkedin),
        LI_FRIEND_CONTAINER(R.drawable.fldrlinkedin),
        LIChatContainer(R.drawable.fldrlinkedin),
        LI_CHAT_CONTAINER(R.drawable.fldrlinkedin),
        LILikeContainer(R.drawable.fldrlinkedin),
        LI_LIKE_CONTAINER(R.drawable.fldrlinkedin),
        LIEventContainer(R.drawable.fldrlinkedin),
        LI_EVENT_CONTAINER(R.drawable.fldrlinkedin),
        LIStatusContainer(R.drawable.fldrlinkedin),
        LI_STATUS_CONTAINER(R.drawable.fldrlinkedin),
        LICommentContainer(R.drawable.fldrlinkedin),
        LI_COMMENT_CONTAINER(R.drawable.fldrlinkedin),
        LISearchContainer(R.drawable.fldrlinkedin),
        LI_SEARCH_CONTAINER(R.drawable.fldrlinkedin),
        LIGroupContainer(R.drawable.fldrlinkedin),
        LI_GROUP_CONTAINER(R.drawable.fldrlinkedin),
        LIForwardContainer(R.drawable.fldrlinkedin),
        LI_FORWARD_CONTAINER(R.drawable.fldrlinkedin),
        LIWebMailContainer(R.drawable.fldrlinkedin),
        LI_WEB_MAIL_CONTAINER(R.drawable.fldrlinkedin),
        YammerRootFolder(R.drawable.rootfldryammer),
        YAMMER_ROOT_FOLDER(R.drawable.rootfldryammer),
        YMWallContainer(R.drawable.fldryammer),
        YM_WALL_CONTAINER(R.drawable.fldryammer),
        YMFriendContainer(R.drawable.fldryammer),
        YM_FRIEND_CONTAINER(R.drawable.fldryammer),
        /**
         * In this group, the chat, like and comment containers use fldryammerchat while the rest
         * use fldryammer. The exceptions differ from group to group, so each pair has to be
         * checked on its own rather than copied from a neighbour.
         */
        YMChatContainer(R.drawable.fldryammerchat),
        YM_CHAT_CONTAINER(R.drawable.fldryammerchat),
        YMLikeContainer(R.drawable.fldryammerchat),
        YM_LIKE_CONTAINER(R.drawable.fldryammerchat),
        YMEventContainer(R.drawable.fldryammer),
        YM_EVENT_CONTAINER(R.drawable.fldryammer),
        YMStatusContainer(R.drawable.fldryammer),
        YM_STATUS_CONTAINER(R.drawable.fldryammer),
        YMCommentContainer(R.drawable.fldryammerchat),
        YM_COMMENT_CONTAINER(R.drawable.fldryammerchat),
        YMSearchContainer(R.drawable.fldryammer),
        YM_SEARCH_CONTAINER(R.drawable.fldryammer),
        YMGroupContainer(R.drawable.fldryammer),
        YM_GROUP_CONTAINER(R.drawable.fldryammer),
        YMForwardContainer(R.drawable.fldryammer),
        YM_FORWARD_CONTAINER(R.drawable.fldryammer),
        YMWebMailContainer(R.drawable.fldryammer),
        YM_WEB_MAIL_CONTAINER(R.drawable.fldryammer),
        GoogleRootFolder(R.drawable.rootfldrgoogle),
        GOOGLE_ROOT_FOLDER(R.drawable.rootfldrgoogle),
        GGWallContainer(R.drawable.fldrgoogle),
        GG_WALL_CONTAINER(R.drawable.fldrgoogle),
        GGFriendContainer(R.drawable.fldrgoogle),
        GG_FRIEND_CONTAINER(R.drawable.fldrgoogle),
        /**
         * Here chat, search and web mail each take their own drawable, and the other containers
         * share fldrgoogle.
         */
        GGChatContainer(R.drawable.fldrgooglechat),
        GG_CHAT_CONTAINER(R.drawable.fldrgooglechat),
        GGLikeContainer(R.drawable.fldrgoogle),
        GG_LIKE_CONTAINER(R.drawable.fldrgoogle),
        GGEventContainer(R.drawable.fldrgoogle),
        GG_EVENT_CONTAINER(R.drawable.fldrgoogle),
        GGStatusContainer(R.drawable.fldrgoogle),
        GG_STATUS_CONTAINER(R.drawable.fldrgoogle),
        GGCommentContainer(R.drawable.fldrgoogle),
        GG_COMMENT_CONTAINER(R.drawable.fldrgoogle),
        GGSearchContainer(R.drawable.fldrgooglesearch),
        GG_SEARCH_CONTAINER(R.drawable.fldrgooglesearch),
        GGGroupContainer(R.drawable.fldrgoogle),
        GG_GROUP_CONTAINER(R.drawable.fldrgoogle),
        GGForwardContainer(R.drawable.fldrgoogle),
        GG_FORWARD_CONTAINER(R.drawable.fldrgoogle),
        GGWebMailContainer(R.drawable.fldrgooglewebmail),
        GG_WEB_MAIL_CONTAINER(R.drawable.fldrgooglewebmail),
        YahooRootFolder(R.drawable.rootfldryahoo),
        YAHOO_ROOT_FOLDER(R.drawable.rootfldryahoo),
        YAWallContainer(R.drawable.fldryahoo),
        YA_WALL_CONTAINER(R.drawable.fldryahoo),
        YAFriendContainer(R.drawable.fldryahoo),
        YA_FRIEND_CONTAINER(R.drawable.fldryahoo),
        YAChatContainer(R.drawable.fldryahoochat),
        YA_CHAT_CONTAINER(R.drawable.fldryahoochat),
        YALikeContainer(R.drawable.fldryahoo),
        YA_LIKE_CONTAINER(R.drawable.fldryahoo),
        YAEventContainer(R.drawable.fldryahoo),
        YA_EVENT_CONTAINER(R.drawable.fldryahoo),
        YAStatusContainer(R.drawable.fldryahoo),
        YA_STATUS_CONTAINER(R.drawable.fldryahoo),
        YACommentContainer(R.drawable.fldryahoo),
        YA_COMMENT_CONTAINER(R.drawable.fldryahoo),
        /**
         * In this group only the chat and search containers differ from the shared fldryahoo
         * drawable.
         */
        YASearchContainer(R.drawable.fldryahoosearch),
        YA_SEARCH_CONTAINER(R.drawable.fldryahoosearch),
        YAGroupContainer(R.drawable.fldryahoo),
        YA_GROUP_CONTAINER(R.drawable.fldryahoo),
        YAForwardContainer(R.drawable.fldryahoo),
        YA_FORWARD_CONTAINER(R.drawable.fldryahoo),
        YAWebMailContainer(R.drawable.fldryahoo),
        YA_WEB_MAIL_CONTAINER(R.drawable.fldryahoo),
        YouTubeRootFolder(R.drawable.rootfldryoutube),
        YOU_TUBE_ROOT_FOLDER(R.drawable.rootfldryoutube),
        YTWallContainer(R.drawable.fldryoutube),
        YT_WALL_CONTAINER(R.drawable.fldryoutube),
        YTFriendContainer(R.drawable.fldryoutube),
        YT_FRIEND_CONTAINER(R.drawable.fldryoutube),
        YTChatContainer(R.drawable.fldryoutube),
        YT_CHAT_CONTAINER(R.drawable.fldryoutube),
        YTLikeContainer(R.drawable.fldryoutube),
        YT_LIKE_CONTAINER(R.drawable.fldryoutube),
        YTEventContainer(R.drawable.fldryoutube),
        YT_EVENT_CONTAINER(R.drawable.fldryoutube),
        YTStatusContainer(R.drawable.fldryoutube),
        YT_STATUS_CONTAINER(R.drawable.fldryoutube),
        YTCommentContainer(R.drawable.fldryoutube),
        YT_COMMENT_CONTAINER(R.drawable.fldryoutube),
        YTSearchContainer(R.drawable.fldryoutube),
        YT_SEARCH_CONTAINER(R.drawable.fldryoutube),
        YTGroupContainer(R.drawable.fldryoutube),
        YT_GROUP_CONTAINER(R.drawable.fldryoutube),
        YTForwardContainer(R.drawable.fldryoutube),
        YT_FORWARD_CONTAINER(R.drawable.fldryoutube),
        YTWebMailContainer(R.drawable.fldryoutube),
        YT_WEB_MAIL_CONTAINER(R.drawable.fldryoutube),
        YTMediaContainer(R.drawable.fldryoutube),
        YT_MEDIA_CONTAINER(R.drawable.fldryoutube),
        
        AOLRootFolder(R.drawable.rootfldraol),
        AOL_ROOT_FOLDER(R.drawable.rootfldraol),
        AOWallContainer(R.drawable.fldraol),
        AO_WALL_CONTAINER(R.drawable.fldraol),
        AOFriendContainer(R.drawable.fldraol),
        AO_FRIEND_CONTAINER(R.drawable.fldraol),
        /**
         * In this group only the chat container differs, using fldraimchat while its siblings use
         * fldraol.
         */
        AOChatContainer(R.drawable.fldraimchat),
        AO_CHAT_CONTAINER(R.drawable.fldraimchat),
        AOLikeContainer(R.drawable.fldraol),
        AO_LIKE_CONTAINER(R.drawable.fldraol),
        AOEventContainer(R.drawable.fldraol),
        AO_EVENT_CONTAINER(R.drawable.fldraol),
        AOStatusContainer(R.drawable.fldraol),
        AO_STATUS_CONTAINER(R.drawable.fldraol),
        AOCommentContainer(R.drawable.fldraol),
        AO_COMMENT_CONTAINER(R.drawable.fldraol),
        AOSearchContainer(R.drawable.fldraol),
        AO_SEARCH_CONTAINER(R.drawable.fldraol),
        AOGroupContainer(R.drawable.fldraol),
        AO_GROUP_CONTAINER(R.drawable.fldraol),
        AOForwardContainer(R.drawable.fldraol),
        AO_FORWARD_CONTAINER(R.drawable.fldraol),
        AOWebMailContainer(R.drawable.fldraol),
        AO_WEB_MAIL_CONTAINER(R.drawable.fldraol),
        WikipediaRootFolder(R.drawable.rootfldrwikipedia),
        WIKIPEDIA_ROOT_FOLDER(R.drawable.rootfldrwikipedia),
        WIWallContainer(R.drawable.fldrwikipedia),
        WI_WALL_CONTAINER(R.drawable.fldrwikipedia),
        WIFriendContainer(R.drawable.fldrwikipedia),
        WI_FRIEND_CONTAINER(R.drawable.fldrwikipedia),
        WIChatContainer(R.drawable.fldrwikipedia),
        WI_CHAT_CONTAINER(R.drawable.fldrwikipedia),
        WILikeContainer(R.drawable.fldrwikipedia),
        WI_LIKE_CONTAINER(R.drawable.fldrwikipedia),
        WIEventContainer(R.drawable.fldrwikipedia),
        WI_EVENT_CONTAINER(R.drawable.fldrwikipedia),
        WIStatusContainer(R.drawable.fldrwikipedia),
        WI_STATUS_CONTAINER(R.drawable.fldrwikipedia),
        WICommentContainer(R.drawable.fldrwikipedia),
        WI_COMMENT_CONTAINER(R.drawable.fldrwikipedia),
        WISearchContainer(R.drawable.fldrwikipedia),
        WI_SEARCH_CONTAINER(R.drawable.fldrwikipedia),
        WIGroupContainer(R.drawable.fldrwikipedia),
        WI_GROUP_CONTAINER(R.drawable.fldrwikipedia),
        WIForwardContainer(R.drawable.fldrwikipedia),
        WI_FORWARD_CONTAINER(R.drawable.fldrwikipedia),
        WIWebMailContainer(R.drawable.fldrwikipedia),
        WI_WEB_MAIL_CONTAINER(R.drawable.fldrwikipedia),
        MSNRootFolder(R.drawable.rootfldrmicrosoft),
        MSN_ROOT_FOLDER(R.drawable.rootfldrmicrosoft),
        MSWallContainer(R.drawable.fldrmicrosoft),
        MS_WALL_CONTAINER(R.drawable.fldrmicrosoft),
        MSFriendContainer(R.drawable.fldrmicrosoft),
        MS_FRIEND_CONTAINER(R.drawable.fldrmicrosoft),
        MSChatContainer(R.drawable.fldrlyncchat),
        MS_CHAT_CONTAINER(R.drawable.fldrlyncchat),
        MSLikeContainer(R.drawable.fldrmicrosoft),
        MS_LIKE_CONTAINER(R.drawable.fldrmicrosoft),
        MSEventContainer(R.drawable.fldrmicrosoft),
        MS_EVENT_CONTAINER(R.drawable.fldrmicrosoft),
        MSStatusContainer(R.drawable.fldrmicrosoft),
        MS_STATUS_CONTAINER(R.drawable.fldrmicrosoft),
        MSCommentContainer(R.drawable.fldrmicrosoft),
        MS_COMMENT_CONTAINER(R.drawable.fldrmicrosoft),
        /**
         * The search container here takes fldrbingsearch and chat takes fldrlyncchat. The group's
         * remaining containers use fldrmicrosoft.
         */
        MSSearchContainer(R.drawable.fldrbingsearch),
        MS_SEARCH_CONTAINER(R.drawable.fldrbingsearch),
        MSGroupContainer(R.drawable.fldrmicrosoft),
        MS_GROUP_CONTAINER(R.drawable.fldrmicrosoft),
        MSForwardContainer(R.drawable.fldrmicrosoft),
        MS_FORWARD_CONTAINER(R.drawable.fldrmicrosoft),
        MSWebMailContainer(R.drawable.fldrmicrosoft),
        MS_WEB_MAIL_CONTAINER(R.drawable.fldrmicrosoft),
        BloombergRootFolder(R.drawable.fldr_logo_blmb),
        BLOOMBERG_ROOT_FOLDER(R.drawable.fldr_logo_blmb),
        BLMBMsgFolder(R.drawable.fldr_message_blmb),
        BLMB_MSG_FOLDER(R.drawable.fldr_message_blmb),
        GBSNormalFolder(R.drawable.fldr_normal_notes),
        GBS_NORMAL_FOLDER(R.drawable.fldr_normal_notes),
        /**
         * This root pair uses fldrinstagram, the same drawable its wall-to-web-mail containers use
         * further down, so root and containers look alike. Its media container, on the next pair,
         * uses a different drawable.
         */
        InstagramRootFolder(R.drawable.fldrinstagram),
        INSTAGRAM_ROOT_FOLDER(R.drawable.fldrinstagram),
        INMediaContainer(R.drawable.inmedia_unread),
        IN_MEDIA_CONTAINER(R.drawable.inmedia_unread),
        FlickrRootFolder(R.drawable.fldrflickr),
        FLICKR_ROOT_FOLDER(R.drawable.fldrflickr),
        PinterestRootFolder(R.drawable.rootfldrpinterest),
        PINTEREST_ROOT_FOLDER(R.drawable.rootfldrpinterest),
        PIWallContainer(R.drawable.pipins_unread),
        PI_WALL_CONTAINER(R.drawable.pipins_unread),
        FLMediaContainer(R.drawable.fldrflickr),
        FL_MEDIA_CONTAINER(R.drawable.fldrflickr),
        ATTRootFolder(R.drawable.att_fldr_logo),
        ATT_ROOT_FOLDER(R.drawable.att_fldr_logo),
        ATTMessageFolder(R.drawable.att_fldr_message),
        ATT_MESSAGE_FOLDER(R.drawable.att_fldr_message),
        UMLabsRootFolder(R.drawable.uml_fldr_logo),
        UM_LABS_ROOT_FOLDER(R.drawable.uml_fldr_logo),
        UMLSMSFolder(R.drawable.uml_fldr_message),
        UMLSMS_FOLDER(R.drawable.uml_fldr_message),
        UMLPhoneCallFolder(R.drawable.uml_fldr_phone),
        UML_PHONE_CALL_FOLDER(R.drawable.uml_fldr_phone),
        TeleMessageRootFolder(R.drawable.tm_fldr_logo),
        TELE_MESSAGE_ROOT_FOLDER(R.drawable.tm_fldr_logo),
        TMSMSFolder(R.drawable.tm_fldr_messages),
        TMSMS_FOLDER(R.drawable.tm_fldr_messages),
        TMPhoneCallFolder(R.drawable.tm_fldr_phone),
        TM_PHONE_CALL_FOLDER(R.drawable.tm_fldr_phone),
        GSentContainer(R.drawable.g_sent_container),
        G_SENT_CONTAINER(R.drawable.g_sent_container),
        GDraftContainer(R.drawable.g_draft_container),
        G_DRAFT_CONTAINER(R.drawable.g_draft_container),
        CTGroupChatFolder(R.drawable.ct_groupchat_folder),
        CT_GROUP_CHAT_FOLDER(R.drawable.ct_groupchat_folder),
        /**
         * The media containers in this run use drawables that are not shared with the other
         * containers of their groups. The wall-to-web-mail pairs of those groups appear earlier in
         * the list.
         */
        TWMediaContainer(R.drawable.nbb_tweet_unread),
        TW_MEDIA_CONTAINER(R.drawable.nbb_tweet_unread),
        LIMediaContainer(R.drawable.linkedin),
        LI_MEDIA_CONTAINER(R.drawable.linkedin),
        YMMediaContainer(R.drawable.nbb_ymdefault_unread),
        YM_MEDIA_CONTAINER(R.drawable.nbb_ymdefault_unread),
        GGMediaContainer(R.drawable.ggmedia_unread),
        GG_MEDIA_CONTAINER(R.drawable.ggmedia_unread),
        YAMediaContainer(R.drawable.yadefault_unread),
        YA_MEDIA_CONTAINER(R.drawable.yadefault_unread),
        AOMediaContainer(R.drawable.aodefault_unread),
        AO_MEDIA_CONTAINER(R.drawable.aodefault_unread),
        WIMediaContainer(R.drawable.widefault_unread),
        WI_MEDIA_CONTAINER(R.drawable.widefault_unread),
        MSMediaContainer(R.drawable.msdefault_unread),
        MS_MEDIA_CONTAINER(R.drawable.msdefault_unread),
        FLWallContainer(R.drawable.fldefault_unread),
        FL_WALL_CONTAINER(R.drawable.fldefault_unread),
        FLFriendContainer(R.drawable.fldefault_unread),
        FL_FRIEND_CONTAINER(R.drawable.fldefault_unread),
        FLChatContainer(R.drawable.fldefault_unread),
        FL_CHAT_CONTAINER(R.drawable.fldefault_unread),
        FLLikeContainer(R.drawable.fldefault_unread),
        FL_LIKE_CONTAINER(R.drawable.fldefault_unread),
        FLEventContainer(R.drawable.fldefault_unread),
        FL_EVENT_CONTAINER(R.drawable.fldefault_unread),
        FLStatusContainer(R.drawable.fldefault_unread),
        FL_STATUS_CONTAINER(R.drawable.fldefault_unread),
        FLCommentContainer(R.drawable.fldefault_unread),
        FL_COMMENT_CONTAINER(R.drawable.fldefault_unread),
        FLSearchContainer(R.drawable.fldefault_unread),
        FL_SEARCH_CONTAINER(R.drawable.fldefault_unread),
        FLGroupContainer(R.drawable.fldefault_unread),
        FL_GROUP_CONTAINER(R.drawable.fldefault_unread),
        FLForwardContainer(R.drawable.fldefault_unread),
        FL_FORWARD_CONTAINER(R.drawable.fldefault_unread),
        FLWebMailContainer(R.drawable.fldefault_unread),
        FL_WEB_MAIL_CONTAINER(R.drawable.fldefault_unread),
        /**
         * This group's containers are declared after its root and media constants, apart from
         * them. Declaration order sets each constant's ordinal, so moving lines here changes
         * ordinal() values and EnumMap or EnumSet iteration order, though not lookup by name.
         */
        INWallContainer(R.drawable.fldrinstagram),
        IN_WALL_CONTAINER(R.drawable.fldrinstagram),
        INFriendContainer(R.drawable.fldrinstagram),
        IN_FRIEND_CONTAINER(R.drawable.fldrinstagram),
        INChatContainer(R.drawable.fldrinstagram),
        IN_CHAT_CONTAINER(R.drawable.fldrinstagram),
        INLikeContainer(R.drawable.fldrinstagram),
        IN_LIKE_CONTAINER(R.drawable.fldrinstagram),
        INEventContainer(R.drawable.fldrinstagram),
        IN_EVENT_CONTAINER(R.drawable.fldrinstagram),
        INStatusContainer(R.drawable.fldrinstagram),
        IN_STATUS_CONTAINER(R.drawable.fldrinstagram),
        INCommentContainer(R.drawable.fldrinstagram),
        IN_COMMENT_CONTAINER(R.drawable.fldrinstagram),
        INSearchContainer(R.drawable.fldrinstagram),
        IN_SEARCH_CONTAINER(R.drawable.fldrinstagram),
        INGroupContainer(R.drawable.fldrinstagram),
        IN_GROUP_CONTAINER(R.drawable.fldrinstagram),
        INForwardContainer(R.drawable.fldrinstagram),
        IN_FORWARD_CONTAINER(R.drawable.fldrinstagram),
        INWebMailContainer(R.drawable.fldrinstagram),
        IN_WEB_MAIL_CONTAINER(R.drawable.fldrinstagram),
        PIFriendContainer(R.drawable.pipins_unread),
        PI_FRIEND_CONTAINER(R.drawable.pipins_unread),
        PIChatContainer(R.drawable.pipins_unread),
        PI_CHAT_CONTAINER(R.drawable.pipins_unread),
        PILikeContainer(R.drawable.pipins_unread),
        PI_LIKE_CONTAINER(R.drawable.pipins_unread),
        PIEventContainer(R.drawable.pipins_unread),
        PI_EVENT_CONTAINER(R.drawable.pipins_unread),
        PIStatusContainer(R.drawable.pipins_unread),
        PI_STATUS_CONTAINER(R.drawable.pipins_unread),
        PICommentContainer(R.drawable.pipins_unread),
        PI_COMMENT_CONTAINER(R.drawable.pipins_unread),
        PISearchContainer(R.drawable.pipins_unread),
        PI_SEARCH_CONTAINER(R.drawable.pipins_unread),
        PIGroupContainer(R.drawable.pipins_unread),
        PI_GROUP_CONTAINER(R.drawable.pipins_unread),
        PIForwardContainer(R.drawable.pipins_unread),
        PI_FORWARD_CONTAINER(R.drawable.pipins_unread),
        PIWebMailContainer(R.drawable.pipins_unread),
        PI_WEB_MAIL_CONTAINER(R.drawable.pipins_unread),
        /**
         * The root and every container in this group share videfault_unread, so nothing in the
         * icon tells them apart.
         */
        VimeoRootFolder(R.drawable.videfault_unread),
        VIMEO_ROOT_FOLDER(R.drawable.videfault_unread),
        VIWallContainer(R.drawable.videfault_unread),
        VI_WALL_CONTAINER(R.drawable.videfault_unread),
        VIFriendContainer(R.drawable.videfault_unread),
        VI_FRIEND_CONTAINER(R.drawable.videfault_unread),
        VIChatContainer(R.drawable.videfault_unread),
        VI_CHAT_CONTAINER(R.drawable.videfault_unread),
        VILikeContainer(R.drawable.videfault_unread),
        VI_LIKE_CONTAINER(R.drawable.videfault_unread),
        VIEventContainer(R.drawable.videfault_unread),
        VI_EVENT_CONTAINER(R.drawable.videfault_unread),
        VIStatusContainer(R.drawable.videfault_unread),
        VI_STATUS_CONTAINER(R.drawable.videfault_unread),
        VICommentContainer(R.drawable.videfault_unread),
        VI_COMMENT_CONTAINER(R.drawable.videfault_unread),
        VISearchContainer(R.drawable.videfault_unread),
        VI_SEARCH_CONTAINER(R.drawable.videfault_unread),
        VIGroupContainer(R.drawable.videfault_unread),
        VI_GROUP_CONTAINER(R.drawable.videfault_unread),
        VIForwardContainer(R.drawable.videfault_unread),
        VI_FORWARD_CONTAINER(R.drawable.videfault_unread),
        VIWebMailContainer(R.drawable.videfault_unread),
        VI_WEB_MAIL_CONTAINER(R.drawable.videfault_unread),
        VIMediaContainer(R.drawable.videfault_unread),
        VI_MEDIA_CONTAINER(R.drawable.videfault_unread),
        /**
         * From here to the end, each subtype has one CamelCase spelling only, with no underscore
         * alias. An upper-case form of any of these names finds no constant, and getFolderType
         * returns null for it.
         */
        GWMessengerRootFolder(R.drawable.messenger_module_icon_24_),
        GWMSGRMessagesFolder(R.drawable.fldr_messages_v1),
        GWMSGRChatroomFolder(R.drawable.fldr_chatrooms_),
        GWMSGRChatFolder(R.drawable.fldr_chatfolder_),
        GWMSGRBroadcastsFolder(R.drawable.fldr_broadcasts_),
        ILMyRepChatRootFolder(R.drawable.ionlake_fldr_logo),
        ILMRCMessageFolder(R.drawable.ionlake_fldr_messages),
        SMGChatRootFolder(R.drawable.fldr_chat_logo),
        WhatsAppMsgFolder(R.drawable.fldr_whatsapp),
        WeChatMsgFolder(R.drawable.fldr_wechat),
        SocialMediaGovernanceRootFolder(R.drawable.fldr_socialmedia_logo),
        LinkedInMsgFolder(R.drawable.fldr_linkedin),
        FacebookMsgFolder(R.drawable.fldr_facebook),
        InstagramMsgFolder(R.drawable.fldr_instagram),
        TwitterMsgFolder(R.drawable.fldr_twitter),
        SMGEnterpriseAppsRootFolder(R.drawable.fldr_enterpriseapps_logo),
        SharePointMsgFolder(R.drawable.fldr_sharepoint),
        /**
         * The last constant has no trailing comma. The lone semicolon on the next line is required
         * because the enum body goes on to declare fields, constructors and methods.
         */
        SkypeMsgFolder(R.drawable.fldr_skype)
        ;
        
        
        /**
         * Set once, by whichever constructor a constant's declaration picks, when the enum class
         * initializes. After that they are never reassigned, so every caller sees the same values
         * for a given constant.
         */
        private final Integer iconResId;
        private final Integer iconPlusResId;
        private final Integer iconMinusResId;
        
        /**
         * A constant declared without arguments would get three separate defaults: folder,
         * folder_plus and folder_minus.
         */
        FolderSubType() {
            iconResId = R.drawable.folder;
            iconPlusResId = R.drawable.folder_plus;
            iconMinusResId = R.drawable.folder_minus;
        }
        
        /**
         * Every constant in the list passes exactly one value, so all of them come through here.
         * For each of them, getIcon, getIconPlus and getIconMinus return the same Integer, for
         * example fl_trash three times for Trash.
         */
        FolderSubType(Integer iconResId) {
            this.iconResId = iconResId;
            this.iconPlusResId = iconResId;
            this.iconMinusResId = iconResId;
        }
        
        /**
         * Keeps three separate values, so a constant declared with three arguments could have
         * getIconPlus and getIconMinus differ from getIcon.
         */
        FolderSubType(Integer iconResId, Integer iconPlusResId, Integer iconMinusResId) {
            this.iconResId = iconResId;
            this.iconPlusResId = iconPlusResId;
            this.iconMinusResId = iconMinusResId;
        }
        
        /**
         * Enum.toString returns the constant's declared name, so this gives back the exact text
         * that FolderSubType.valueOf accepts. toString and getFolderType's lookup therefore
         * round-trip, for example TRASH to "TRASH" and back to TRASH.
         */
        @Override
        public String toString() {
            return super.toString();
        }
        
        /**
         * Returns the boxed value fixed at construction. Each listed constant passes a non-null
         * value, so unboxing the result to int does not throw.
         */
        public Integer getIcon() {
            return iconResId;
        }
        
        /**
         * For each listed constant this equals getIcon, because the one-argument constructor
         * copies the same value into all three fields.
         */
        public Integer getIconPlus() {
            return iconPlusResId;
        }
        
        /**
         * Like getIconPlus, this returns the same value as getIcon for each listed constant.
         */
        public Integer getIconMinus() {
            return iconMinusResId;
        }
    }
    
    /**
     * Turns the inherited subType text into an enum constant, or null, so callers must handle null
     * before asking for an icon. For example, "TRASH" gives TRASH and getIcon then returns
     * fl_trash. "Trash" gives the other constant Trash, which has the same icon, while "trash"
     * ends up as null through the catch block.
     */
    public FolderSubType getFolderType() {
        // Enum.valueOf matches the exact constant name, case and all, so subType must carry one of
        // the spellings listed in FolderSubType. A name outside the list, or a null subType, gives
        // no type.
        try {
            // The null check has to come first because Enum.valueOf throws NullPointerException
            // for a null name. That exception is not caught below, so without the check a null
            // subType would escape this method instead of giving null.
            return subType != null ? FolderSubType.valueOf(subType) : null;
        } catch (IllegalArgumentException e) {
            // Enum.valueOf throws IllegalArgumentException for any text that names no constant,
            // including an empty string or text with extra spaces. That case is turned into the
            // same null as a missing subType, so callers cannot tell the two apart.
            return null;
        }
    }
}
