// Stand-in for youth Banner 1.x OnBannerListener, written from the app's calls; not the library's code.
package com.youth.banner.listener;

/** Click on the banner page at position (index into the list given to setImages). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
