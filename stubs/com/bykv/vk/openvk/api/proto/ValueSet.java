package com.bykv.vk.openvk.api.proto;

import java.util.HashMap;

/** Stand-in for the CSJ mediation host's ValueSet: values by int key. */
public final class ValueSet {
    private final HashMap<Integer, Object> values = new HashMap<>();

    public ValueSet put(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public <T> T objectValue(int key, Class<T> cls) {
        return cls.cast(values.get(key));
    }
}
