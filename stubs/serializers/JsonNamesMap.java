package serializers;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNamingStrategy;

/** Stand-in for kotlinx-serialization's JSON naming lookup: the naming strategy that the Json instance configures. */
public final class JsonNamesMap {
    /**
     * Ignores the descriptor, while kotlinx-serialization gives the strategy only for class
     * descriptors and null otherwise.
     */
    public static JsonNamingStrategy namingStrategy(SerialDescriptor descriptor, Json json) {
        return json.getConfiguration().getNamingStrategy();
    }
}
