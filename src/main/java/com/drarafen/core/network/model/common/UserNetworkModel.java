/*
 * Holds a user as mapped from JSON, with one field per @SerializedName key; id and genPubkey are
 * public, and the other fields are private with no getters here. The public no-arg constructor
 * chains to the mask constructor, which chains to the private one with all nulls, so a new
 * instance starts with every field null.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public class UserNetworkModel {

    @SerializedName("id")
    public final Long id;

    @SerializedName("gen_pubkey")
    public final String genPubkey;

    @SerializedName("email")
    private final String email;

    @SerializedName("handle")
    private final String handle;

    @SerializedName("firstname")
    private final String firstname;

    @SerializedName("lastname")
    private final String lastname;

    @SerializedName("confirmed")
    private final Boolean confirmed;

    private UserNetworkModel(Long id, String genPubkey, String email, String handle, String firstname, String lastname, Boolean confirmed) {
        this.id = id;
        this.genPubkey = genPubkey;
        this.email = email;
        this.handle = handle;
        this.firstname = firstname;
        this.lastname = lastname;
        this.confirmed = confirmed;
    }

    // Arguments are ignored; every field is left null.
    public UserNetworkModel(Long id, String genPubkey, String email, String handle, String firstname, String lastname, Boolean confirmed, int defaultsMask) {
        this(null, null, null, null, null, null, null);
    }

    /**
     * Passes 127 as the mask, which the chained constructor never reads.
     */
    public UserNetworkModel() {
        this(null, null, null, null, null, null, null, 127);
    }
}
