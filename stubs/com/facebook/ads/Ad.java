// Stand-in for the Facebook Audience Network SDK's Ad, which no registry here serves: the ad that a callback is about.
package com.facebook.ads;

public interface Ad {
}
