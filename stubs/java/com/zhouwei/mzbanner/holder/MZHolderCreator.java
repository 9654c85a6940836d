// Stand-in for MZBannerView (com.zhouwei:MZBannerView, not served): only the members this app calls.
package com.zhouwei.mzbanner.holder;

/** Gives a new holder for each page. */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
