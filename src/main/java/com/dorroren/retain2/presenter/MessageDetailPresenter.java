/*
 * Loads a message's attachments, picks the body part and fetches it from the server. For an HTML
 * body, images referenced as "cid:" sources are downloaded one at a time and inlined as Base64
 * data URIs before the body is shown. Each server call is asynchronous, so the steps chain from
 * callback to callback: getMessageAttachments, then getBodytextAttachment, then getHtmlImages and
 * getImageForHtml calling each other until no images remain. The progress dialog started in
 * getMessageAttachments is stopped where each branch of that chain ends. getAttachmentFile
 * separately downloads one attachment to external storage and has the activity open it, and every
 * file is written only after checkInsideDirectory confirms its resolved path stays inside the
 * target directory.
 */
package com.dorroren.retain2.presenter;

import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.google.common.collect.Lists;
import com.dorroren.retain2.activity.navigation.MessageDetailActivity;
import com.dorroren.retain2.manager.AccountManager;
import com.dorroren.retain2.manager.MessageManager;
import com.dorroren.retain2.model.AccountModel;
import com.dorroren.retain2.model.AttachmentModel;
import com.dorroren.retain2.model.LogModel;
import com.dorroren.retain2.model.containers.AttachmentsListModel;
import com.dorroren.retain2.webservice.callbackHandler.DorrorenCallBackHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Presenter class for MessageDetailActivity
 *
 */
public class MessageDetailPresenter extends BasePresenter{
    /**
     * Both content types are matched with contains(), so a content type carrying extra text after
     * them, such as a charset parameter, still matches.
     */
    public static String HTML_CONTENT = "bodytext/html";
    public static String TEXT_CONTENT = "bodytext/plain";
    private static String SRC_PLACEHOLDER = "src=\"";
    /**
     * With content ID "logo" the pattern built from this is src="cid:logo" including the closing
     * quote, and its replacement keeps the src=" prefix so only the attribute value changes.
     */
    private static String CID_PLACEHOLDER = SRC_PLACEHOLDER + "cid:";

    /**
     * Held as the concrete activity type because results are delivered through its own methods
     * such as openAttachmentFile and setMessageTextContent.
     */
    private MessageDetailActivity activity;
    private MessageManager manager;

    public MessageDetailPresenter(MessageDetailActivity activity) {
        super(activity);
        this.activity = activity;
        manager = new MessageManager();
    }

    /**
     * Gets Attachment file from server
     * @param attachment
     */
    public void getAttachmentFile(final AttachmentModel attachment) {
        startProgressDialog();
        manager.getAttachmentFile(attachment.getAttachmentId(), new DorrorenCallBackHandler.OnCallbackListener<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result, Call call, Callback callback, LogModel log) {
                try {
                    File path = Environment.getExternalStorageDirectory();
                    // The file name comes from the server, so a name with ".." segments could
                    // resolve outside the storage directory; checkInsideDirectory then throws and
                    // the catch below reports the error instead of writing.
                    File file = new File(path, attachment.getFilename());
                    checkInsideDirectory(path, file);
                    // try-with-resources closes the stream even when the write fails;
                    // result.bytes() reads the whole response into memory first.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        IOUtils.write(result.bytes(), fileOutputStream);
                    }

                    stopProgressDialog();
                    // The dialog is stopped and the file opened only after the file has been fully
                    // written, using the content type reported by the server.
                    activity.openAttachmentFile(file, attachment.getContentType());

                } catch (IOException e) {
                    Log.e("Attachment Download:", "Error while writing file!");
                    Log.e("Attachment Download:", e.toString());
                    activity.showError(e.getMessage());
                }
            }

            @Override
            public void onError(Call call, Callback callback, LogModel log) {
                stopProgressDialog();
                Toast.makeText(activity.getApplicationContext(), log.getDetail(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Gets the attachments of the message
     * @param messageId
     */
    public void getMessageAttachments(Long messageId) {
        startProgressDialog();
        manager.getMessageAttachments(messageId, new DorrorenCallBackHandler.OnCallbackListener<AttachmentsListModel>() {
            @Override
            public void onResult(AttachmentsListModel attachmentsList, Call call, Callback callback, LogModel log) {
                // A null or empty list only closes the dialog; the activity's attachment list is
                // left untouched.
                if (attachmentsList != null && attachmentsList.getAttachments() != null && !attachmentsList.getAttachments().isEmpty()) {

                    Long contentAttachmentId = null;
                    String contentType = null;
                    AttachmentModel bodyAttachment = null;

                    // The first HTML part wins and ends the loop; otherwise the last plain-text
                    // part is kept, and parts with a null content type are skipped. Example: plain
                    // A, HTML B, plain C selects A, then B and breaks, so C is never examined and
                    // B is the body; with only plain A and plain C, C is the body.
                    for (AttachmentModel attachment : attachmentsList.getAttachments()) {

                        if(attachment.getContentType() == null){
                            continue;
                        }
                        if (attachment.getContentType().contains(TEXT_CONTENT)) {
                            // The rename happens before selection, so a plain part that is not
                            // chosen as the body, such as A in the example above, stays in the
                            // list under this name.
                            attachment.setFilename("MessageBody.txt");
                        }

                        if (attachment.getContentType().contains(HTML_CONTENT) || attachment.getContentType().contains(TEXT_CONTENT)) {
                            contentAttachmentId = attachment.getAttachmentId();
                            bodyAttachment = attachment;
                            contentType = attachment.getContentType();
                        }

                        if (attachment.getContentType().contains(HTML_CONTENT)) {
                            break;
                        }
                    }

                    // When a body was found it is removed from the list so it is not offered as a
                    // downloadable attachment, and the dialog stays open for the body download.
                    if (contentAttachmentId != null) {

                        //Remove the body attachment from the list
                        attachmentsList.getAttachments().remove(bodyAttachment);

                        // The removal happens first, so the inline-image scan in
                        // getBodytextAttachment never considers the body part itself.
                        getBodytextAttachment(bodyAttachment, contentType,attachmentsList);

                    } else {
                        stopProgressDialog();
                    }

                    // The activity gets the list at once while the body download is still pending;
                    // the same list object is later read by that download's callback.
                    activity.setAttachmentsList(attachmentsList);
                } else {
                    stopProgressDialog();
                }
            }

            @Override
            public void onError(Call call, Callback callback, LogModel log) {
                stopProgressDialog();
                Toast.makeText(activity.getApplicationContext(), log.getDetail(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Gets the Body Attachment of the message
     * @param attachmentModel
     * @param contentType
     * @param attachmentsList
     */
    public void getBodytextAttachment(AttachmentModel attachmentModel, final String contentType, final AttachmentsListModel attachmentsList) {
        // No dialog is started here; it relies on the caller's dialog, which each branch below
        // stops directly or through getHtmlImages.
        manager.getBodyAttachment(attachmentModel.getAttachmentId(), new DorrorenCallBackHandler.OnCallbackListener<String>() {
            @Override
            public void onResult(String htmlBody, Call call, Callback callback, LogModel log) {

                // A null body or content type just closes the dialog and nothing is displayed.
                if (htmlBody != null && contentType != null) {

                    // contains(), as when the body was selected, so extra parameters still match.
                    if (contentType.contains(HTML_CONTENT)) {
                        List<AttachmentModel> htmlImagesList = Lists.newArrayList();
                        for (final AttachmentModel attachment : attachmentsList.getAttachments()) {
                            // Only images with a non-empty content ID that the HTML actually
                            // references are collected; content ID "logo" matches only if the body
                            // contains src="cid:logo" with double quotes exactly.
                            if (attachment.isImage() && attachment.getContentId() != null && !attachment.getContentId().isEmpty()) {
                                String searchPattern = CID_PLACEHOLDER + attachment.getContentId() + "\"";
                                if (htmlBody.contains(searchPattern)) {
                                    htmlImagesList.add(attachment);
                                }
                            }
                        }
                        // Showing the body is handed over to getHtmlImages, which displays it once
                        // the last collected image has been processed.
                        getHtmlImages(htmlBody, htmlImagesList, attachmentModel.getCharset());
                    }
                    if (contentType.contains(TEXT_CONTENT)) {
                        stopProgressDialog();
                        // Plain text is shown directly with the flag false; HTML reaches the
                        // activity from getHtmlImages with the flag true.
                        activity.setMessageTextContent(htmlBody, false, attachmentModel.getCharset());
                    }
                } else {
                    stopProgressDialog();
                }
            }

            @Override
            public void onError(Call call, Callback callback, LogModel log) {
                stopProgressDialog();
                Toast.makeText(activity.getApplicationContext(), log.getDetail(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Gets account information to which this messages have been fetched from server
     * @param accountUid
     */
    public void getMailboxForMessage(String accountUid) {
        // Runs independently of the body-loading chain and does not touch the progress dialog.
        final AccountManager accountManager = new AccountManager();
        accountManager.getAccountDetail(accountUid, new DorrorenCallBackHandler.OnCallbackListener<AccountModel>() {
            @Override
            public void onResult(AccountModel result, Call call, Callback callback, LogModel log) {
                // A missing account, like an error, sets the mailbox field to an empty string
                // rather than leaving it unset.
                if (result != null) {
                    activity.setMailboxField(result.getDisplayName());
                } else {
                    activity.setMailboxField("");
                }
            }

            @Override
            public void onError(Call call, Callback callback, LogModel log) {
                activity.setMailboxField("");
                Toast.makeText(activity.getApplicationContext(), log.getDetail(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Gets all images in HTML using content ID and replace them with Base64 encoded images
     * @param htmlBody
     * @param htmlImagesList
     * @param bodyCharset
     */
    private void getHtmlImages(String htmlBody, List<AttachmentModel> htmlImagesList, String bodyCharset) {
        // Each call processes the head of the list, and getImageForHtml removes it and calls back
        // here. With two images: call one inlines A, call two inlines B, and call three finds the
        // list empty and shows the body.
        if (!htmlImagesList.isEmpty() && htmlBody != null) {
            AttachmentModel attachment = htmlImagesList.get(0);
            // The image is written to a temporary file in the app's private files directory, named
            // after the attachment's file name.
            File file = new File(activity.getFilesDir(), attachment.getFilename());
            String searchPattern = CID_PLACEHOLDER + attachment.getContentId() + "\"";

            getImageForHtml(file, attachment, htmlBody, searchPattern,htmlImagesList,bodyCharset);
        } else {
            stopProgressDialog();
            Log.e("", htmlBody);
            // The flag true marks the content as HTML for the activity.
            activity.setMessageTextContent(htmlBody, true, bodyCharset);
        }
    }

    /**
     * Gets a single image and encode the file into Base64 to insert it instead of content ID
     * @param file
     * @param attachment
     * @param htmlBody
     * @param searchPattern
     * @param htmlImagesList
     * @param bodyCharset
     */
    private void getImageForHtml(final File file, final AttachmentModel attachment, final String htmlBody, final String searchPattern, final List<AttachmentModel> htmlImagesList, final String bodyCharset) {
        manager.getAttachmentFile(attachment.getAttachmentId(), new DorrorenCallBackHandler.OnCallbackListener<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result, Call call, Callback callback, LogModel log) {
                try {
                    // The server-supplied file name is checked against the private files directory
                    // before anything is written.
                    checkInsideDirectory(activity.getFilesDir(), file);
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        IOUtils.write(result.bytes(), fileOutputStream);
                    }

                    // The file is read back and encoded, then deleted, so only the Base64 copy
                    // outlives this callback.
                    String image64 = Base64.encodeToString(FileUtils.readFileToByteArray(file), Base64.DEFAULT);
                    if (file.exists()) {
                        file.delete();
                    }

                    // For content type image/png, src="cid:logo" becomes
                    // src="data:image/png;base64,..." and String.replace rewrites every
                    // occurrence, so repeated references to one image are all inlined.
                    String replacementString = SRC_PLACEHOLDER + "data:" + attachment.getContentType() + ";base64," + image64 +"\"";
                    String htmlBodyUpdated = htmlBody.replace(searchPattern, replacementString);
                    // Removing the processed image is what makes the loop advance; without it the
                    // same image would be fetched again on every call.
                    htmlImagesList.remove(attachment);
                    getHtmlImages(htmlBodyUpdated, htmlImagesList,bodyCharset);
                } catch (IOException e) {
                    Log.e("Attachment Download:", "Error while writing file!");
                    Log.e("Attachment Download:", e.toString());
                    // The body is still shown, without this image.
                    htmlImagesList.remove(attachment);
                    getHtmlImages(htmlBody, htmlImagesList, bodyCharset);
                }
            }

            @Override
            public void onError(Call call, Callback callback, LogModel log) {
                // A failed download shows the server detail but still continues with the remaining
                // images, so the body is displayed in the end.
                stopProgressDialog();
                Toast.makeText(activity.getApplicationContext(), log.getDetail(), Toast.LENGTH_LONG).show();
                htmlImagesList.remove(attachment);
                getHtmlImages(htmlBody, htmlImagesList, bodyCharset);
            }
        });
    }

    /**
     * Ensures that the given file lies within the given directory
     * @param directory
     * @param file
     * @throws IOException if the file resolves outside the directory
     */
    private static void checkInsideDirectory(File directory, File file) throws IOException {
        // Canonical paths resolve ".." segments and symbolic links before comparing.
        String basePath = directory.getCanonicalPath();
        // The trailing separator keeps a sibling with the same prefix from passing: with base
        // "/data/files/", the path "/data/files2/x" fails the startsWith test, while without the
        // separator it would pass.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid attachment file name: " + file.getName());
        }
    }

}
