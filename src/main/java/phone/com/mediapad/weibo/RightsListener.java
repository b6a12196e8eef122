/*
 * Receives the cached id list, or null when none is stored or parseable.
 */
package phone.com.mediapad.weibo;

import java.util.ArrayList;

public interface RightsListener
{
	public void onRights(final ArrayList<String> ids);
}
