/*
 * Starts LoginCheckTask on a new thread in the fragment's threadGroup, so the key check does not
 * run on the thread that delivered the click.
 */
package phone.com.mediapad.timeline;

import android.view.View;

final class LoginClickListener implements View.OnClickListener
{
    final CategoryFragment fragment;
    
    LoginClickListener(CategoryFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view)
    {
        new Thread(fragment.threadGroup, new LoginCheckTask(this)).start();
    }
}
