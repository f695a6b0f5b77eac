package com.dorroren.retain2.model;

import java.io.Serializable;

/**
 * Property of a message, as listed by the server; the app reads none of its fields.
 */
public class MessagePropertyModel implements Serializable {
}
