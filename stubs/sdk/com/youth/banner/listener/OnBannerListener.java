/* Stand-in for the Banner library (com.youth.banner): see Banner. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
