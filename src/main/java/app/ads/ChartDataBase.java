/*
 * Base for chart data: subclasses give a title and legend items.
 */
package app.ads;

import java.util.List;

public abstract class ChartDataBase {
    public abstract List<LegendItem> getLegendItems();

    public abstract String getTitle();
}
