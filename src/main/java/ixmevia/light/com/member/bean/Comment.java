/*
 * Models the comment thread of one news item as a two-level tree: object.replies holds top-level
 * comments and each carries its own replies2 list. Every class, nested ones included, implements
 * Serializable because Java serialization fails on any reachable object whose class does not; the
 * List fields also need serializable list instances at run time.
 */
package ixmevia.light.com.member.bean;

import java.io.Serializable;
import java.util.List;

/**
 * informationReply_details.rm 的返回：资讯的评论及其回复。
 * 评论会放进 Bundle 传给 MoreCommentActivity，所以都可序列化。
 */
public class Comment implements Serializable {

    /**
     * object : {"replies":[{"blockReplyId":"1","operatorId":"2","userName":"张三","userhead":"upload/h.png",
     * "replyContent":"...","showDate":"1小时前","praiseNum":"3",
     * "replies2":[{"blockReplyId":"5","parentId":"1","userName":"李四","userhead":"upload/h2.png","replyContent":"..."}]}]}
     */

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; changing fields
     * makes instances serialized before the change unreadable.
     */
    public static class ObjectBean implements Serializable {
        private List<RepliesBean> replies;

        public List<RepliesBean> getReplies() {
            return replies;
        }

        /**
         * One top-level comment; praiseNum and showDate are strings as sent, so a count needs
         * parsing before any arithmetic.
         */
        public static class RepliesBean implements Serializable {
            private String blockReplyId;
            private String operatorId;
            private String userName;
            private String userhead;
            private String replyContent;
            private String showDate;
            private String praiseNum;
            private List<Replies2Bean> replies2;

            public String getBlockReplyId() {
                return blockReplyId;
            }

            public String getOperatorId() {
                return operatorId;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserhead() {
                return userhead;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public String getShowDate() {
                return showDate;
            }

            public String getPraiseNum() {
                return praiseNum;
            }

            public List<Replies2Bean> getReplies2() {
                return replies2;
            }

            /**
             * A reply under a top-level comment; in the sample its parentId equals the parent's
             * blockReplyId. There is no deeper list, so the tree stops at two levels.
             */
            public static class Replies2Bean implements Serializable {
                private String blockReplyId;
                private String parentId;
                private String userName;
                private String userhead;
                private String replyContent;

                public String getBlockReplyId() {
                    return blockReplyId;
                }

                public String getParentId() {
                    return parentId;
                }

                public String getUserName() {
                    return userName;
                }

                public String getUserhead() {
                    return userhead;
                }

                public String getReplyContent() {
                    return replyContent;
                }
            }
        }
    }
}
