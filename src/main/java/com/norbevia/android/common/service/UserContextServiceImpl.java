package com.norbevia.android.common.service;

import android.content.Context;

import com.norbevia.android.storage.db.user.dao.UserDAO;
import com.norbevia.common.model.common.user.dao.UserContextBean;

/**
 * Utils for storing and working with data about logged in users.
 */
public final class UserContextServiceImpl extends UserContextService {

    /**
     * An eager singleton. Every accessor is synchronized on it, so the cached beans and database
     * writes are serialized.
     */
    private static final UserContextServiceImpl INSTANCE = new UserContextServiceImpl();

    private UserContextBean remoteUserContextBean;
    private UserContextBean storedUserContextBean;

    private UserContextServiceImpl() {
    }

    public static UserContextServiceImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized UserContextBean getRemoteUserContextBean() {
        return remoteUserContextBean;
    }

    @Override
    public synchronized void setRemoteUserContextBean(final UserContextBean bean) {
        remoteUserContextBean = bean;
    }

    /**
     * Getter for the storedUserContextBean instance variable.
     * If the instance variable is not null it is returned.
     * If the instance variable is null the lookupStoredUserContextBean method
     * is called.
     *
     * @param context Context
     * @return UserContextBean - may be null
     */
    @Override
    public synchronized UserContextBean getStoredUserContextBean(final Context context) {
        // A null lookup result is not cached, so storage is queried again on every call while no
        // user is stored.
        if (storedUserContextBean == null) {
            storedUserContextBean = lookupStoredUserContextBean(context);
        }
        return storedUserContextBean;
    }

    /**
     * Setter for the storedUserContextBean instance variable. Sets the instance
     * variable.
     * <p/>
     *
     * @param storeUserContextBean UserContextBean
     */
    @Override
    public synchronized void setStoredUserContextBean(final UserContextBean storeUserContextBean,
                                                      final Context context) {
        // The database is written before the field, so if the DAO throws, the cached bean is left
        // unchanged. Passing null removes the stored user.
        insertStoredUserContextBean(storeUserContextBean, context);
        storedUserContextBean = storeUserContextBean;
    }

    /**
     * Deletes previously cached instance of the the UserContextBean from the db
     * and then inserts the stored context bean provided.
     * <p/>
     *
     * @param storeUserContextBean UserContextBean
     */
    private void insertStoredUserContextBean(final UserContextBean storeUserContextBean, final Context context) {
        final UserDAO userDAO = new UserDAO();
        // The existing user is removed before adding, so the new bean replaces it. With null, only
        // the removal happens.
        if (lookupStoredUserContextBean(context) != null) {
            userDAO.removeUser(context);
        }
        if (storeUserContextBean != null) {
            userDAO.addUser(storeUserContextBean, context);
        }
    }

    /**
     * Looks up the UserContextBean in the storage layer database.
     * <p/>
     *
     * @return UserContextBean - may be null
     */
    private UserContextBean lookupStoredUserContextBean(final Context context) {
        final UserDAO userDAO = new UserDAO();
        return userDAO.getUser(context);
    }

}
