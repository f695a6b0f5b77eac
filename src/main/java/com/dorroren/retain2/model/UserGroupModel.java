package com.dorroren.retain2.model;

import java.io.Serializable;

/**
 * Group of a user, as listed by the server; the app reads none of its fields.
 */
public class UserGroupModel implements Serializable {
}
