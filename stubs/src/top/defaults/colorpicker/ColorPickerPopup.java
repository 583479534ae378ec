// Stand-in for top.defaults.colorpicker.ColorPickerPopup (Dean Ding's colorpicker, not served): a small
// dialog of colour swatches instead of a colour wheel. Tapping a swatch selects it; the OK button reports
// the selected colour to ColorPickerObserver.onColorPicked, Cancel reports nothing.
package top.defaults.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * show resets the selection to the initial colour and builds one swatch per SWATCHES entry. Each
 * tap redraws every swatch through mark, and OK reads selected when it is clicked.
 */
public class ColorPickerPopup {
    static final int[] SWATCHES = {Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800, Color.YELLOW,
            Color.GREEN, Color.BLUE, Color.MAGENTA};

    private final Context context;
    private final int initialColor;
    private final boolean showValue;
    private final String okTitle;
    private final String cancelTitle;
    private int selected;

    private ColorPickerPopup(Builder b) {
        context = b.context;
        initialColor = b.initialColor;
        showValue = b.showValue;
        okTitle = b.okTitle;
        cancelTitle = b.cancelTitle;
    }

    public static class Builder {
        private final Context context;
        private int initialColor = Color.MAGENTA;
        private boolean showValue = true;
        private String okTitle = "OK";
        private String cancelTitle = "Cancel";

        public Builder(Context context) { this.context = context; }
        public Builder initialColor(int color) { initialColor = color; return this; }
        /**
         * Brightness and indicator settings are ignored in this stub.
         */
        public Builder enableBrightness(boolean enable) { return this; }
        public Builder showIndicator(boolean show) { return this; }
        public Builder showValue(boolean show) { showValue = show; return this; }
        public Builder okTitle(String title) { okTitle = title; return this; }
        public Builder cancelTitle(String title) { cancelTitle = title; return this; }
        public ColorPickerPopup build() { return new ColorPickerPopup(this); }
    }

    public abstract static class ColorPickerObserver {
        public abstract void onColorPicked(int color);
    }

    public void show(ColorPickerObserver observer) { show(null, observer); }

    /**
     * parent is not used here, and the dialog is always shown through context.
     */
    public void show(View parent, final ColorPickerObserver observer) {
        selected = initialColor;
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (32 * density), margin = (int) (4 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin * 4, margin * 4, margin * 4, 0);
        final TextView value = new TextView(context);
        value.setVisibility(showValue ? View.VISIBLE : View.GONE);
        LinearLayout row = new LinearLayout(context);
        final View[] views = new View[SWATCHES.length];
        for (int i = 0; i < SWATCHES.length; i++) {
            final int color = SWATCHES[i];
            View swatch = new View(context);
            swatch.setContentDescription(String.format("#%08X", color));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            row.addView(swatch, lp);
            views[i] = swatch;
            swatch.setOnClickListener(v -> { selected = color; mark(views, value); });
        }
        mark(views, value);
        root.addView(row);
        root.addView(value);
        new AlertDialog.Builder(context)
                .setView(root)
                .setPositiveButton(okTitle, (d, w) -> observer.onColorPicked(selected))
                .setNegativeButton(cancelTitle, null)
                .show();
    }

    // Draws each swatch, outlining the selected one, and shows the selected value.
    private void mark(View[] views, TextView value) {
        for (int i = 0; i < views.length; i++) {
            GradientDrawable g = new GradientDrawable();
            g.setColor(SWATCHES[i]);
            g.setStroke(SWATCHES[i] == selected ? 6 : 1, SWATCHES[i] == selected ? Color.DKGRAY : Color.LTGRAY);
            views[i].setBackground(g);
            views[i].setSelected(SWATCHES[i] == selected);
        }
        value.setText(String.format("#%08X", selected));
    }
}
