/*
 * Declares no fields or methods, so an instance carries no data and serves only as a distinct
 * type.
 */
package com.drarafen.core.network.model.playlist.response;

public final class PlaylistDeletedResponse {
}
