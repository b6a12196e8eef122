/*
 * Logs the message it was built with through Logger.logError on whichever thread runs it. Null or
 * empty strings are skipped.
 */
package phone.com.mediapad.act;

import android.text.TextUtils;

import com.belvilio.mmutils.Logger;

final class MessageRunnable implements Runnable
{
    final CommentRequestListener parent;
    private final String str;

    MessageRunnable(CommentRequestListener parent, String str)
    {
        this.parent = parent;
        this.str = str;
    }

    @Override
    public final void run()
    {
        if (!TextUtils.isEmpty(str))
        {
            Logger.logError(str);
        }
    }
}
