/*
 * Read-only model of a credential set: data wraps Credentials, which holds the access key id,
 * secret, expiration and security token as strings. Unlike the other models here, it has no status
 * or msg. Its field names start with capital letters, so a name-based mapper fills them only from
 * keys capitalised the same way.
 */
package com.ralrarex.homeservice.bean;

public class OssCredentials {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private CredentialsEntity Credentials;

        public CredentialsEntity getCredentials() {
            return Credentials;
        }

        public static class CredentialsEntity {

            private String AccessKeyId;
            private String AccessKeySecret;
            /**
             * Expiration is a raw String; nothing here parses it or checks whether it has passed.
             */
            private String Expiration;
            private String SecurityToken;

            public String getAccessKeyId() {
                return AccessKeyId;
            }

            public String getAccessKeySecret() {
                return AccessKeySecret;
            }

            public String getExpiration() {
                return Expiration;
            }

            public String getSecurityToken() {
                return SecurityToken;
            }
        }
    }
}
