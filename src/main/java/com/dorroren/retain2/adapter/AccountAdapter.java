/*
 * Renders each AccountModel as an item_account row showing the account's display name and the icon
 * of its account type. getView inflates a row only when none is recycled, caches its two child
 * views in a ViewHolder stored as the view tag, and rebinds both on every call.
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
import com.dorroren.retain2.model.AccountModel;

import java.util.List;

public class AccountAdapter extends ArrayAdapter<AccountModel> {

    private final LayoutInflater lInflater;
    Context context;

   /**
    * Keeps an inflater for getView to build rows with; the list goes to ArrayAdapter, whose
    * getItem reads it by position.
    */
   public AccountAdapter(Context context, List<AccountModel> mailboxes) {
        super(context, R.layout.item_account, mailboxes);
        this.context = context;
        this.lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;

        if(view == null) {
            holder = new ViewHolder();
            view = lInflater.inflate(R.layout.item_account, null);
            holder.mailboxName = view.findViewById(R.id.mailboxName);
            holder.inboxesImg = view.findViewById(R.id.inboxesImg);
            view.setTag(holder);
        } else {
            // A recycled row already carries the ViewHolder set when it was inflated, so no
            // findViewById lookup is repeated.
            holder = (ViewHolder) view.getTag();
        }

        AccountModel mailbox = getItem(position);
        String accountDisplay = mailbox.getDisplayName();
        holder.mailboxName.setText(accountDisplay);
        // Text and image are both set on each call, so a reused row shows only the current
        // account.
        holder.inboxesImg.setImageResource(mailbox.getAccountType().getIcon());

        return view;
    }

    private static class ViewHolder {
        public TextView mailboxName;
        public ImageView inboxesImg;
    }

}
