/*
 * Serializable description of one share target: its type, its title and name, its logo, its app
 * keys and its share texts.
 */
package phone.com.mediapad.model;

import java.io.Serializable;

public final class ShareItem
  implements Serializable
{
  public int type;
  public String logo;
  public AppKeys keys;
  public String title;
  public String name;
  public ShareText sharetext;

  @Override
  public final String toString()
  {
    // AppKeys and ShareText don't override toString, so keys and sharetext print with Object's
    // default form and their field values don't appear.
    return "ShareBean [type=" + this.type + ", title=" + this.title + ", logo=" + this.logo + ", keys=" + this.keys + ", sharetext=" + this.sharetext + ", name=" + this.name + "]";
  }
}
