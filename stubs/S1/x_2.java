package S1;

/** Stand-in for kotlinx-serialization's enum serializer: c the enum constants, d the overriding descriptor or null. */
public class x_2 {
    public final Object c;
    public final Object d;

    public x_2(Object c, Object d) {
        this.c = c;
        this.d = d;
    }
}
