/*
 * Supplies fixed STS credentials to the OSS client: getFederationToken wraps the four strings
 * given at construction into a new token on each call, and nothing here refreshes them.
 */
package com.garlenia.bjnews.upload.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

public class STSGetter extends OSSFederationCredentialProvider {
    public String AccessKeyId;
    public String AccessKeySecret;
    public String SecurityToken;
    public String Expiration;

    public STSGetter(String k, String s, String t, String e) {
        this.AccessKeyId = k;
        this.AccessKeySecret = s;
        this.SecurityToken = t;
        this.Expiration = e;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        return new OSSFederationToken(AccessKeyId, AccessKeySecret, SecurityToken, Expiration);
    }
}
