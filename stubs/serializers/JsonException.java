package serializers;

import kotlinx.serialization.SerializationException;

/** Stand-in for kotlinx-serialization's JsonException. */
public class JsonException extends SerializationException {
    public JsonException(String message) {
        super(message);
    }
}
