package com.bumptech.glide;

/** Stand-in for Glide's request builder: compared by identity. */
public class p_2 {
}
