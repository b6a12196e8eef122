/*
 * Runs CommentAndRepostAct.refresh() on AsyncTask's background thread after a successful comment
 * or repost. It returns null and has no post-execute step.
 */
package phone.com.mediapad.act;

import android.os.AsyncTask;

final class RefreshTask extends AsyncTask
{
    final CommentAndRepostAct activity;

    RefreshTask(CommentAndRepostAct activity)
    {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params)
    {
        activity.refresh();
        return null;
    }
}
