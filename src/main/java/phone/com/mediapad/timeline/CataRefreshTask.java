/*
 * Background loop that calls loadCatalogImages every five minutes (5 * 60 * 1000 = 300000 ms) for
 * as long as imageKeyMap has entries. The first switch happens only after the first sleep. The
 * loop stops once destroyed is set, and an interrupt during sleep ends it through the catch.
 */
package phone.com.mediapad.timeline;

final class CataRefreshTask implements Runnable
{
    final CataListCallback listCallback;
    
    CataRefreshTask(CataListCallback listCallback)
    {
        this.listCallback = listCallback;
    }
    
    public final void run()
    {
        try
        {
            while (!listCallback.fragment.imageKeyMap.isEmpty())
            {
                Thread.sleep(5 * 60 * 1000);
                if (listCallback.fragment.destroyed)
                {
                    break;
                }
                
                listCallback.fragment.loadCatalogImages();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
