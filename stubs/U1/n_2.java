package U1;

/** Stand-in for kotlinx-serialization's JSON naming lookup; the names map reads nothing from it. */
public final class n_2 {
    public static void c(Q1.g_2 descriptor, T1.b_2 json) {
    }
}
