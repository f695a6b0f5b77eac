/*
 * Binds MessageModel items to item_message rows: a type icon, sender name, subject, relevant date
 * and an attachment marker. Views are inflated once per row and reused through a ViewHolder in the
 * tag. Every field is reset on each bind, including the fallback icon and the hidden marker, so a
 * reused row carries nothing from its earlier message.
 */
package com.dorroren.retain2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorroren.retain2.R;
import com.dorroren.retain2.model.AttachmentModel;
import com.dorroren.retain2.model.MessageModel;
import com.dorroren.retain2.model.containers.AttachmentsListModel;
import com.dorroren.retain2.utils.DateFormatter;

import java.util.List;

public class MessageAdapter extends ArrayAdapter<MessageModel> {


    private final LayoutInflater lInflater;
    Context context;

    /**
     * The list goes to ArrayAdapter, whose getItem reads it by position.
     */
    public MessageAdapter(Context context, List<MessageModel> messages) {
        super(context, R.layout.item_message, messages);
        this.context = context;
        this.lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;

        // Reuse the recycled view if not null
        if(view == null) {
            holder = new ViewHolder();
            view = lInflater.inflate(R.layout.item_message, null);
            holder.fromField = view.findViewById(R.id.fromField);
            holder.subjectField = view.findViewById(R.id.subjectField);
            holder.dateField = view.findViewById(R.id.dateField);
            holder.icon = view.findViewById(R.id.item_icon);
            holder.attachmentsIcon = view.findViewById(R.id.attachments_icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        MessageModel message = getItem(position);

        // A type without an icon gets the layout's default one, also on a recycled row.
        if(message.getMessageTypeIcon() != null) {
            holder.icon.setImageResource(message.getMessageTypeIcon());
        } else {
            holder.icon.setImageResource(R.drawable.default_mess);
        }

        //Get files attached to message
        AttachmentsListModel attachmentsList = message.getAttachmentList();
        // Hidden first, so a recycled row drops the marker of the message it showed before.
        holder.attachmentsIcon.setVisibility(View.GONE);

        // The three checks cover a missing container, a missing list and an empty list, so get(0)
        // below always has an element to read.
        if(attachmentsList != null && attachmentsList.getAttachments() != null && !attachmentsList.getAttachments().isEmpty()){
            AttachmentModel firstAttachment = attachmentsList.getAttachments().get(0);
            // The marker appears when there are several attachments or the first one's content
            // type does not contain bodytext. For example, a single attachment whose type contains
            // bodytext leaves it hidden, while two attachments of any type show it.
            if (attachmentsList.getAttachments().size() > 1 || !firstAttachment.getContentType().contains("bodytext"))
                holder.attachmentsIcon.setVisibility(View.VISIBLE);
        }

        // The relevant date is a long value turned into display text by DateFormatter.
        holder.dateField.setText(DateFormatter.formatLongToString(message.getRelevantDate(), true));
        holder.fromField.setText(message.getSenderDisplayName());
        holder.subjectField.setText(message.getSubject());
        return view;
    }

    private static class ViewHolder {
        public ImageView icon;
        public ImageView attachmentsIcon;
        public TextView fromField;
        public TextView subjectField;
        public TextView dateField;
    }
}
