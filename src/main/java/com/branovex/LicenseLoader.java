package com.branovex;

/**
 * Source of the SDK's licence data, kept by PlayerSDK as its licenseLoader.
 */
public interface LicenseLoader {
}
