/*
 * Declares the stored login operations: insert, delete one or all, read the user, and clear the
 * session token.
 */
package com.bribeza.famulus_new_updated.database.dao;

import com.bribeza.famulus_new_updated.database.models.Login;

public interface LoginDao {
    void insert(Login login);

    void delete(Login login);

    Login getUser();

    String getSessionToken();

    void delete();

    void removeSessionToken();
}
