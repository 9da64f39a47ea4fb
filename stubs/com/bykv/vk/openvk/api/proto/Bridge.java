package com.bykv.vk.openvk.api.proto;

/** Stand-in for the CSJ mediation host's Bridge: a Caller that also hands over its values. */
public interface Bridge extends Caller {
    ValueSet values();
}
