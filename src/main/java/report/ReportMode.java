/*
 * Three report modes; this enum attaches no behaviour to them.
 */
package report;

public enum ReportMode {
    REPORT_NORMAL,
    REPORT_ALWAYS,
    REPORT_CLOSE,
}
