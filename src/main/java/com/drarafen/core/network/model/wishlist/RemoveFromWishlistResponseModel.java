package com.drarafen.core.network.model.wishlist;

/**
 * Response model for removing content from the wishlist.
 */
public final class RemoveFromWishlistResponseModel {
}
