package com.dorroren.retain2.webservice;

import com.dorroren.retain2.model.AccountModel;
import com.dorroren.retain2.model.FwdMessageRequestModel;
import com.dorroren.retain2.model.SearchResultModel;
import com.dorroren.retain2.model.UserModel;
import com.dorroren.retain2.model.containers.AccountListModel;
import com.dorroren.retain2.model.containers.AttachmentsListModel;
import com.dorroren.retain2.model.containers.FolderListModel;
import com.dorroren.retain2.model.containers.MessageContainerListModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Relative paths resolved against the base URL built by Config.setServerAddress. The header
 * interceptor adds credentials and app key query parameters to every call.
 */
public interface DorrorenWSApi {
    // region User Managment

    /**
     * Login web service
     *
     * @return UserModel Object if authentication succeeds
     */
    @GET("user")
    Call<UserModel> login();

    /**
     * Get accounts from server for a specific user
     *
     * @return AccountListModel
     */
    @GET("mailboxes")
    Call<AccountListModel> getAccounts();
    // endregion


    // region Mailboxes

    /**
     * Get account information
     *
     * @param mailboxUID Mailbox identifier
     * @return AccountModel
     */
    @GET("mailboxes/{mailboxUid}?")
    Call<AccountModel> getAccountDetails(@Path("mailboxUid") String mailboxUID);

    /**
     * Get account folders
     *
     * @param mailboxUID Mailbox identifier
     * @return FolderListModel
     */
    @GET("mailboxes/{mailboxUid}/folders?tree")
    Call<FolderListModel> getAccountFolders(@Path("mailboxUid") String mailboxUID);

    // endregion

    // region Folders

    /**
     * Get list of folder messages
     *
     * @param folderId Folder identifier
     * @param isAtt    true if just need messages with attachements
     * @param paging   paging offset
     * @param sort     "asc" or "desc"
     * @return MessageContainerListModel (message+container)
     */
    @GET("folders/{folderId}/messages")
    Call<MessageContainerListModel> getFolderMessages(@Path("folderId") String folderId,
                                                      @Query("att") Boolean isAtt,
                                                      @Query("offset") Integer paging,
                                                      @Query("sort") String sort);

    /**
     * Get list of folder messages
     *
     * @param folderId Folder identifier
     * @param isAtt    true if just need messages with attachements
     * @param sort     "asc" or "desc"
     * @return MessageContainerListModel (message+container)
     */
    @GET("folders/{folderId}/messages")
    Call<MessageContainerListModel> getFolderMessages(@Path("folderId") String folderId,
                                                      @Query("att") Boolean isAtt,
                                                      @Query("sort") String sort);

    // endregion

    // region Messages

    /**
     * Forward a message
     *
     * @param messageId Message id
     * @param lang      Language
     * @param forwardTo forwardTo list of recipients
     * @return raw response body
     */
    @POST("messages/{messageId}/forward")
    Call<ResponseBody> forwardMessage(@Path("messageId") Long messageId, @Query("lang") String lang, @Body FwdMessageRequestModel forwardTo);

    /**
     * Get messages attachments
     *
     * @param messageId Message id
     * @return AttachmentsListModel
     */
    @GET("messages/{messageId}/attachments")
    Call<AttachmentsListModel> getMessageAttachments(@Path("messageId") Long messageId);

    // endregion

    // region Attachments

    /**
     * Download attachments for a message
     *
     * @param attachmentId Attachment id
     * @return raw attachment content
     */
    @GET("attachments/{attachmentId}/document")
    Call<ResponseBody> getAttachmentFile(@Path("attachmentId") Long attachmentId);


    /**
     * Get Email body as String to the UI
     *
     * @param attachmentId Attachment id of the body
     * @return String message body
     */
    @GET("attachments/{attachmentId}/document")
    Call<String> getBodyAttachment(@Path("attachmentId") Long attachmentId);

    // endregion

    // region Search

    /**
     * Search messages
     *
     * @param query search query
     * @return SearchResultModel messages
     */
    @GET("search/messages")
    Call<SearchResultModel> searchMessages(@Query("q") String query);

    /**
     * Search messages using paging
     *
     * @param query search query
     * @return SearchResultModel messages
     */
    @GET("search/messages")
    Call<SearchResultModel> searchMessages(@Query("q") String query, @Query("offset") Integer paging
    );
    // endregion
}
