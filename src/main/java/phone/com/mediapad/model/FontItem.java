package phone.com.mediapad.model;

import java.io.Serializable;

/**
 * One font of font.php. type 0 is the built-in default font. path is the url of the regular
 * file (saved as fileName.ttf) and also the id the download broadcasts carry; downloadUrl is the
 * url of the bold file (saved as boldFileName.ttf). progress is -1 until a download
 * starts, then 0 to 100.
 */
public final class FontItem
  implements Serializable
{
  public int type;
  public String name;
  public String img;
  public String path;
  public String fileName;
  public String downloadUrl;
  public String boldFileName;
  public float progress = -1.0F;

  public FontItem(int type, String name, String img, String path, String fileName, String downloadUrl, String boldFileName)
  {
    this.type = type;
    this.name = name;
    this.img = img;
    this.path = path;
    this.fileName = fileName;
    this.downloadUrl = downloadUrl;
    this.boldFileName = boldFileName;
  }
}
