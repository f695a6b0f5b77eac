/*
 * Sends the message-related web-service requests: search, folder listing, attachment and body
 * download, and forwarding. A method builds a Retrofit call, enqueues it and returns at once, and
 * the result reaches the listener through DorrorenCallBackHandler. Search and folder listing take
 * an optional offset for paging, and a null offset selects the API overload that takes no offset.
 */
package com.dorroren.retain2.manager;

import com.dorroren.retain2.model.FwdMessageRequestModel;
import com.dorroren.retain2.model.SearchResultModel;
import com.dorroren.retain2.model.containers.AttachmentsListModel;
import com.dorroren.retain2.model.containers.MessageContainerListModel;
import com.dorroren.retain2.webservice.callbackHandler.DorrorenCallBackHandler;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MessageManager extends BaseManager {
    
    public MessageManager() {
        super();
    }

    /**
     * Wraps the search text in a query string, so invoice becomes (all.contains="invoice"). When
     * offset is non-null, the first call object is replaced before it is enqueued, so only the
     * offset variant is ever sent.
     */
    public void searchMessages(String searchString, Integer offset, DorrorenCallBackHandler.OnCallbackListener<SearchResultModel> onMessageListener) {
        Call<SearchResultModel> call = dorrorenWSApi.searchMessages("(all.contains=\""+searchString+"\")");
        if (offset != null) {
            call = dorrorenWSApi.searchMessages("(all.contains=\""+searchString+"\")", offset);
        }
        
        call.enqueue(new DorrorenCallBackHandler<SearchResultModel>(onMessageListener));
    }
    
    /**
     * Results are always sorted by date.desc, newest first, whichever overload is used. As in
     * searchMessages, a non-null offset replaces the call that has no offset before anything is
     * enqueued, so only one request goes out.
     */
    public void getFolderMessages(String folderId, Boolean getAttachments, Integer offset, DorrorenCallBackHandler.OnCallbackListener<MessageContainerListModel> onMessageListener) {
        String sortBy = "date.desc";
        Call<MessageContainerListModel> call = dorrorenWSApi.getFolderMessages(folderId, getAttachments, sortBy);
        if (offset != null) {
            call = dorrorenWSApi.getFolderMessages(folderId, getAttachments, offset, sortBy);
        }
        
        call.enqueue(new DorrorenCallBackHandler<MessageContainerListModel>(onMessageListener));
    }
    
    public void getMessageAttachments(Long messageId, DorrorenCallBackHandler.OnCallbackListener<AttachmentsListModel> onAttachmentsListener) {
        Call<AttachmentsListModel> call = dorrorenWSApi.getMessageAttachments(messageId);
        call.enqueue(new DorrorenCallBackHandler<AttachmentsListModel>(onAttachmentsListener));
    }
    
    public void getBodyAttachment(Long attachmentId, DorrorenCallBackHandler.OnCallbackListener<String> onStringListener) {
        Call<String> call = dorrorenWSApi.getBodyAttachment(attachmentId);
        call.enqueue(new DorrorenCallBackHandler<String>(onStringListener));
    }
    
    /**
     * The raw ResponseBody is handed to the listener, which reads the file bytes from it.
     */
    public void getAttachmentFile(Long attachmentId, DorrorenCallBackHandler.OnCallbackListener<ResponseBody> onResponseListener) {
        Call<ResponseBody> call = dorrorenWSApi.getAttachmentFile(attachmentId);
        call.enqueue(new DorrorenCallBackHandler<ResponseBody>(onResponseListener));
    }
    
    public void forwardMessage(Long messageId, FwdMessageRequestModel fwdRequest, DorrorenCallBackHandler.OnCallbackListener<ResponseBody> onResponseListener) {
        // The language argument sent with the forward request is fixed to en.
        Call<ResponseBody> call = dorrorenWSApi.forwardMessage(messageId, "en", fwdRequest);
        call.enqueue(new DorrorenCallBackHandler<ResponseBody>(onResponseListener));
    }
    
    public void mailboxForMessage(Long messageId, FwdMessageRequestModel fwdRequest, DorrorenCallBackHandler.OnCallbackListener<ResponseBody> onResponseListener) {
    }
}
