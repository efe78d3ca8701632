/*
 * Immutable credential record holding a credential type, user id and password, built through its
 * nested Builder. The Builder's setters return the builder so calls can be chained. build copies
 * the current values into a new object, so later changes to the builder do not affect objects
 * already built. No value is checked, and anything never set is null.
 */
package com.norbevia.android.modules.authentication.smartlock.credentials.model;

public final class StorableCredential {
    private final String credentialType;
    private final String userId;
    private final String password;

    private StorableCredential(Builder builder) {
        credentialType = builder.credentialType;
        userId = builder.userId;
        password = builder.password;
    }

    public String getCredentialType() {
        return credentialType;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() { return password; }

    /**
     * Mutable and reusable. Each call to build creates a separate StorableCredential from the
     * values set so far.
     */
    public static class Builder {
        private String credentialType;
        private String userId;
        private String password;

        public Builder setCredentialType(String credentialType) {
            this.credentialType = credentialType;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public StorableCredential build() {
            return new StorableCredential(this);
        }
    }
}
