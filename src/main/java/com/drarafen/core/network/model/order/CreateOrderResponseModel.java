/*
 * Fieldless response type; an instance records only that an order call returned.
 */
package com.drarafen.core.network.model.order;

public final class CreateOrderResponseModel {
}
