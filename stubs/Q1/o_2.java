package Q1;

/** Stand-in for kotlinx-serialization's StructureKind: d is OBJECT. */
public final class o_2 {
    public static final o_2 d = new o_2();

    @Override
    public String toString() {
        return "OBJECT";
    }
}
