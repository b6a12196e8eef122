/*
 * Shows a CustomToast created with argument 2 on the fans/follows activity, without setting any
 * text here. NetworkRefreshListener posts it when load-more finds no network.
 */
package phone.com.mediapad.act;

import phone.com.mediapad.view.CustomToast;

final class NetworkErrorRunnable implements Runnable
{
    final NetworkRefreshListener parent;

    NetworkErrorRunnable(NetworkRefreshListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        CustomToast toast = new CustomToast(parent.activity, 2);
        toast.show();
    }
}
