package com.landaza.smoking.diy.user;

/**
 * Stand-in for the sign-in and membership (billing) services, which are not rebuilt here: nobody
 * is signed in and no membership is paid for.
 */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return false;
    }

    public boolean isVip() {
        return false;
    }
}
