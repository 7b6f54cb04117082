/*
 * Holds the current user's profile in a process-wide singleton. Only classes in this package, such
 * as CallService, can replace it, because setUserModel is package-private.
 */
package ixmevia.light.com.member.trtccalling;

/**
 * 当前登录用户资料管理（单例）
 */
public class ProfileManager {

    private static final ProfileManager instance = new ProfileManager();
    private UserModel userModel = new UserModel();

    private ProfileManager() {
    }

    public static ProfileManager getInstance() {
        return instance;
    }

    /**
     * 当前用户资料，从不为 null；未登录时各字段为 null
     */
    public UserModel getUserModel() {
        return userModel;
    }

    void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }
}
