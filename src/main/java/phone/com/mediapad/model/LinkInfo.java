package phone.com.mediapad.model;

import java.io.Serializable;

/**
 * One site of the link config (linklist.php): its group, key, name, url and icon marker.
 */
public final class LinkInfo
  implements Serializable
{
  public String category;
  public String key;
  public String name;
  public String url;
  public String icon;
}
