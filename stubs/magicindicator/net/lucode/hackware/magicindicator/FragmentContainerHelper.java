/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves:
 * selects a tab of one or more indicators when fragments are switched without a ViewPager.
 */
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> magicIndicators = new ArrayList<>();
    private int lastSelectedIndex;

    public FragmentContainerHelper(MagicIndicator... magicIndicators) {
        for (MagicIndicator indicator : magicIndicators) {
            this.magicIndicators.add(indicator);
        }
    }

    public void handlePageSelected(int selectedIndex) {
        if (lastSelectedIndex == selectedIndex) {
            return;
        }
        lastSelectedIndex = selectedIndex;
        for (MagicIndicator indicator : magicIndicators) {
            indicator.onPageSelected(selectedIndex);
            indicator.onPageScrolled(selectedIndex, 0f, 0);
        }
    }
}
