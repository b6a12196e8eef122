/*
 * Callback with one no-argument method, onAction, signalling an action.
 */
package phone.com.mediapad.view;

public interface OnActionListener {
	void onAction();
}
