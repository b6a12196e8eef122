/*
 * Receives taps on the title bar's left and right action areas.
 */
package phone.com.mediapad.merge;

public interface TitleBarListener
{
	public void onRightClick();

	public void onLeftClick();
}
