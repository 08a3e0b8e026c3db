/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves:
 * a title with a badge view placed by x and y rules; the badge may hide itself when its tab is
 * selected.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Wraps an inner title and an optional badge view, and forwards every selection and scroll event
 * to the inner title; while autoCancelBadge is on, as it is by default, selecting the tab removes
 * the badge. After each layout the badge's left edge is moved to its x rule's anchor plus that
 * rule's offset, and its top edge to the y rule's. Content anchors use the inner title's text
 * bounds when it can measure them, otherwise its edges. With CONTENT_RIGHT at 60, an offset of 4
 * and the badge's left at 5, the badge shifts right by 59.
 */
public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {
    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    private boolean autoCancelBadge = true;
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onSelected(index, totalCount);
        }
        if (autoCancelBadge) {
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!(innerPagerTitleView instanceof View) || badgeView == null) {
            return;
        }
        View inner = (View) innerPagerTitleView;
        int[] content = {inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom()};
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) innerPagerTitleView;
            content = new int[]{measurable.getContentLeft(), measurable.getContentTop(), measurable.getContentRight(), measurable.getContentBottom()};
        }
        if (xBadgeRule != null) {
            badgeView.offsetLeftAndRight(place(xBadgeRule, inner, content) + xBadgeRule.getOffset() - badgeView.getLeft());
        }
        if (yBadgeRule != null) {
            badgeView.offsetTopAndBottom(place(yBadgeRule, inner, content) + yBadgeRule.getOffset() - badgeView.getTop());
        }
    }

    private int place(BadgeRule rule, View inner, int[] content) {
        switch (rule.getAnchor()) {
            case LEFT: return inner.getLeft();
            case TOP: return inner.getTop();
            case RIGHT: return inner.getRight();
            case BOTTOM: return inner.getBottom();
            case CONTENT_LEFT: return content[0];
            case CONTENT_TOP: return content[1];
            case CONTENT_RIGHT: return content[2];
            case CONTENT_BOTTOM: return content[3];
            case CENTER_X: return getWidth() / 2;
            default: return getHeight() / 2;
        }
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return innerPagerTitleView;
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (this.innerPagerTitleView == innerPagerTitleView) {
            return;
        }
        this.innerPagerTitleView = innerPagerTitleView;
        removeAllViews();
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public View getBadgeView() {
        return badgeView;
    }

    public void setBadgeView(View badgeView) {
        if (this.badgeView == badgeView) {
            return;
        }
        if (this.badgeView != null) {
            removeView(this.badgeView);
        }
        this.badgeView = badgeView;
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public BadgeRule getXBadgeRule() {
        return xBadgeRule;
    }

    public void setXBadgeRule(BadgeRule badgeRule) {
        this.xBadgeRule = badgeRule;
    }

    public BadgeRule getYBadgeRule() {
        return yBadgeRule;
    }

    public void setYBadgeRule(BadgeRule badgeRule) {
        this.yBadgeRule = badgeRule;
    }

    public boolean isAutoCancelBadge() {
        return autoCancelBadge;
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    @Override
    public int getContentLeft() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView ? getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentLeft() : getLeft();
    }

    @Override
    public int getContentTop() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView ? ((IMeasurablePagerTitleView) innerPagerTitleView).getContentTop() : getTop();
    }

    @Override
    public int getContentRight() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView ? getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentRight() : getRight();
    }

    @Override
    public int getContentBottom() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView ? ((IMeasurablePagerTitleView) innerPagerTitleView).getContentBottom() : getBottom();
    }
}
