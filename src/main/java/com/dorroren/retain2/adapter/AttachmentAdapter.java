/*
 * Shows AttachmentModel entries as item_attachment rows, each with a file name and, when the model
 * supplies one, an icon resource. getView reuses a recycled row through the ViewHolder kept in its
 * tag, or inflates a new row and caches its views, then binds the item at the given position.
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

import java.util.List;

public class AttachmentAdapter extends ArrayAdapter<AttachmentModel> {


    private final LayoutInflater lInflater;
    Context context;

    public AttachmentAdapter(Context context, List<AttachmentModel> attachments) {
        super(context, R.layout.item_attachment, attachments);
        this.context = context;
        this.lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;
        // Reuse the recycled view if not null
        if(view == null) {
            holder = new ViewHolder();
            view = lInflater.inflate(R.layout.item_attachment, null);
            holder.fileName = view.findViewById(R.id.attachmentFileName);
            holder.icon = view.findViewById(R.id.attachmentIcon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        AttachmentModel attachment = getItem(position);

        // The icon is a nullable boxed resource id; the call is skipped for null because
        // setImageResource takes an int and unboxing null would throw.
        if(attachment.getAttachmentIcon() != null) {
            holder.icon.setImageResource(attachment.getAttachmentIcon());
        }
        // The file name is bound on every call, whether the row is new or recycled.
        holder.fileName.setText(attachment.getFilename());
        return view;
    }


    private static class ViewHolder {
        public ImageView icon;
        public TextView fileName;
    }

}
