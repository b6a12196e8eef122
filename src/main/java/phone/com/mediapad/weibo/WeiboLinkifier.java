/*
 * Turns Weibo short and mobile links in a status text into clickable spans with icons. linkify
 * works on the calling thread with no lookup: every matched link gets the generic web-link icon,
 * plus a click target when interceptLongUrl is set. linkifyAsync passes the work to LinkifyTask on
 * a shared pool. That task resolves each link through expandShortUrl and later writes the text
 * into the view found by tag in container, using statusId and retweeted. expandShortUrl caches
 * each resolved long url in preferences under OpenLink_LongUrl_ plus the short url.
 */
package phone.com.mediapad.weibo;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;
import com.belvilio.mmutils.NetworkUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ShareKeyStore;
import phone.com.mediapad.model.LinkInfo;
import phone.com.mediapad.view.LinkIconSpan;
import phone.com.mediapad.view.MyTextView;
import phone.com.mediapad.view.NoUnderlineSpan;

public final class WeiboLinkifier {
   /**
    * Parent that ApplyTextTask searches for the tagged text view; when it is null, async results
    * are not shown.
    */
   ViewGroup container;
   /*
   * 微博的id
   * */
   String statusId;
   /**
    * Chooses ApplyTextTask's tag prefix: retweeted_text_ when true, text_ otherwise.
    */
   boolean retweeted = false;
   /**
    * Shared by every instance; linkifyAsync recreates it if it is null or terminated.
    */
   private static ExecutorService executor = Executors.newCachedThreadPool();
   
	static final Pattern urlPattern = Pattern.compile("(http://t.cn/|https://t.cn|http://m.weibo.cn|https://m.weibo.cn){1}[/A-Za-z0-9]+");
	        
    public WeiboLinkifier(ViewGroup container,String statusId,boolean retweeted){
    	this.container = container;
    	this.statusId = statusId;
    	this.retweeted = retweeted;
    }

    /*
     * Resolves a short link to its long url (cached in preferences) and reports the configured
     * open-link site whose url it contains, or null when none matches.
     * Nothing is reported when the token is missing or expired.
     */
    static void expandShortUrl(Context context, Oauth2AccessToken token, String shortUrl, UrlExpandListener listener) {
    	AppConfig.assertNotMainThread();
    	// With no valid session the method returns without calling the listener, so the caller's
    	// map never gets this url.
    	if (token != null && token.isSessionValid()) {
    		try {
    			String openLinkConfig = AppConfig.instancePrefs.getString("SP_KEY_OPEN_LINK", "");
    			// The site list comes from SP_KEY_OPEN_LINK; if it or shortUrl is empty, the
    			// lookup is skipped and null is reported.
    			if (!TextUtils.isEmpty(openLinkConfig) && !TextUtils.isEmpty(shortUrl)) {
    				String cacheKey = "OpenLink_LongUrl_" + shortUrl;
    				String longUrl = AppConfig.instancePrefs.getString(cacheKey, "");
    				// The expand API is called only on a cache miss while a network is available;
    				// a cached long url is used as is.
    				if (NetworkUtils.isNetworkAvailable(context) && TextUtils.isEmpty(longUrl)) {
    					String query = "&url_short=" + shortUrl;
    					String response = HttpUtil.httpGet("https://api.weibo.com/2/short_url/expand.json?source="
    							+ ShareKeyStore.getInstance(AppContext.context).getSinaConsumerKey() + "&access_token="
    							+ token.getToken() + query);
    					if (!TextUtils.isEmpty(response)) {
    						JSONObject object = new JSONObject(response);
    						if (!object.isNull("urls")) {
    							JSONArray urls = object.getJSONArray("urls");
    							if (urls != null && urls.length() > 0) {
    								for (int i = 0; i < urls.length(); i++) {
    									JSONObject item = urls.getJSONObject(i);
    									// The first item with result true whose url_short equals
    									// shortUrl is cached and used; the rest are ignored.
    									if (item.getBoolean("result")) {
    										String urlShort = item.getString("url_short");
    										String urlLong = item.getString("url_long");
    										if (urlShort.equals(shortUrl)) {
    											AppConfig.instanceEditor.putString(cacheKey, urlLong).commit();
    											longUrl = urlLong;
    											break;
    										}
    									}
    								}
    							}
    						}
    					}
    				}
    				// An empty longUrl here (no network, empty reply or no matching item) leads to
    				// a null report.
    				if (!TextUtils.isEmpty(longUrl)) {
    					JSONObject config = new JSONObject(openLinkConfig);
    					if (config.getString("state").equals("ok")) {
    						// The config's error field maps group names to sites, each with name,
    						// url and icon.
    						JSONObject groups = config.getJSONObject("error");
    						Iterator<String> groupKeys = groups.keys();
    						while (groupKeys.hasNext()) {
    							String group = groupKeys.next();
    							JSONObject groupObject = groups.getJSONObject(group);
    							Iterator<String> siteKeys = groupObject.keys();
    							while (siteKeys.hasNext()) {
    								String siteKey = siteKeys.next();
    								JSONObject site = groupObject.getJSONObject(siteKey);
    								LinkInfo info = new LinkInfo();
    								info.category = group;
    								info.key = siteKey;
    								info.name = site.getString("name");
    								info.url = site.getString("url");
    								info.icon = site.getString("icon");
    								// The first site whose url occurs in longUrl is reported and
    								// the method returns, so key order decides between overlapping
    								// sites.
    								if (longUrl.contains(info.url)) {
    									listener.onUrlExpanded(shortUrl, info);
    									return;
    								}
    							}
    						}
    					}
    				}
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		// Reached on every valid-token path without a site match, including exceptions, so
    		// each such call reports exactly once.
    		listener.onUrlExpanded(shortUrl, null);
    	}
    }
  
    /**
     * Returns at once; interceptLongUrl becomes LinkifyTask's retweeted flag and interceptShortUrl
     * its highlighted flag, and results reach the view only through handler.
     */
    public final void linkifyAsync(final Context context,final Handler handler,final Oauth2AccessToken token,final MyTextView textView,final SpannableString spannable,final boolean interceptLongUrl,final boolean interceptShortUrl) {   
    	if (executor == null || executor.isTerminated()) {
    		executor = Executors.newCachedThreadPool();
		}
    	executor.execute(new LinkifyTask(this, spannable, context, token, interceptLongUrl, interceptShortUrl, textView, handler));
    }
    
    public final void linkify(final Context context,final MyTextView textView,final SpannableString spannable,final boolean interceptLongUrl,final boolean interceptShortUrl) {    
    	 final Matcher urlMatcher = urlPattern.matcher(spannable);
         while (urlMatcher.find()) {
         	final String s = urlMatcher.group();
        	int start = 0,end=0;
	        // Spans every occurrence of the matched text that is not the start of a longer link,
	        // not only the match position. The search
	        // resumes one character past each occurrence, because start is moved to its end and
	        // then incremented.
	        for (; start < spannable.length(); start++) {   
	        	int index = spannable.toString().indexOf(s,start);
	        	if (index != -1) {
	        		start = index;
	        		end = start + s.length();	 
	        		if (end < spannable.length() && String.valueOf(spannable.charAt(end)).matches("[/A-Za-z0-9]")) {
	        			continue;
	        		}
	        		final String url = spannable.toString().substring(start,end);
	        		if (interceptLongUrl) {                 			 
	        			WebLinkSpan urlSpan = new WebLinkSpan(this,context,url);
	                    spannable.setSpan(urlSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	                    //去掉下划线
	                    NoUnderlineSpan noUnderline = new NoUnderlineSpan();
	                    spannable.setSpan(noUnderline, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					}
	        		
	        		// Red (227,0,43) when interceptShortUrl is set, grey (128,128,128) otherwise;
	        		// the flag is also passed to LinkIconSpan.
	        		int color = interceptShortUrl?
	        				Color.argb(255, 227, 00, 43):Color.argb(255, 128, 128, 128);
	        				
	        		LinkIconSpan iconUrlSpan = new LinkIconSpan(context,textView,"&amp#xf01ae;网页链接",color,interceptShortUrl);
                    spannable.setSpan(iconUrlSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    
	        		start = start +  s.length();
				} else {
					// No further occurrence of this match text, so move on to the next match.
					break;
				}
	        }
        }
          
        // The text is set even when nothing matched, so the view always shows spannable.
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());//必须加上不然无法监听点击事件
    }
    
    
}
