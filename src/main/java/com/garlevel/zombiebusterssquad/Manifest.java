/*
 * Holds custom permission names as string constants; C2D_MESSAGE is the app package name followed
 * by ".permission.C2D_MESSAGE".
 */
package com.garlevel.zombiebusterssquad;

public final class Manifest {
    public static final class permission {

        public static final String C2D_MESSAGE = "com.garlevel.zombiebusterssquad.permission.C2D_MESSAGE";
        
        public static final String PAYMENT_BROADCAST_PERMISSION = "com.your.domain.PAYMENT_BROADCAST_PERMISSION";
    }
}
