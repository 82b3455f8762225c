package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' API client, which is served only as an Android library
 * archive: the app declares one field of this type and never calls it.
 */
public abstract class GoogleApiClient {
}
