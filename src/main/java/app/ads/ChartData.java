/*
 * Holds the data and styling for one chart: a title, its entries, colors, text size and
 * dimensions. The constructor copies each entry into two lists, one kept as entries and one
 * returned as legend items, and replaces each null styling argument with a default.
 */
package app.ads;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class ChartData extends ChartDataBase
{

    public ChartData(String s, List<ChartEntry> list, Integer integer, Integer integer1, Integer integer2, int i, int j, boolean flag)
    {
        entries = new ArrayList<>();
        legendItems = new ArrayList<>();
        title = s;
        for (int k = 0; k < list.size(); k++)
        {
            ChartEntry entry = list.get(k);
            entries.add(entry);
            // This compiles because each ChartEntry is also a LegendItem, and both lists hold
            // references to the same objects.
            legendItems.add(entry);
        }

        // One local is reused for the three optional values. A null title color gives GRAY_COLOR,
        // a null label color gives DEFAULT_COLOR and a null text size gives 12.
        int l;
        if (integer != null)
        {
            l = integer.intValue();
        } else
        {
            l = GRAY_COLOR;
        }
        titleColor = l;
        if (integer1 != null)
        {
            l = integer1.intValue();
        } else
        {
            l = DEFAULT_COLOR;
        }
        labelColor = l;
        if (integer2 != null)
        {
            l = integer2.intValue();
        } else
        {
            l = 12;
        }
        textSize = l;
        width = i;
        height = j;
    }

    @Override
    public final List<LegendItem> getLegendItems()
    {
        return legendItems;
    }

    @Override
    public final String getTitle()
    {
        return title;
    }

    public static final int PRIMARY_COLOR = Color.rgb(12, 174, 206);
    public static final int GRAY_COLOR = Color.rgb(204, 204, 204);
    public static final int DEFAULT_COLOR;
    public final String title;
    public final List<ChartEntry> entries;
    public final List<LegendItem> legendItems;
    public final int titleColor;
    public final int labelColor;
    public final int textSize;
    public final int width;
    public final int height;

    /**
     * Static initializers run in textual order, so PRIMARY_COLOR is already set when it is copied
     * here.
     */
    static 
    {
        DEFAULT_COLOR = PRIMARY_COLOR;
    }
}
