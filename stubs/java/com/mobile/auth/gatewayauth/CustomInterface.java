/*
 * Stand-in (stubs/) for the one-key phone-number sign-in SDK, which no registry serves: only the
 * members that the app's login code calls. It shows no page of its own.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** Click on a view that the app added to the login page. */
public interface CustomInterface {
    void onClick(Context context);
}
