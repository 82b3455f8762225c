/*
 * Holds the name string of the app's C2D_MESSAGE permission.
 */
package com.jalrora.locknloadhubnz;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.jalrora.locknloadhubnz.permission.C2D_MESSAGE";
    }
}
