/*
 * Declares no fields or methods, so an instance holds no data and acts only as a distinct type.
 */
package com.drarafen.core.network.model.report;

public final class ReportEntityResponseModel {
}
