package T1;

/** Stand-in for kotlinx-serialization's JsonNames annotation: the alternative names of an element. */
public interface t_2 {
    String[] names();
}
