package com.drarafen.core.network.model.common;

import unnamed.dui;

/**
 * Fields are final and set only through the constructors, and the public no-arg constructor leaves
 * every one of them null.
 */
public class UserNetworkModel {

    @dui(a = "id")
    public final Long id;

    @dui(a = "gen_pubkey")
    public final String genPubkey;

    /**
     * The private fields have no accessor in this class, so only id and genPubkey can be read from
     * outside.
     */
    @dui(a = "email")
    private final String email;

    @dui(a = "handle")
    private final String handle;

    @dui(a = "firstname")
    private final String firstname;

    @dui(a = "lastname")
    private final String lastname;

    @dui(a = "confirmed")
    private final Boolean confirmed;

    /**
     * Stores each argument as given, with no null check.
     */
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

    public UserNetworkModel() {
        this(null, null, null, null, null, null, null, 127);
    }
}
