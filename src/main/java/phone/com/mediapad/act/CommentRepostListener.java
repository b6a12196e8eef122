/*
 * Sends text from CommentAddDialog for the status shown in CommentAndRepostAct.
 * sendCommentWithRetweet comments and optionally also reposts, while sendComment reposts with a
 * comment flag. Both fetch the share manager and stored token from MainActivity.instance only when
 * the activity has no token yet. They cache those values and the API objects on the activity for
 * reuse.
 */
package phone.com.mediapad.act;

import android.text.TextUtils;

import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.openapi.CommentsAPI;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.dialog.CommentAddDialog;
import phone.com.mediapad.dialog.CommentSubmitListener;
import phone.com.mediapad.view.CustomToast;

final class CommentRepostListener implements CommentSubmitListener
{
    final CommentAndRepostAct activity;
    private final CommentAddDialog listener;

    CommentRepostListener(CommentAndRepostAct activity, CommentAddDialog listener)
    {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void sendCommentWithRetweet(String comment, String retweet, boolean withRetweet)
    {
        // An empty comment is rejected with a toast before any token lookup or request.
        if (comment == null || "".equals(comment))
        {
            CustomToast toast = new CustomToast(AppContext.context, 4);
            toast.setText("评论不能为空");
            toast.show();
            return;
        }

        // If MainActivity.instance is null here, the token stays null and the method sends
        // nothing, without any toast.
        if (activity.token == null && MainActivity.instance != null)
        {
            activity.shareHelper = MainActivity.instance.getShareManager();

            if (activity.shareHelper != null)
            {
                activity.token = WeiboHelper.getStoredToken();
            }
        }

        if (activity.token != null)
        {
            if (activity.commentsApi == null)
            {
                // Built once per activity, so it keeps the token it was created with.
                activity.commentsApi = new CommentsAPI(activity.shareHelper.getContext(), activity.shareHelper.getAppKey(), activity.token);
            }

            // The status id string is parsed to a long, for example "3900000000000000" becomes
            // 3900000000000000L. A missing or empty id skips the comment request.
            if (activity.status != null && !TextUtils.isEmpty(activity.status.id))
            {
                activity.progressDialog.setTitle("正在发表评论，请稍候...");
                activity.progressDialog.show();
                activity.commentsApi.create(comment, Long.parseLong(activity.status.id), false, new CommentCreateListener(this, listener));
            }

            // The repost is issued right after the comment without waiting for it. Only
            // CommentCreateListener dismisses the progress dialog and refreshes.
            if (withRetweet)
            {
                if (activity.statusesApi == null)
                {
                    activity.statusesApi = new StatusesAPI(activity.shareHelper.getContext(), activity.shareHelper.getAppKey(), activity.token);
                }

                if (activity.status != null && !TextUtils.isEmpty(activity.status.id))
                {
                    // For example, a 100-character comment plus a 50-character retweet gives 150
                    // characters, so only the 100-character comment is reposted.
                    String content = comment + retweet;

                    // Fall back to the comment alone when the combined text exceeds 140 characters
                    if (content.length() > 140)
                    {
                        content = comment;
                    }

                    // Passes 0 as the third argument of repost. sendComment passes 1 here when
                    // withComment is set.
                    activity.statusesApi.repost(Long.parseLong(activity.status.id), content, 0, new RepostListener(this, listener));
                }
            }
        }
    }

    @Override
    public final void sendComment(String comment, boolean withComment)
    {
         // Unlike sendCommentWithRetweet, an empty comment is replaced by a fixed default text
         // instead of being rejected, so a repost always carries text.
         if (comment == null || "".equals(comment))
         {
        	comment = "转发微博";
         }

         if (activity.token == null && MainActivity.instance != null)
         {
             activity.shareHelper = MainActivity.instance.getShareManager();

             if (activity.shareHelper != null)
             {
            	 activity.token = WeiboHelper.getStoredToken();
             }
         }

         if (activity.token != null)
         {
             if (activity.statusesApi == null)
             {
                 activity.statusesApi = new StatusesAPI(activity.shareHelper.getContext(), activity.shareHelper.getAppKey(), activity.token);
             }

             if (activity.status != null && !TextUtils.isEmpty(activity.status.id))
             {
            	 String title;
                 int withFlag;

                 // withComment chooses both the progress title and the flag passed to repost: 1
                 // with a comment, 0 without.
                 if (withComment)
                 {
                    title = "正在转发并评论，请稍候...";
                    withFlag = 1;
                 }
                 else
                 {
                    title = "正在转发，请稍候...";
                    withFlag = 0;
                 }

                 activity.progressDialog.setTitle(title);
                 activity.progressDialog.show();
                 activity.statusesApi.repost(Long.parseLong(activity.status.id), comment, withFlag, new ForwardListener(this, listener));
              }
         }
    }
}
