package phone.com.mediapad.model;

import java.io.Serializable;

public final class ShareItem
  implements Serializable
{
  public int id;
  public String logo;
  public AppKeys config;
  public String title;
  public String name;
  public ShareText sharetext;

  @Override
  public final String toString()
  {
    // AppKeys and ShareText do not override toString, so they print in the default object form.
    return "ShareBean [id=" + this.id + ", title=" + this.title + ", logo=" + this.logo + ", config=" + this.config + ", sharetext=" + this.sharetext + ", name=" + this.name + "]";
  }
}
