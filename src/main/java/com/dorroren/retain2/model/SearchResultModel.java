package com.dorroren.retain2.model;

import com.dorroren.retain2.model.containers.MessageContainerListModel;

/**
 * One page of search results: the same messages, offset, results and total as a folder page.
 */
public class SearchResultModel extends MessageContainerListModel {
}
