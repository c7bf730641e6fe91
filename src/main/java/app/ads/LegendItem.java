package app.ads;

/** One line of a chart's legend. */
public interface LegendItem {
}
