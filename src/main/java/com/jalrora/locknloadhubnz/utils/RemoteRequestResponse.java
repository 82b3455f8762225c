package com.jalrora.locknloadhubnz.utils;

/**
 * Base class of the DAOs that send requests to the server and parse its replies
 * (HealthandSafetyDAO). The DAOs hold their own HTTP client and reply text.
 */
public class RemoteRequestResponse
{
}
