// Stand-in for MaterialTabs' MaterialTabListener (it.neokree.materialtabs, not served by any registry).
package it.neokree.materialtabs;

public interface MaterialTabListener {
    void onTabSelected(MaterialTab tab);

    void onTabReselected(MaterialTab tab);

    void onTabUnselected(MaterialTab tab);
}
