/*
 * A plain mutable holder for one user's id, display name and avatar.
 */
package ixmevia.light.com.member.trtccalling;

/**
 * 当前登录用户的资料
 */
public class UserModel {
    public String userId;
    public String userName;
    public String userAvatar;
}
