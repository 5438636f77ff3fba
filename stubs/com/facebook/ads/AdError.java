// Stand-in for the Facebook Audience Network SDK's AdError, which no registry here serves: no load fails here.
package com.facebook.ads;

public class AdError {
}
