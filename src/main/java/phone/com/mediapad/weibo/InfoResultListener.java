/*
 * Callback for an auth step's JSON reply and success flag.
 */
package phone.com.mediapad.weibo;

public interface InfoResultListener
{
	public void onAuthResult(final String jsonValue, final boolean boolValue);
}
