/*
 * Stand-in (stubs/) for the one-key phone-number sign-in SDK, which no registry serves: only the
 * members that the app's login code calls. It shows no page of its own.
 */
package com.mobile.auth.gatewayauth;

import android.view.View;

/** A view that the app adds to the SDK's login page. */
public class AuthRegisterViewConfig {
    public View view;
    public int rootViewId;
    public CustomInterface customInterface;

    public static class Builder {
        private final AuthRegisterViewConfig config = new AuthRegisterViewConfig();

        public Builder setView(View view) {
            config.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            config.rootViewId = rootViewId;
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            config.customInterface = customInterface;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return config;
        }
    }
}
