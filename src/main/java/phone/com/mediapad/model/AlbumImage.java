/*
 * Holds one picture's numeric id and file path, both set in the constructor, plus a select flag
 * that starts false.
 */
package phone.com.mediapad.model;

import java.io.Serializable;

public final class AlbumImage
  implements Serializable
{
  private boolean select;
  private String path;
  private int photoId;
  public AlbumImage(int photoId,String path)
  {
    this.photoId = photoId;
    this.select = false;
    this.path = path;
  }
  
  public final String getPath()
  {
    return this.path;
  }

  @Override
  public final String toString()
  {
    // The path is not part of this text.
    return "PhotoItem [photoID=" + this.photoId + ", select=" + this.select + "]";
  }
}
