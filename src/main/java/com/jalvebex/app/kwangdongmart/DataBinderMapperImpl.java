/*
 * Maps inflated layout roots to generated binding classes for the card scan, main and onboarding
 * screens. layoutIdMap turns a resource layout id into a local case number. getDataBinder(View,
 * int) then checks the root's tag, gathers the child views with mapBindings, builds the binding,
 * attaches it to the root under R.id.dataBinding and runs its first executeBindings pass. Layout
 * ids outside the map yield null, leaving them to other mappers such as the one from
 * collectDependencies. The array overload builds no binding for any of these layouts.
 */
package com.jalvebex.app.kwangdongmart;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.ActivityCardScanBindingImpl;
import app.databinding.ActivityMainBindingImpl;
import app.databinding.ActivityOnboardingBindingImpl;

import com.jalvebex.app.kwangdongmart.common.BaseWebView;
import com.jalvebex.app.kwangdongmart.common.CustomSwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are the case numbers 1 to 3 used by the switch; the
     * capacity of 3 matches the three entries put in the static block.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(3);

    static {
        layoutIdMap.put(R.layout.activity_card_scan, 1);
        layoutIdMap.put(R.layout.activity_main, 2);
        layoutIdMap.put(R.layout.activity_onboarding, 3);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Lists the base adapters mapper from the data binding library as this module's one
        // dependency, giving lookups this mapper cannot answer another mapper to try.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so any layout id not put in the static
        // block fails the > 0 test and the method returns null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // The layout tag tells which inflated layout the root came from; a root without one
            // cannot be matched and is rejected.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Only this exact tag string is accepted; any other tag on a card scan root
                    // reaches the IllegalArgumentException below.
                    if ("layout/activity_card_scan_0".equals(tag)) {
                        // mapBindings walks the view tree and fills slots by index, with the root
                        // at 0 and children at the indices given by viewsWithIds, so the array
                        // size 8 must cover the highest index used, 7.
                        Object[] bindings = new Object[8];
                        ViewDataBinding.mapBindings(view, bindings, ActivityCardScanBindingImpl.viewsWithIds, true);
                        View guideView = (View) bindings[6];
                        TextView actionText = (TextView) bindings[7];
                        ImageButton actionButton = (ImageButton) bindings[3];
                        PreviewView previewView = (PreviewView) bindings[5];
                        FrameLayout previewContainer = (FrameLayout) bindings[4];
                        TextView titleText = (TextView) bindings[2];
                        ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
                        ActivityCardScanBindingImpl binding = new ActivityCardScanBindingImpl(view, guideView, actionText,
                                actionButton, previewView);
                        // All bits are set while the binding is constructed, then reset to 1 under
                        // the binding's lock before executeBindings() runs, so the first pass starts from a
                        // single known flag.
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // Keeps the binding attached to its root view under the data binding id.
                        view.setTag(R.id.dataBinding, binding);
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        // The first binding pass runs before the binding is returned, so the
                        // caller receives views already updated with the initial state.
                        binding.executeBindings();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_card_scan is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_main_0".equals(tag)) {
                        // Five slots hold the root at 0 and the four child views at 1 to 4.
                        Object[] bindings = new Object[5];
                        ViewDataBinding.mapBindings(view, bindings, ActivityMainBindingImpl.viewsWithIds, true);
                        ImageView firstImage = (ImageView) bindings[3];
                        ImageView secondImage = (ImageView) bindings[4];
                        CustomSwipeRefreshLayout refreshLayout = (CustomSwipeRefreshLayout) bindings[1];
                        BaseWebView webView = (BaseWebView) bindings[2];
                        ActivityMainBindingImpl binding = new ActivityMainBindingImpl(view, firstImage, secondImage,
                                refreshLayout, webView);
                        binding.dirtyFlags = -1L;
                        ((FrameLayout) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.executeBindings();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/activity_onboarding_0".equals(tag)) {
                        // Eleven slots hold the root at 0 and the ten child views at 1 to 10.
                        Object[] bindings = new Object[11];
                        ViewDataBinding.mapBindings(view, bindings, ActivityOnboardingBindingImpl.viewsWithIds, true);
                        Button startButton = (Button) bindings[10];
                        Guideline guideline = (Guideline) bindings[3];
                        TabLayout tabLayout = (TabLayout) bindings[2];
                        View firstView = (View) bindings[4];
                        View secondView = (View) bindings[5];
                        View thirdView = (View) bindings[6];
                        View fourthView = (View) bindings[7];
                        View fifthView = (View) bindings[8];
                        View sixthView = (View) bindings[9];
                        ViewPager2 pager = (ViewPager2) bindings[1];
                        ActivityOnboardingBindingImpl binding = new ActivityOnboardingBindingImpl(view, startButton,
                                firstView, secondView, thirdView, fourthView, fifthView, sixthView, pager);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.executeBindings();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(View[] views, int layoutId) {
        // An empty array has no root whose tag could be read.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // None of the three mapped layouts is built from a view array: a missing tag still throws,
        // but a tagged root falls through to null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
