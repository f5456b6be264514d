/*
 * Sets up the onboarding pager: six indicator views are collected into an array, a pager adapter
 * is attached, a page-change callback is registered and the next button gets its handler. The
 * callback is stored in a field so that onDestroy can unregister the same instance. The back key
 * is swallowed.
 */
package com.jalvebex.app.kwangdongmart.ui;

import android.os.Bundle;
import android.view.View;

import app.ui.BaseActivity;
import app.ui.BindingInflater;

import databinding.OnboardingBinding;

import kotlin.Lazy;

import listeners.ActivityClickListener;
import listeners.OnboardingPagerAdapter;

import pager.PageChangeCallback;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Order follows indicator1 to indicator6, so index i holds the (i+1)th indicator.
     */
    public View[] indicators;
    public PageChangeCallback pageChangeCallback;

    public final Lazy<OnboardingBinding> bindingHolder = kotlin.LazyKt.lazy(new BindingInflater(this, 3));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OnboardingBinding binding = bindingHolder.getValue();
        binding.setActivity(this);

        View indicator1 = binding.indicator1;
        // Each check throws a NullPointerException naming the view if the binding field is null.
        Intrinsics.checkNotNullExpressionValue(indicator1, "indicator1");
        View indicator2 = binding.indicator2;
        Intrinsics.checkNotNullExpressionValue(indicator2, "indicator2");
        View indicator3 = binding.indicator3;
        Intrinsics.checkNotNullExpressionValue(indicator3, "indicator3");
        View indicator4 = binding.indicator4;
        Intrinsics.checkNotNullExpressionValue(indicator4, "indicator4");
        View indicator5 = binding.indicator5;
        Intrinsics.checkNotNullExpressionValue(indicator5, "indicator5");
        View indicator6 = binding.indicator6;
        Intrinsics.checkNotNullExpressionValue(indicator6, "indicator6");
        indicators = new View[]{indicator1, indicator2, indicator3, indicator4, indicator5, indicator6};

        binding.pager.setAdapter(new OnboardingPagerAdapter());

        PageChangeCallback changeCallback = new PageChangeCallback(this);
        binding.pager.registerOnPageChangeCallback(changeCallback);
        // Stored only after registration, so a non-null field always means this callback is
        // registered on the pager.
        pageChangeCallback = changeCallback;

        binding.nextButton.setOnClickListener(new ActivityClickListener(this, 2));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding was already created in onCreate, so this returns the same instance without
        // inflating again.
        OnboardingBinding binding = bindingHolder.getValue();
        PageChangeCallback callback = pageChangeCallback;
        if (callback != null) {
            binding.pager.unregisterOnPageChangeCallback(callback);
        } else {
            // Reached only when onCreate never got as far as the assignment; it throws
            // UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("pageChangeCallback");
        }
    }

    /**
     * The empty body does not call super, so the back key neither finishes nor leaves this screen.
     */
    @Override
    public void onBackPressed() {}
}
