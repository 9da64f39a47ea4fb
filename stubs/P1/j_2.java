package P1;

import kotlinx.serialization.SerializationException;

/** Stand-in for kotlinx-serialization's JsonException. */
public class j_2 extends SerializationException {
    public j_2(String message, int kind) {
        super(message);
    }
}
