package phone.com.mediapad.receiver;

/**
 * Set on ConnectivityReceiver, which calls it when the network is connected again.
 */
public interface ConnectivityListener {
    void onConnected();
}
