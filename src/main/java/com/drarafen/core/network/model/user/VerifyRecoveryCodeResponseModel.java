package com.drarafen.core.network.model.user;

/**
 * Response model for verifying a recovery code.
 */
public final class VerifyRecoveryCodeResponseModel {
}
