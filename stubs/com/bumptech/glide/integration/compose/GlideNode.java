package com.bumptech.glide.integration.compose;

import com.bumptech.glide.RequestBuilder;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** Stand-in for glide-compose's image node: its request builder, current job, drawn positions, size and scope. */
public class GlideNode {
    public RequestBuilder<?> requestBuilder;
    public Job currentJob;
    public Object placeholderPositionAndSize;
    public Object drawablePositionAndSize;
    public Object resolvableGlideSize;
    public final CoroutineScope coroutineScope;

    public GlideNode(CoroutineScope coroutineScope, RequestBuilder<?> requestBuilder) {
        this.coroutineScope = coroutineScope;
        this.requestBuilder = requestBuilder;
    }
}
