package com.dorroren.retain2.model;

import java.io.Serializable;

/**
 * Identifier of a user, as listed by the server; the app reads none of its fields.
 */
public class UserIdModel implements Serializable {
}
