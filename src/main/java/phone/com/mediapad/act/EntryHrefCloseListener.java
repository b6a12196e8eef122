/*
 * Title-bar listener for EntryHrefAct. The left button closes the activity with the
 * push_left_in/push_right_out transition, and the right button does nothing.
 */
package phone.com.mediapad.act;

import app.resource.AnimRes;
import phone.com.mediapad.merge.TitleBarListener;

final class EntryHrefCloseListener implements TitleBarListener
{
    final EntryHrefAct activity;

    EntryHrefCloseListener(EntryHrefAct activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRightClick()
    {

    }

    @Override
    public final void onLeftClick()
    {
    	activity.finish();
    	activity.overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);

    }
}
