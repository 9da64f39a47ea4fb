package com.bumptech.glide;

import target.ImageTarget;

/** Stand-in for Glide's request manager: i clears a target's request. */
public class t_2 {
    public void i(ImageTarget target) {
        target.request = null;
    }
}
