/*
 * One-method callback; onFinished takes no arguments and returns nothing.
 */
package phone.com.mediapad.adapter;

public interface PicCallback {
	public void onFinished();
}
