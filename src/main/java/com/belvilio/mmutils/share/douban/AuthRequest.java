/*
 * Holds the app credentials and fixed OAuth values for Douban login and builds the authorization
 * page address from them, while the getters supply the later token exchange, whose grant type is
 * fixed to authorization_code.
 */
package com.belvilio.mmutils.share.douban;

// 豆瓣OAuth2.0登录授权所需实体类
public final class AuthRequest {
    private String responseType = "code";
    private String grantType = "authorization_code";
    private String appKey;
    private String appSecret;
    private String redirectUri;
    private String scope;
    private String state;
    private String code;

    public AuthRequest(String appKey, String appSecret, String redirectUri) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.redirectUri = redirectUri;
    }

    /**
     * Appends parameters in a fixed order, e.g. appKey "k", redirectUri "r" and no scope or state
     * give "...auth?client_id=k&redirect_uri=r&response_type=code".
     */
    public final String getAuthorizeUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.douban.com/service/auth2/auth?client_id=");
        sb.append(appKey);
        sb.append("&redirect_uri=");
        sb.append(redirectUri);
        sb.append("&response_type=");
        sb.append(responseType);
        // Scope and state are added only when non-null and non-empty, so an empty value leaves the
        // parameter out entirely.
        if (scope != null && !"".equals(scope)) {
            sb.append("&scope=");
            sb.append(scope);
        }
        if (state != null && !"".equals(state)) {
            sb.append("&state=");
            sb.append(state);
        }
        return sb.toString();
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getAppKey() {
        return appKey;
    }

    public final String getAppSecret() {
        return appSecret;
    }

    public final String getRedirectUri() {
        return redirectUri;
    }

    public final String getGrantType() {
        return grantType;
    }
}
