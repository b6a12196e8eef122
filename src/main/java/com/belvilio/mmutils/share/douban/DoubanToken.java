package com.belvilio.mmutils.share.douban;

/**
 * 豆瓣授权令牌。expiresIn是过期的时间点（毫秒）。
 */
public final class DoubanToken {
	private final String accessToken;
	private final long expiresIn;
	private final String refreshToken;
	private final String userId;
	private final String userName;

	public DoubanToken(String accessToken, long expiresIn, String refreshToken,
			String userId, String userName) {
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
		this.refreshToken = refreshToken;
		this.userId = userId;
		this.userName = userName;
	}

	/** 有令牌且未过期 */
	public final boolean isValid() {
		return accessToken != null && !"".equals(accessToken)
				&& System.currentTimeMillis() < expiresIn;
	}

	public final String getAccessToken() {
		return accessToken;
	}

	public final long getExpiresIn() {
		return expiresIn;
	}

	public final String getRefreshToken() {
		return refreshToken;
	}

	public final String getUserId() {
		return userId;
	}

	public final String getUserName() {
		return userName;
	}
}
