package phone.com.mediapad.timeline;

import phone.com.mediapad.receiver.ConnectivityListener;

/**
 * Holds the fragment that registered it in onStart.
 */
final class NetworkChangeListener implements ConnectivityListener
{
    final CategoryFragment fragment;
    
    NetworkChangeListener(CategoryFragment fragment)
    {
        this.fragment = fragment;
    }
}
