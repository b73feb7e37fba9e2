// Stand-in for Getui GY one-tap login's cached pre-login result: there is no carrier here, so it holds no number or agreement.
package com.g.gysdk;

public class GyPreLoginResult {
    public String getPrivacyName() {
        return "";
    }

    public String getPrivacyUrl() {
        return "";
    }
}
