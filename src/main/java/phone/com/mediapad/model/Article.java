package phone.com.mediapad.model;

import java.io.Serializable;

/**
 * 一篇文章：文章页 EntryActivity 以 "article_list" 收到它们的列表。type 为 "ad" 的是广告位，不当文章显示；
 * linkId 是文章所附微博的 id，publishTime 是秒数，readState 为 2 表示已读
 */
public final class Article
  implements Serializable
{
  public String id = "";
  public String linkId = "";
  public String type = "";
  public String title = "";
  public String summary = "";
  public String content = "";
  public String publishTime = "";
  public String date = "";
  public String picUrl = "";
  public String imageUrl = "";
  public String shareUrl = "";
  public int readState = 0;

  public String getArticleId() { return id; }
  public String getLinkId() { return linkId; }
  public String getType() { return type; }
  public String getTitle() { return title; }
  public String getSummary() { return summary; }
  public String getPublishTime() { return publishTime; }
  public String getDate() { return date; }
  public String getPicUrl() { return picUrl; }
  public String getImageUrl() { return imageUrl; }
  public String getShareUrl() { return shareUrl; }
}
