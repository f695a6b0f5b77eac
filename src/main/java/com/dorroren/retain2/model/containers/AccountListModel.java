/*
 * Holds one page of mailbox accounts parsed from JSON by Gson, plus offset, results and total
 * counters. The list getter sorts the stored accounts in place on every read, so callers see them
 * in AccountModel's natural order.
 */
package com.dorroren.retain2.model.containers;

import com.google.common.collect.Lists;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorroren.retain2.model.AccountModel;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class AccountListModel implements Serializable {

    /**
     * Gson reads either "mailboxes" or "mailbox" into this list and writes it back as "mailboxes".
     */
    @SerializedName(alternate = { "mailbox" }, value = "mailboxes")
    @Expose
    private List<AccountModel> mailbox;

    @SerializedName("offset")
    @Expose
    private Integer offset;

    @SerializedName("results")
    @Expose
    private Integer results;

    @SerializedName("total")
    @Expose
    private Integer total;

    public AccountListModel() {
        // Starting with an empty list means a payload without the key gives an empty list, not
        // null, when this constructor is used.
        mailbox = Lists.newArrayList();
    }

    /**
     *
     * @return
     *     mailbox
     */
    public List<AccountModel> getMailbox() {

        if (mailbox != null) {
            // Sorts the stored list itself rather than a copy, so a list passed to setMailbox must
            // be modifiable; the null check covers a null set through setMailbox or the JSON.
            Collections.sort(mailbox);
        }

        return mailbox;
    }

    /**
     *
     * @param mailbox
     *     mailbox
     */
    public void setMailbox(List<AccountModel> mailbox) {
        this.mailbox = mailbox;
    }

    /**
     *
     * @return
     *     offset
     */
    public Integer getOffset() {
        return offset;
    }

    /**
     *
     * @param offset
     *     offset
     */
    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    /**
     *
     * @return
     *     results
     */
    public Integer getResults() {
        return results;
    }

    /**
     *
     * @param results
     *     results
     */
    public void setResults(Integer results) {
        this.results = results;
    }

    /**
     *
     * @return
     *     total
     */
    public Integer getTotal() {
        return total;
    }

    /**
     *
     * @param total
     *     total
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

}
