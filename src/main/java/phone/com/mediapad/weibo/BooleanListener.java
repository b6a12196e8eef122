/*
 * Single-method callback that carries one success flag.
 */
package phone.com.mediapad.weibo;

public interface BooleanListener
{
	public void onResult(final boolean success);
}
