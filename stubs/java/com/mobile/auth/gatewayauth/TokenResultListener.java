/*
 * Stand-in (stubs/) for the one-key phone-number sign-in SDK, which no registry serves: only the
 * members that the app's login code calls. It shows no page of its own.
 */
package com.mobile.auth.gatewayauth;

/** Receives the SDK's results as TokenRet JSON. */
public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
