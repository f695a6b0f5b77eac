/*
 * Inflates the empty-result layout that BaseNavigationActivity.createNoResultFragment puts in the
 * item area.
 */
package com.dorroren.retain2.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorroren.retain2.R;

public class NoResultFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_no_message, container, false);
    }
}
