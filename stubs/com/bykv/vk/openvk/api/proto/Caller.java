package com.bykv.vk.openvk.api.proto;

/** Stand-in for the CSJ mediation host's Caller: anything the host or an adapter sends a code to. */
public interface Caller {
    <T> T call(int code, ValueSet values, Class<T> cls);
}
