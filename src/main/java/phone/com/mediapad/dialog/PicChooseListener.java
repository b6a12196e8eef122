/*
 * Receives the picture source the user picked in ChoosePicDialog.
 */
package phone.com.mediapad.dialog;

public interface PicChooseListener {
	public void onCamera();
	public void onStore();
}
