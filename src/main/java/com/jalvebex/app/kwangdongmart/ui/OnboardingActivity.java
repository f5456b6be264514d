package com.jalvebex.app.kwangdongmart.ui;

import android.os.Bundle;
import android.view.View;

import app.ui.BaseActivity;
import app.ui.BindingInflater;

import databinding.OnboardingBinding;

import core.Lazy;

import listeners.ActivityClickListener;
import listeners.OnboardingPagerAdapter;

import pager.PageChangeCallback;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    public View[] indicators;
    public PageChangeCallback pageChangeCallback;

    public final Lazy<OnboardingBinding> bindingHolder = new Lazy<>(new BindingInflater(this, 3));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OnboardingBinding binding = bindingHolder.getValue();
        binding.setActivity(this);

        View i1 = binding.indicator1;
        Intrinsics.checkNotNullExpressionValue(i1, "indicator1");
        View i2 = binding.indicator2;
        Intrinsics.checkNotNullExpressionValue(i2, "indicator2");
        View i3 = binding.indicator3;
        Intrinsics.checkNotNullExpressionValue(i3, "indicator3");
        View i4 = binding.indicator4;
        Intrinsics.checkNotNullExpressionValue(i4, "indicator4");
        View i5 = binding.indicator5;
        Intrinsics.checkNotNullExpressionValue(i5, "indicator5");
        View i6 = binding.indicator6;
        Intrinsics.checkNotNullExpressionValue(i6, "indicator6");
        indicators = new View[]{i1, i2, i3, i4, i5, i6};

        binding.pager.setAdapter(new OnboardingPagerAdapter());

        PageChangeCallback changeCallback = new PageChangeCallback(this);
        binding.pager.registerOnPageChangeCallback(changeCallback);
        pageChangeCallback = changeCallback;

        binding.nextButton.setOnClickListener(new ActivityClickListener(this, 2));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OnboardingBinding binding = bindingHolder.getValue();
        PageChangeCallback callback = pageChangeCallback;
        if (callback != null) {
            binding.pager.unregisterOnPageChangeCallback(callback);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pageChangeCallback");
        }
    }

    @Override
    public void onBackPressed() {}
}
