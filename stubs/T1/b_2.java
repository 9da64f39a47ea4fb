package T1;

/** Stand-in for kotlinx-serialization's Json instance; only passed along. */
public class b_2 {
}
