package phone.com.mediapad.receiver;

/**
 * Set on ConnectivityReceiver; it declares no callbacks, the receiver only holds it.
 */
public interface ConnectivityListener {
}
