// Stand-in for the ad type of Facebook's Audience Network SDK.
package com.facebook.ads;

public interface Ad {
}
