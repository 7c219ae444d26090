/*
 * Hosts an ad view in a ViewGroup, sizes it and centers it. Every ad getter and setter passes
 * through to the i0_2 object, which the constructor creates with this container. onMeasure takes
 * its size from the first child when that child is visible, and otherwise from the configured
 * AdSize converted to pixels. onLayout then places that child in the middle of whatever size the
 * parent gave.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.internal.client.i0_2;
import com.google.android.gms.internal.ads.td0;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class AdContainerView extends ViewGroup {
    /**
     * Assigned once in the constructor, with this view passed in; every accessor dereferences it,
     * so it must exist before any getter or setter runs.
     */
    @NotOnlyInitialized
    private i0_2 adView;

    public AdListener getAdListener() {
        return adView.d();
    }

    public AdSize getAdSize() {
        return adView.e();
    }

    public String getAdUnitId() {
        return adView.m();
    }

    // centers the first child inside this view
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View childAt = getChildAt(0);
        // A gone child is neither measured nor laid out.
        if (childAt != null && childAt.getVisibility() != View.GONE) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // Example: a parent 400 wide with a 320-wide child gives childLeft 40. A child wider
            // than the parent gets a negative offset and overflows equally on both sides.
            int childLeft = ((right - left) - measuredWidth) / 2;
            int childTop = ((bottom - top) - measuredHeight) / 2;
            childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdSize adSize;
        int width = 0;
        int height;
        View childAt = getChildAt(0);
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            // A NullPointerException from getAdSize is logged and treated as no size, which leaves
            // a desired size of 0x0 before the minimums apply.
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                td0.e("Unable to retrieve ad size.", e);
                adSize = null;
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            } else {
                height = 0;
            }
        } else {
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            height = childAt.getMeasuredHeight();
        }
        // The suggested minimum first raises the desired size. resolveSize then uses the spec size
        // for EXACTLY, caps at it for AT_MOST and keeps the desired size for UNSPECIFIED.
        setMeasuredDimension(
                View.resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                View.resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec)
        );
    }

    public void setAdListener(AdListener listener) {
        adView.t(listener);
    }

    public void setAdSize(AdSize size) {
        adView.u(size);
    }

    public void setAdUnitId(String str) {
        adView.w(str);
    }

    protected AdContainerView(Context context) {
        super(context);
        adView = new i0_2(this);
    }
}
