/*
 * Returns one fixed set of session credentials, made from an access key, secret key and token at
 * construction. refresh does nothing, so new credentials need a new instance.
 */
package com.garlenia.bjnews.utils;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicSessionCredentials;

public class SessionCredentialsProvider implements AWSCredentialsProvider {

    private AWSCredentials credentials;

    public SessionCredentialsProvider(String ak, String sk, String token) {
        credentials = new BasicSessionCredentials(ak, sk, token);
    }

    @Override
    public synchronized AWSCredentials getCredentials() {
        // Always returns the same instance built in the constructor.
        return credentials;

    }

    @Override
    public void refresh() {
        // the session credentials are fixed, nothing to refresh
    }
}
