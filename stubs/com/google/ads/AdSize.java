// Stand-in for the ad SDK's banner sizes, which are not rebuilt here: only the size that
// WordPinyinActivity asks for.
package com.google.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
