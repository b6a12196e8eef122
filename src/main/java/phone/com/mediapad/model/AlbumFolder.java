/*
 * Serializable description of one photo album: its name, its cover, its count held as text, an int
 * bitmap value, and a list that callers fill through getBitList.
 */
package phone.com.mediapad.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class AlbumFolder implements Serializable {
  /**
   * getBitList returns this same list, so callers add to it directly; it starts empty and is never
   * null.
   */
  private ArrayList bitList = new ArrayList();
  private int bitmap;
  private String cover;
  private String count;
  private String id;
  private String name;

  public final String getCover()
  {
    return this.cover;
  }

  public final void setBitmap(int bitmap)
  {
    this.bitmap = bitmap;
  }

  public final void setCover(String cover)
  {
    this.cover = cover;
  }

  public final ArrayList getBitList() {
    return this.bitList;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final String getName() {
    return this.name;
  }

  public final void setCount(String count) {
    this.count = count;
  }

  public final String getCount() {
    return this.count;
  }

  @Override
  public final boolean equals(Object obj)
  {
    if (obj instanceof AlbumFolder)
      return this.id != null ? this.id.equals(((AlbumFolder)obj).id) : super.equals(obj);
    return super.equals(obj);
  }

  @Override
  public final String toString()
  {
    // id and cover are left out of this text.
    return "PhotoAibum [name=" + this.name + ", count=" + this.count + ", bitmap=" + this.bitmap + ", bitList=" + this.bitList + "]";
  }
}
