package com.drarafen.core.network.model.user;

/**
 * Response model for sending a recovery code.
 */
public final class SendRecoveryCodeResponseModel {
}
