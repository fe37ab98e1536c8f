// Stand-in for Google Play services' Plus: the API token, its options and the login scope the app names.
package com.google.android.gms.plus;

public final class Plus {

    public static final Object API = new Object();

    public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";

    public static final class PlusOptions {

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {

            public PlusOptions build() {
                return new PlusOptions();
            }
        }
    }
}
