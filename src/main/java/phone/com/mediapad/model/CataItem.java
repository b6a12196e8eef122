package phone.com.mediapad.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One category from sort.php: id, title, background image urls (may be null) and icon url.
 */
public final class CataItem
  implements Serializable
{
  private String id;
  private String name;
  private ArrayList<String> bgImages;
  private String icon;

  public CataItem(String id, String name, ArrayList<String> bgImages, String icon)
  {
    this.id = id;
    this.name = name;
    this.bgImages = bgImages;
    this.icon = icon;
  }

  public final String getId()
  {
    return this.id;
  }

  public final String getName()
  {
    return this.name;
  }

  /** background image urls */
  public final ArrayList<String> c()
  {
    return this.bgImages;
  }

  /** icon url */
  public final String d()
  {
    return this.icon;
  }
}
