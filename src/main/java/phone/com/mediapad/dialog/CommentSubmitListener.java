/*
 * Receives the typed comment, optional repost text, and the state of the repost or comment
 * checkbox.
 */
package phone.com.mediapad.dialog;

/**
 * 评论窗口和转发窗口确定时按钮触发的接口
 */
public interface CommentSubmitListener {
    public void sendComment(String commentText, boolean repostCommentChecked);
    public void sendCommentWithRetweet(String commentText, String retweetText, boolean repostChecked);
}
