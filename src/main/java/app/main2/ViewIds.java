/*
 * Gathers layout view ids as int constants, so callers refer to them through one class and not
 * through R directly. Each field is copied from R.id when the class is initialized, and the
 * private constructor stops instantiation. Fields are sorted in ASCII order of their names, which
 * puts uppercase before lowercase and an underscore after letters, so dateText comes before
 * date_header and adContainer comes before add_button.
 */
package app.main2;

import com.selvator.water.R;

/**
 * The view ids the screens look up, under the names the callers use; each is the id of that name
 * in R, except plusButton (see below).
 */
public final class ViewIds {

    /**
     * Names follow the R.id spelling exactly, so camelCase and snake_case fields appear side by
     * side. If an id is renamed in a layout, the matching reference here stops compiling until it
     * is updated too.
     */
    public static final int actionBarButton = R.id.actionBarButton;
    public static final int adContainer = R.id.adContainer;
    public static final int add_button = R.id.add_button;
    /**
     * The alarms-prefixed ids form one unbroken run because of the sort order; a new alarms id
     * belongs inside this run.
     */
    public static final int alarmsAlertText = R.id.alarmsAlertText;
    public static final int alarmsBack = R.id.alarmsBack;
    public static final int alarmsDisabledImage = R.id.alarmsDisabledImage;
    public static final int alarmsEditorRow = R.id.alarmsEditorRow;
    public static final int alarmsInterval = R.id.alarmsInterval;
    public static final int alarmsSwitch = R.id.alarmsSwitch;
    public static final int alarmsTimeRange = R.id.alarmsTimeRange;
    public static final int alarmsView = R.id.alarmsView;
    public static final int arrowTitle = R.id.arrowTitle;
    public static final int averageIntake = R.id.averageIntake;
    public static final int averageLabel = R.id.averageLabel;
    public static final int barsContainer = R.id.barsContainer;
    public static final int bellButton = R.id.bellButton;
    public static final int chartView = R.id.chartView;
    public static final int consentView = R.id.consentView;
    public static final int dailyTargetItem = R.id.dailyTargetItem;
    public static final int dailyTargetUnit = R.id.dailyTargetUnit;
    public static final int dailyTargetValue = R.id.dailyTargetValue;
    public static final int dashboard = R.id.dashboard;
    public static final int dateText = R.id.dateText;
    /**
     * date_header, date_label and day_total keep R's underscores; a camelCase rename here would
     * mean changing every caller as well.
     */
    public static final int date_header = R.id.date_header;
    public static final int date_label = R.id.date_label;
    public static final int day_total = R.id.day_total;
    public static final int deleteButton = R.id.deleteButton;
    public static final int emptyView = R.id.emptyView;
    public static final int error = R.id.error;
    public static final int extraBarsContainer = R.id.extraBarsContainer;
    public static final int feedbackView = R.id.feedbackView;
    public static final int firstGlassText = R.id.firstGlassText;
    /**
     * Like every field here, this holds only an id; finding the view still needs findViewById on a
     * parent that contains it.
     */
    public static final int fractionPicker = R.id.fractionPicker;
    public static final int fractionUnitLabel = R.id.fractionUnitLabel;
    public static final int genderItem = R.id.genderItem;
    public static final int genderLabel = R.id.genderLabel;
    public static final int genderSpinner = R.id.genderSpinner;
    public static final int helpButton = R.id.helpButton;
    public static final int initialSettingsSave = R.id.initialSettingsSave;
    public static final int intervalType = R.id.intervalType;
    public static final int latestActivity = R.id.latestActivity;
    /**
     * load_more_button and logs_list are snake_case because their R.id entries are; the field name
     * must match the R name to compile.
     */
    public static final int load_more_button = R.id.load_more_button;
    public static final int logs_list = R.id.logs_list;
    public static final int markerValueText = R.id.markerValueText;
    public static final int nextAlarmLayout = R.id.nextAlarmLayout;
    public static final int nextAlarmText = R.id.nextAlarmText;
    public static final int periodSpinner = R.id.periodSpinner;
    /**
     * The PlusButtonView of home_fragment. It has its own id: the button inside it is
     * R.id.plusButton, which PlusButtonView looks up on itself, and a lookup on a view
     * that carries the same id would return the view itself.
     */
    public static final int plusButton = R.id.plusButtonView;
    /**
     * From here on, each field name again equals its R.id name; plusButton is the only field that
     * maps to a differently named id.
     */
    public static final int progressBar = R.id.progressBar;
    public static final int progressChart = R.id.progressChart;
    public static final int progressLayout = R.id.progressLayout;
    public static final int progressText = R.id.progressText;
    public static final int rateAppView = R.id.rateAppView;
    public static final int realtimeIndicator = R.id.realtimeIndicator;
    /**
     * The three record_ ids sit together in the sort; record_amount, record_row and record_time
     * are three separate R entries.
     */
    public static final int record_amount = R.id.record_amount;
    public static final int record_row = R.id.record_row;
    public static final int record_time = R.id.record_time;
    public static final int statisticsContent = R.id.statisticsContent;
    public static final int statusImageView = R.id.statusImageView;
    public static final int streakText = R.id.streakText;
    public static final int summaryCard = R.id.summaryCard;
    public static final int tabs = R.id.tabs;
    public static final int targetChart = R.id.targetChart;
    public static final int targetInput = R.id.targetInput;
    public static final int timeFinish = R.id.timeFinish;
    public static final int timeStart = R.id.timeStart;
    public static final int timeText = R.id.timeText;
    public static final int titleLabel = R.id.titleLabel;
    public static final int todayIntake = R.id.todayIntake;
    public static final int totalIntake = R.id.totalIntake;
    public static final int unitLabel = R.id.unitLabel;
    public static final int unitsView = R.id.unitsView;
    public static final int valuePicker = R.id.valuePicker;
    public static final int valueText = R.id.valueText;
    public static final int valueTitle = R.id.valueTitle;
    /**
     * DeepLinkHandler looks up R.id.viewpager directly rather than through this class; both refer
     * to the same R field, so they stay in step.
     */
    public static final int viewpager = R.id.viewpager;
    public static final int volumeImperial = R.id.volumeImperial;
    public static final int volumeMetric = R.id.volumeMetric;
    public static final int volumePicker = R.id.volumePicker;
    public static final int volumeUnitText = R.id.volumeUnitText;
    /**
     * volume_imperial_button and volumeImperial are two different R ids. Swapping one for the
     * other compiles, but it finds a different view or none at all.
     */
    public static final int volume_imperial_button = R.id.volume_imperial_button;
    public static final int volume_metric_button = R.id.volume_metric_button;
    public static final int waterIntakeChart = R.id.waterIntakeChart;
    public static final int weightImperial = R.id.weightImperial;
    public static final int weightItem = R.id.weightItem;
    public static final int weightMetric = R.id.weightMetric;
    public static final int weightUnit = R.id.weightUnit;
    public static final int weightValue = R.id.weightValue;
    /**
     * weight_imperial_button and weightImperial are distinct in the same way as the volume pair
     * above.
     */
    public static final int weight_imperial_button = R.id.weight_imperial_button;
    public static final int weight_metric_button = R.id.weight_metric_button;

    private ViewIds() {
    }
}
