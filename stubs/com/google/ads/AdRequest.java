// Stand-in for the ad SDK's ad request, which is not rebuilt here: an empty request.
package com.google.ads;

public class AdRequest {
}
