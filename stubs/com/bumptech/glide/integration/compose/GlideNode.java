package com.bumptech.glide.integration.compose;

import com.bumptech.glide.p_2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** Stand-in for glide-compose's image node: its request builder a_4, job h, drawn positions l/n_3, size and scope. */
public class GlideNode {
    public p_2 a_4;
    public Job h;
    public Object l;
    public Object n_3;
    public Object resolvableGlideSize;
    public final CoroutineScope coroutineScope;

    public GlideNode(CoroutineScope coroutineScope, p_2 requestBuilder) {
        this.coroutineScope = coroutineScope;
        this.a_4 = requestBuilder;
    }
}
