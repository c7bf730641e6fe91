package app.ads;

/** One entry of a chart, also shown in its legend. */
public class ChartEntry implements LegendItem {
}
