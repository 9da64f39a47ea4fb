package target;

/** Stand-in for Glide's target: holds the request loading into it. */
public class ImageTarget {
    public Object request;
}
