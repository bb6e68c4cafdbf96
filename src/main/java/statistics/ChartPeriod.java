/*
 * Chart time spans; their ordinals match the period spinner's item positions.
 */
package statistics;

public enum ChartPeriod {
    WEEK,
    MONTH,
    YEAR
}
