/*
 * Runnable that calls the fragment's onInitListener on whichever thread runs it.
 */
package phone.com.mediapad.timeline;

final class ContentRefreshRunnable implements Runnable
{
    final BaseFragment fragment;
    
    ContentRefreshRunnable(BaseFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public final void run()
    {
        fragment.onInitListener();
    }
}
