/*
 * Receives categories; null means none cached, parseable or non-empty.
 */
package phone.com.mediapad.weibo;

import java.util.ArrayList;

import phone.com.mediapad.model.CataItem;

public interface CategoryListener
{
	public void onCategories(final ArrayList<CataItem> categories);
}
