/*
 * List fragment showing the log entries read from the app's database.
 */
package com.dorroren.retain2.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;

import com.dorroren.retain2.DorrorenApplication;
import com.dorroren.retain2.adapter.ActivityLogAdapter;

/**
 * Lists the stored log entries, newest first.
 */
public class ActivityLogsFragment extends ListFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter needs the host activity as its context; logs are read again each time this
        // runs.
        setListAdapter(new ActivityLogAdapter(getActivity(), DorrorenApplication.get().getDorrorenDB().getLogs()));
    }
}
