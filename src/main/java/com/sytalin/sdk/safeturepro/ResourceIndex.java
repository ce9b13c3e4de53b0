package com.sytalin.sdk.safeturepro;

/**
 * Declares no members; being final, it cannot be subclassed.
 */
public final class ResourceIndex {
}
