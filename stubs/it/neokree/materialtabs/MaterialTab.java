// Stand-in for MaterialTabs' MaterialTab (it.neokree.materialtabs, not served by any registry):
// one icon of the tab bar; a selected tab is shown on a darker band, the others faded.
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class MaterialTab {

    final ImageView view;
    MaterialTabListener listener;
    private int position;

    MaterialTab(Context context) {
        view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER);
        setSelected(false);
    }

    public MaterialTab setIcon(Drawable icon) {
        view.setImageDrawable(icon);
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener listener) {
        this.listener = listener;
        return this;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    void setSelected(boolean selected) {
        view.setSelected(selected);
        view.setBackgroundColor(selected ? Color.parseColor("#90CAF9") : Color.TRANSPARENT);
        view.setImageAlpha(selected ? 255 : 110);
    }
}
