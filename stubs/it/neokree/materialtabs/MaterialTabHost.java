// Stand-in for MaterialTabs' MaterialTabHost (it.neokree.materialtabs, not served by any registry):
// a row of tabs of equal width; a tap is told to the tab's listener, which selects it.
package it.neokree.materialtabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialTabHost extends LinearLayout {

    private final List<MaterialTab> tabs = new ArrayList<>();
    private int selectedPosition = -1;

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialTab newTab() {
        return new MaterialTab(getContext());
    }

    /** Adds the tab at the next position; the first one added starts selected. */
    public void addTab(final MaterialTab tab) {
        tab.setPosition(tabs.size());
        tabs.add(tab);
        tab.view.setOnClickListener(v -> onTabTapped(tab));
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (selectedPosition < 0) {
            setSelectedNavigationItem(0);
        }
    }

    public void setSelectedNavigationItem(int position) {
        selectedPosition = position;
        for (MaterialTab tab : tabs) {
            tab.setSelected(tab.getPosition() == position);
        }
    }

    private void onTabTapped(MaterialTab tab) {
        if (tab.getPosition() == selectedPosition) {
            if (tab.listener != null) tab.listener.onTabReselected(tab);
            return;
        }
        if (selectedPosition >= 0 && selectedPosition < tabs.size()) {
            MaterialTab old = tabs.get(selectedPosition);
            if (old.listener != null) old.listener.onTabUnselected(old);
        }
        if (tab.listener != null) tab.listener.onTabSelected(tab);
    }
}
