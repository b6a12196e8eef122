package phone.com.mediapad.timeline;

import phone.com.mediapad.receiver.ConnectivityListener;

/**
 * Holds the fragment that registered it in onStart and reloads it when the network is back.
 */
final class NetworkChangeListener implements ConnectivityListener
{
    final CategoryFragment fragment;
    
    NetworkChangeListener(CategoryFragment fragment)
    {
        this.fragment = fragment;
    }

    /** 网络恢复后重新加载 */
    @Override
    public final void onConnected()
    {
        fragment.reload();
    }
}
