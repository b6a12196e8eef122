package phone.com.mediapad.model;

import java.io.Serializable;

/**
 * 一条消息：type 为 "3" 时显示 subject 和 body，其他类型显示 content
 */
public final class MessageItem
  implements Serializable
{
  public String id = "";
  public String type = "";
  public String subject = "";
  public String body = "";
  public String content = "";
}
