package S1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for kotlinx-serialization's generated descriptor: j adds an element by name. */
public class w_2 implements Q1.g_2 {
    public final String serialName;
    public Object kind = "ENUM";
    private final List<String> names;

    public w_2(String serialName, int elementsCount) {
        this.serialName = serialName;
        this.names = new ArrayList<>(elementsCount);
    }

    public void j(String name, boolean isOptional) {
        names.add(name);
    }

    @Override public int d() { return names.size(); }

    @Override public String e(int index) { return names.get(index); }

    @Override public List<?> f(int index) { return Collections.emptyList(); }

    @Override
    public String toString() {
        return kind + " " + serialName + names;
    }
}
