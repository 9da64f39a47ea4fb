package androidx.compose.animation;

public final class b_2 {
    public static String D(String first, String second, String third) {
        return first + second + third;
    }
}
