package phone.com.mediapad.model;

import java.io.Serializable;

/**
 * A short link in a status expanded to the own site's article: url is the short url, longUrl
 * what it points to; title, detail (summary) and imageUrl (cover) come from app.php.
 */
public final class DetailExtraData
  implements Serializable
{
  public String url;
  public String longUrl;
  public String site;
  public String linkId;
  public String title;
  public String detail;
  public String imageUrl;
  public String appImage;
}
