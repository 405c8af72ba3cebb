// Stand-in for the ad error of Facebook's Audience Network SDK.
package com.facebook.ads;

public class AdError {
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
