/*
 * Lists LogModel entries as item_log rows showing the event type's string resource, the detail
 * text and the formatted creation date, each row with a delete button. Rows are reused through a
 * ViewHolder held in the view tag. A delete click removes the entry from the application's
 * database by its id, then reloads the list by swapping a fresh ActivityLogsFragment into the
 * itemsList container.
 */
package com.dorroren.retain2.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dorroren.retain2.DorrorenApplication;
import com.dorroren.retain2.R;
import com.dorroren.retain2.activity.fragment.ActivityLogsFragment;
import com.dorroren.retain2.model.LogModel;
import com.dorroren.retain2.utils.DateFormatter;

import java.util.List;

public class ActivityLogAdapter extends ArrayAdapter<LogModel> {

    private final LayoutInflater lInflater;
    FragmentActivity context;

    /**
     * Takes a FragmentActivity rather than a plain Context because the delete handler needs its
     * support fragment manager.
     */
    public ActivityLogAdapter(FragmentActivity context, List<LogModel> logs) {
        super(context, R.layout.item_log, logs);
        this.context = context;
        this.lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;

        if(view == null) {
            holder = new ViewHolder();
            view = lInflater.inflate(R.layout.item_log, null);
            holder.eventType = view.findViewById(R.id.eventType);
            holder.details = view.findViewById(R.id.details);
            holder.creationDate = view.findViewById(R.id.creationDate);
            holder.deleteLog = view.findViewById(R.id.deleteLog);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        LogModel log = getItem(position);
        // The listener is set anew on every bind, replacing the one from the row's previous use,
        // so the captured log is the one now shown at this position.
        holder.deleteLog.setOnClickListener(v -> {
            // The id is narrowed with intValue, so the database call receives an int.
            DorrorenApplication.get().getDorrorenDB().deleteLog(log.getId().intValue());
            // Reload the log list by replacing the fragment
            ActivityLogsFragment logsFragment = new ActivityLogsFragment();
            // replace drops whatever fragment sits in itemsList and the new fragment loads the
            // logs again; commit schedules the transaction rather than running it at once.
            context.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.itemsList, logsFragment, "VISIBLE_FRAGMENT").commit();
        });
        holder.eventType.setText(context.getString(log.getEventType().getResId()));
        holder.details.setText(log.getDetail());
        holder.creationDate.setText(DateFormatter.formatDateToString(log.getCreationDate(), true));

        return view;
    }

    private static class ViewHolder {
        public TextView creationDate;
        public TextView eventType;
        public TextView details;
        public Button deleteLog;
    }

}
