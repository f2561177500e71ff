/*
 * Stand-in for the FMOD audio engine's Java entry point, which no registry here serves. Mp3Generator
 * calls it around its native recorder; here it does nothing.
 */
package org.fmod;

import android.content.Context;

public class FMOD {

    public static void init(Context context) {
    }

    public static void close() {
    }
}
