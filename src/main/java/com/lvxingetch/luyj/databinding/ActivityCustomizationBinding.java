package com.lvxingetch.luyj.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.lvxingetch.luyj.R;

public final class ActivityCustomizationBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ActivityCustomizationBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCustomizationBinding inflate(LayoutInflater inflater) {
        return new ActivityCustomizationBinding((LinearLayout) inflater.inflate(R.layout.activity_customization, null, false));
    }
}
