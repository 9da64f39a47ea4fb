package l1;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Stand-in for a Kotlin collections helper: g2 is singleOrNull. */
public final class w_2 {
    public static Object g2(List<?> list) {
        return CollectionsKt.singleOrNull(list);
    }
}
