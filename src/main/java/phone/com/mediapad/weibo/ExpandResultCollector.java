/*
 * Gathers expandShortUrl results into the map it shares with LinkifyTask, keyed by short url; a
 * null info marks a link that matched no site.
 */
package phone.com.mediapad.weibo;

import java.util.HashMap;

import phone.com.mediapad.model.LinkInfo;

final class ExpandResultCollector implements UrlExpandListener {
	private final HashMap results;
	final LinkifyTask owner;
	
	ExpandResultCollector(LinkifyTask owner, HashMap results) {
		this.owner = owner;
		this.results = results;
	}
	
	public final void onUrlExpanded(String url, LinkInfo info) {
		results.put(url, info);
	}
}
