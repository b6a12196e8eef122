/*
 * Callback run after a tap adds or removes a selected photo path.
 */
package phone.com.mediapad.adapter;

public interface SelectionListener {
    void onSelectionChanged();
}
