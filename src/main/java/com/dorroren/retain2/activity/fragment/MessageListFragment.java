/*
 * Lists the messages of a folder and opens the detail screen for the one tapped. The shared list
 * fragment supplies paging and click handling, and this class adds the message adapter and the
 * extras for MessageDetailActivity.
 */
package com.dorroren.retain2.activity.fragment;

import com.google.common.collect.Maps;
import com.dorroren.retain2.activity.navigation.MessageDetailActivity;
import com.dorroren.retain2.adapter.MessageAdapter;
import com.dorroren.retain2.model.MessageModel;

import java.io.Serializable;
import java.util.Map;

public class MessageListFragment extends NavigationListItemFragment<MessageModel> {

    @Override
    public MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    @Override
    protected void setAdapter(){
        adapter = new MessageAdapter(getActivity(), displayedItemsList);
    }

    @Override
    public void setItemClickActivityRedirect() {
        itemClickActivityRedirect = MessageDetailActivity.class;
    }

    @Override
    public Map<String, Serializable> getItemsClickExtra(MessageModel item){
        Map<String, Serializable> extras = Maps.newHashMap();
        extras.put(PARENT_ID, item.getMessageId());
        // Passes the whole message object, so the detail screen does not have to fetch it again by
        // id.
        extras.put(MessageDetailActivity.MESSAGE_OBJECT, item);
        // Forwards the current screen's title, such as the folder name, only when one was
        // received, so the detail screen keeps that heading.
        if (activity.getActivityTitle() != null) {
            extras.put(TITLE, activity.getActivityTitle());
        }
        return extras;
    }
}
