/*
 * Stand-in (stubs/) for the one-key phone-number sign-in SDK, which no registry serves: only the
 * members that the app's login code calls. It shows no page of its own.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** Clicks on the login page's own controls. */
public interface AuthUIControlClickListener {
    void onClick(String eventType, Context context, String jsonResult);
}
