package phone.com.mediapad.weibo;

/**
 * Reordering these constants changes their ordinal values.
 */
public enum ListType {
    NONE,
    ALL,
    FAVORITES,
    READ,
    USER,
    OTHER_USER,
    TOPIC,
    GROUP,
    FRIENDGROUP,
    AT,
    CATA,
    HOT,
    NET_FRIEND_RECOMMEND;
}
