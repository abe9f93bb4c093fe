// Stand-in for the JPagerSlidingTabStrip library: a row of tab titles bound to a ViewPager.
package april.yun;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class JPagerSlidingTabStrip extends HorizontalScrollView {
    public LinearLayout tabsContainer;
    public ViewPager pager;
    public TabStyleDelegate tabStyleDelegate = new TabStyleDelegate();

    public JPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TabStyleDelegate getTabStyleDelegate() {
        return tabStyleDelegate;
    }

    /**
     * Follows the pager: the selected page's tab shows as selected.
     */
    public void bindViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Only page selection is followed, by toggling each tab's selected state; unlike the
        // library, whose strip also tracks page scrolling to slide its indicator and scroll the
        // chosen tab into view, this stub draws no indicator and never scrolls the row.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    /**
     * Rebuilds one tab per page title of the bound pager's adapter.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            tabsContainer.addView(createTab(i, adapter.getPageTitle(i)));
        }
        selectTab(pager.getCurrentItem());
    }

    public TextView createTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(tabStyleDelegate.tabPadding, 0, tabStyleDelegate.tabPadding, 0);
        if (tabStyleDelegate.tabTextSize > 0) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabStyleDelegate.tabTextSize);
        }
        if (tabStyleDelegate.textColor != null) {
            tab.setTextColor(tabStyleDelegate.textColor);
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        LinearLayout.LayoutParams params = tabStyleDelegate.shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tab.setLayoutParams(params);
        return tab;
    }

    public void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * The strip's style; each setter returns the delegate for chaining. Text size, text colour,
     * padding and expansion are kept and apply to the tabs built by notifyDataSetChanged(); the other styles are not
     * drawn by this stand-in.
     */
    public class TabStyleDelegate {
        public int tabPadding;
        public boolean shouldExpand;
        public int tabTextSize;
        public ColorStateList textColor;

        public TabStyleDelegate setJTabStyle(int style) {
            return this;
        }

        public TabStyleDelegate setNotDrawIcon(boolean notDrawIcon) {
            return this;
        }

        public TabStyleDelegate setCornerRadio(int cornerRadio) {
            return this;
        }

        public TabStyleDelegate setTabPadding(int tabPadding) {
            this.tabPadding = tabPadding;
            return this;
        }

        public TabStyleDelegate setFrameColor(int frameColor) {
            return this;
        }

        public TabStyleDelegate setShouldExpand(boolean shouldExpand) {
            this.shouldExpand = shouldExpand;
            return this;
        }

        // In pixels.
        public TabStyleDelegate setTabTextSize(int tabTextSize) {
            this.tabTextSize = tabTextSize;
            return this;
        }

        // A colour state list resource (selected / normal).
        public TabStyleDelegate setTextColor(int colorStateListRes) {
            textColor = ContextCompat.getColorStateList(getContext(), colorStateListRes);
            return this;
        }

        public TabStyleDelegate setFrameWidth(int frameWidth) {
            return this;
        }

        public TabStyleDelegate setDividerPadding(int dividerPadding) {
            return this;
        }

        public TabStyleDelegate setIndicatorColor(int indicatorColor) {
            return this;
        }

        public TabStyleDelegate setIndicatorHeight(int indicatorHeight) {
            return this;
        }

        public TabStyleDelegate setScrollOffset(int scrollOffset) {
            return this;
        }

        public TabStyleDelegate setTabIconGravity(int tabIconGravity) {
            return this;
        }
    }
}
