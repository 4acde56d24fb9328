package j.r.b;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks under the names that the shrunk code calls, handed on to Intrinsics.
 */
public final class g_2 {
    private g_2() {
    }

    public static void f(Object value, String paramName) {
        Intrinsics.checkParameterIsNotNull(value, paramName);
    }

    public static void b(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void e(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static String j(String self, Object other) {
        return Intrinsics.stringPlus(self, other);
    }

    public static void k() {
        Intrinsics.throwNpe();
    }

    public static void l(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
