package com.drarafen.core.network.model.wishlist;

import unnamed.WishlistPresenter;

/**
 * Response model for adding content to the wishlist.
 */
public final class AddToWishlistResponseModel {
    /**
     * Every construction sets the shared wishlist-changed flag, whatever the response holds.
     */
    public AddToWishlistResponseModel() {
        WishlistPresenter.Companion companion = WishlistPresenter.Companion;
        WishlistPresenter.setShouldReload(true);
    }
}
