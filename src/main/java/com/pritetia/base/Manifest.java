/*
 * Holds one permission name as a static string constant for other code to reference.
 */
package com.pritetia.base;

public final class Manifest {
    public final static class permission {
        public static final String moneyfrog = "getui.permission.GetuiService.com.twan.moneyfrog";
    }
}
