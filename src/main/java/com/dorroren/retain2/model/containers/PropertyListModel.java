package com.dorroren.retain2.model.containers;

import java.io.Serializable;

/**
 * Gson container for the properties of a user; the app reads none of them.
 */
public class PropertyListModel implements Serializable {
}
