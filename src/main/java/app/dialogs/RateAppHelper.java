/*
 * Decides when to ask the user to rate the app and runs a chain of dialogs. An "enjoy the app"
 * prompt leads either to a feedback dialog that sends an improvements email, or to a five-star
 * dialog that opens the market page for this package. Every step reads or writes shared
 * AppSettings state: the last prompt date, the number of prompts shown and a rated flag. Each
 * open, close, cancel, success or failure is logged to analytics together with the current show
 * count. maybeShowRateDialog gates and counts the automatic prompt; showFiveStarDialog is public
 * and opens the store step directly.
 */
package app.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.analytics.AnalyticsAction;
import app.analytics.AnalyticsTracker;
import app.dao.WaterIntakeDao;
import di.AppComponent;
import app.format.TimeUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import services.AppSettings;

import com.selvator.water.R;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public final class RateAppHelper {

    private final Activity activity;
    private final Context context;
    /**
     * Its count() serves as the measure of usage; more than five records are needed before the
     * first prompt.
     */
    private final WaterIntakeDao usageTracker;
    private final AppSettings storage;
    private final AnalyticsTracker analytics;

    public static final Companion Companion = new Companion(null);

    /**
     * Set to 3 in the static block; once the stored show count reaches it, maybeShowRateDialog
     * stops prompting.
     */
    private static final int MAX_SHOW_COUNT;
    private static final String LIKE_DIALOG_TAG;
    private static final String FEEDBACK_DIALOG_TAG;
    private static final String RATE_DIALOG_TAG;
    private static final String MARKET_URL_PREFIX;

    /**
     * The activity is kept both as Context for building dialogs and as Activity for startActivity
     * and getPackageName; the other collaborators are process-wide singletons.
     */
    public RateAppHelper(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.context = activity;
        this.usageTracker = AppComponent.Companion.getInstance().getWaterIntakeDao();
        this.storage = AppSettings.Companion.getInstance();
        this.analytics = AnalyticsTracker.Companion.getInstance();
    }

    // The first prompt waits a day after install and needs more than five records;
    // later prompts wait thirty days after the previous one.
    private final boolean shouldShowRateDialog() {
        LocalDate lastDialogDate = this.storage.getLastRateAppDialogDate();
        boolean shouldShow;

        // A null date means the prompt has never been shown, so the install-based rule applies.
        if (lastDialogDate == null) {
            LocalDate appInstallDate = TimeUtils.INSTANCE.getInstallDate(this.context).toLocalDate();
            Intrinsics.checkNotNullExpressionValue(appInstallDate, "appInstallDate");
            // The && short-circuits, so the DAO count is only queried once at least one day has
            // passed since install.
            shouldShow = hasBeenInstalledOneDay(appInstallDate) && this.usageTracker.count() > 5L;
        } else shouldShow = hasBeenInstalledThirtyDays(lastDialogDate);

        return shouldShow;
    }

    /**
     * Used by the setOnCancelListener handlers, which fire when a dialog is dismissed without a
     * button press.
     */
    private final void logCancel(String tag) {
        String rateDialogShowTime = Integer.toString(this.storage.getRateAppDialogShownTimes());
        this.analytics.logAction(tag, AnalyticsAction.CANCEL, rateDialogShowTime);
    }

    /**
     * CLOSE marks a negative button press, as distinct from CANCEL.
     */
    private final void logClose(String tag) {
        String rateDialogShowTime = Integer.toString(this.storage.getRateAppDialogShownTimes());
        Intrinsics.checkNotNullExpressionValue(rateDialogShowTime, "toString(storage.rateAppDialogShownTimes)");
        this.analytics.logAction(tag, AnalyticsAction.CLOSE, rateDialogShowTime);
    }

    /**
     * The logged show count is already incremented, because maybeShowRateDialog updates it before
     * calling this. A negative answer opens the feedback dialog and a positive one opens the
     * five-star dialog.
     */
    private final void showRatePrompt() {
        String rateDialogShowTime = Integer.toString(this.storage.getRateAppDialogShownTimes());

        this.analytics.logAction(LIKE_DIALOG_TAG, AnalyticsAction.OPEN, rateDialogShowTime);
        new MaterialAlertDialogBuilder(this.context)
                .setMessage(R.string.rate_app_enjoy_app)
                .setNegativeButton(R.string.rate_app_need_improve, (dialog, which) -> {
    onNeedImproveClicked(RateAppHelper.this, dialog, which);
})
                .setPositiveButton(R.string.rate_app_like_app, (dialog, which) -> {
    onLikeAppClicked(RateAppHelper.this, dialog, which);
})
                .setOnCancelListener(dialog -> {
    onLikeDialogCancel(RateAppHelper.this, dialog);
})
                .create()
                .show();

    }

    private final void sendImprovementsFeedback() {
        new FeedbackSender(this.context, "improvements").send();
    }

    private final void showFeedbackDialog() {
        String rateDialogShowTime = Integer.toString(this.storage.getRateAppDialogShownTimes());
        this.analytics.logAction(FEEDBACK_DIALOG_TAG, AnalyticsAction.OPEN, rateDialogShowTime);
        new MaterialAlertDialogBuilder(this.context)
                .setMessage(R.string.rate_app_give_feedback)
                .setNegativeButton(R.string.rate_app_feedback_no, (dialog, which) -> {
    onFeedbackNoClicked(RateAppHelper.this, dialog, which);
})
                .setPositiveButton(R.string.app_send, (dialog, which) -> {
    onFeedbackSendClicked(RateAppHelper.this, dialog, which);
})
                .setOnCancelListener(dialog -> {
    onFeedbackCancel(RateAppHelper.this, dialog);
})
                .create()
                .show();
        // The rated flag is set as soon as the feedback dialog appears, whatever the user picks,
        // so maybeShowRateDialog will not prompt again.
        this.storage.setUserRatedApp(true);
    }

    private final void openPlayStore() {
        String rateDialogShowTime = Integer.toString(this.storage.getRateAppDialogShownTimes());
        Uri uri = Uri.parse(MARKET_URL_PREFIX + this.activity.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", uri);

        try {
            // SUCCESS is logged before startActivity, so a launch that throws logs both SUCCESS
            // and FAILURE.
            this.analytics.logAction(RATE_DIALOG_TAG, AnalyticsAction.SUCCESS, rateDialogShowTime);
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            String message = exception.getMessage();
            // FAILURE is only logged when the exception has a message; the toast is shown either
            // way.
            if (message != null) this.analytics.logAction(RATE_DIALOG_TAG, AnalyticsAction.FAILURE, message);
            Toast.makeText(this.activity, R.string.rate_app_error, Toast.LENGTH_SHORT).show();
        }

        // Reached whether or not the intent could be handled, so one tap on five stars ends all
        // future prompts.
        this.storage.setUserRatedApp(true);
    }

    public final void maybeShowRateDialog() {
        // The checks run left to right with short-circuiting. Worked case: with a stored count of
        // 2, the prompt shows and the count becomes 3; the next call fails the count check, so at
        // most three prompts are ever shown.
        if (!this.storage.isUserRatedApp() && TimeUtils.INSTANCE.isNetworkAvailable(this.activity) && shouldShowRateDialog() && this.storage.getRateAppDialogShownTimes() < MAX_SHOW_COUNT) {
            // The date and count are saved before the dialog opens, so a prompt the user dismisses
            // still counts and restarts the thirty-day wait.
            this.storage.setLastRateAppDialogDate(new LocalDate());

            AppSettings appSettings = this.storage;
            appSettings.setRateAppDialogShownTimes(appSettings.getRateAppDialogShownTimes() + 1);

            showRatePrompt();
        }

    }

    /**
     * Entered from the "like app" answer or called directly; the positive button opens the store,
     * and the negative button only logs CLOSE.
     */
    public final void showFiveStarDialog() {
        String rateDialogShowTime = Integer.toString(this.storage.getRateAppDialogShownTimes());
        this.analytics.logAction(RATE_DIALOG_TAG, AnalyticsAction.OPEN, rateDialogShowTime);
        new MaterialAlertDialogBuilder(this.context)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_app_5_star, (dialog, which) -> {
    onFiveStarClicked(RateAppHelper.this, dialog, which);
})
                .setNegativeButton(R.string.app_close, (dialog, which) -> {
    onCloseClicked(RateAppHelper.this, dialog, which);
})
                .setOnCancelListener(dialog -> {
    onFiveStarCancel(RateAppHelper.this, dialog);
})
                .create()
                .show();
    }

    private final boolean hasBeenInstalledOneDay(LocalDate installDate) {
        // daysBetween counts whole days between the two local dates: an install yesterday gives 1
        // and passes, while an install today gives 0 and fails.
        return Days.daysBetween(installDate, new LocalDate()).getDays() >= 1;
    }

    /**
     * Called with the last prompt date. A prompt shown 29 days ago gives false, and one shown 30
     * days ago gives true.
     */
    private final boolean hasBeenInstalledThirtyDays(LocalDate rateAppDialogLastShownTime) {
        return Days.daysBetween(rateAppDialogLastShownTime, new LocalDate()).getDays() >= 30;
    }

    /**
     * Each static handler takes the helper explicitly and ignores the dialog and which arguments.
     */
    private static final void onFiveStarClicked(RateAppHelper this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openPlayStore();
    }

    private static final void onCloseClicked(RateAppHelper this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.logClose(RATE_DIALOG_TAG);
    }

    private static final void onFiveStarCancel(RateAppHelper this$0, DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.logCancel(RATE_DIALOG_TAG);
    }

    private static final void onNeedImproveClicked(RateAppHelper this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showFeedbackDialog();
    }

    private static final void onLikeAppClicked(RateAppHelper this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showFiveStarDialog();
    }

    private static final void onLikeDialogCancel(RateAppHelper this$0, DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.logCancel(LIKE_DIALOG_TAG);
    }

    private static final void onFeedbackNoClicked(RateAppHelper this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.logClose(FEEDBACK_DIALOG_TAG);
    }

    private static final void onFeedbackSendClicked(RateAppHelper this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.sendImprovementsFeedback();
    }

    private static final void onFeedbackCancel(RateAppHelper this$0, DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.logCancel(FEEDBACK_DIALOG_TAG);
    }

/**
 * Has no members; the public constructor taking a DefaultConstructorMarker exists only so the
 * static Companion field can be created.
 */
public static final class Companion {

    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
        this();
    }
}
    static {
        // These constants are assigned once when the class initialises.
        MAX_SHOW_COUNT = 3;
        LIKE_DIALOG_TAG = "like_app_dialog";
        FEEDBACK_DIALOG_TAG = "give_feedback_dialog";
        RATE_DIALOG_TAG = "rate_dialog";
        MARKET_URL_PREFIX = "market://details?id=";
    }

}
