/*
 * Declares a static instance field left null and builds a Bundle during class initialization.
 */
package app.history;

import android.os.Bundle;

public final class Defaults {
    public static final Defaults instance = null;

    static {
        new Bundle();
    }
}
