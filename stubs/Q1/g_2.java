package Q1;

import java.util.List;

/** Stand-in for kotlinx-serialization's SerialDescriptor: d element count, e element name, f element annotations. */
public interface g_2 {
    int d();

    String e(int index);

    List<?> f(int index);
}
