/*
 * Converts server JSON text into the app's model objects: one ad, a list of font items, or a list
 * of share accounts. Each parser catches every exception and prints it. parseAd then returns null,
 * while the list parsers return whatever entries were built before the failure.
 */
package phone.com.mediapad.helper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.belvilio.mmutils.JsonUtil;

import phone.com.mediapad.model.AdInfo;
import phone.com.mediapad.model.AppKeys;
import phone.com.mediapad.model.FontItem;
import phone.com.mediapad.model.ShareItem;
import phone.com.mediapad.model.ShareText;

public final class JsonParser
{
  /**
   * Parses an ad from a JSON object with the keys
   * id, ad_title, hideADView, displayTime and img.
   */
  public static AdInfo parseAd(String result)
  {
    // Stays null on failure: org.json's getString throws for a missing key, so all five keys must
    // be present.
    AdInfo ad = null;
    try
    {
      JSONObject object = new JSONObject(result);
      ad = new AdInfo();
      ad.adName = object.getString("ad_title");
      ad.skipFlag = object.getString("hideADView");
      ad.duration = object.getString("displayTime");
      ad.adId = object.getString("id");
      ad.imageUrl = object.getString("img");
    }
    catch (Exception e)
    {
      e.printStackTrace();
      ad = null;
    }
    
    return ad;
  }
  
  /**
   * Parses a JSON array of objects with the keys
   * title, img, url, fname, url_bold and fname_bold.
   */
  public static ArrayList parseItems(String result)
  {
    // Entries parsed before a failure are kept in the returned list.
    ArrayList items = new ArrayList();
    try
    {
      JSONArray jArray = new JSONArray(result);
      int len = jArray.length();
      for (int i = 0; i < len; i++)
      {
        JSONObject object = jArray.getJSONObject(i);
        
        String title = JsonUtil.getJsonString(object, "title");
        String img = JsonUtil.getJsonString(object, "img");
        String url = JsonUtil.getJsonString(object, "url");
        String fName = JsonUtil.getJsonString(object, "fname");
        String fileUrlBold = JsonUtil.getJsonString(object, "url_bold");
        String fNameBold = JsonUtil.getJsonString(object, "fname_bold");

        // Each item is built with the constant first argument 1 and the six strings read from the
        // object.
        FontItem item = new FontItem(1, title, img, url, fName, fileUrlBold, fNameBold);
        items.add(item);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    return items;
  }
  
  /**
   * Parses a JSON array of share accounts, each with its id, title, logo,
   * name, an app key "config" object and a "sharetext" object.
   */
  public static List parseShareAccounts(String result)
  {
    // Returns an empty list for an empty array, for text that is not a JSON array, and for a
    // failure on the first element.
    List accounts = new ArrayList();
    try
    {
      JSONArray array = new JSONArray(result);
      if (array.length() != 0)
      {
        JSONObject jObj = null;
        int len = array.length();
        for (int i = 0; i < len; i++)
        {
          jObj = array.getJSONObject(i);
          ShareItem item = new ShareItem();
          String id = JsonUtil.getJsonString(jObj, "id");
          // Integer.valueOf throws on a non-numeric id. That failure and the rest of the array are
          // then skipped, but earlier accounts are still returned.
          item.type = Integer.valueOf(id);
          item.title = JsonUtil.getJsonString(jObj, "title");
          item.logo = JsonUtil.getJsonString(jObj, "logo");
          
          // getJSONObject throws when "config" or "sharetext" is missing or not an object, which
          // also ends parsing at this element.
          JSONObject configObj = jObj.getJSONObject("config");
          AppKeys appKeys = new AppKeys();
          appKeys.consumerKey = JsonUtil.getJsonString(configObj, "app_key");
          appKeys.consumerSecret = JsonUtil.getJsonString(configObj, "app_secret");
          appKeys.redirectUrl = JsonUtil.getJsonString(configObj, "app_callback");
          item.keys = appKeys;
          
          JSONObject textObj = jObj.getJSONObject("sharetext");
          ShareText text = new ShareText();
          // The five share-text fields are copied under their own key names.
          text.wz = JsonUtil.getJsonString(textObj, "wz");
          text.dltk = JsonUtil.getJsonString(textObj, "dltk");
          text.wzgltk = JsonUtil.getJsonString(textObj, "wzgltk");
          text.fmzp = JsonUtil.getJsonString(textObj, "fmzp");
          text.tjghy = JsonUtil.getJsonString(textObj, "tjghy");
          item.sharetext = text;
          item.name = JsonUtil.getJsonString(jObj, "name");
          
          accounts.add(item);
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    return accounts;
  }
}
