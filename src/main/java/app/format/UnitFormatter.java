/*
 * Converts stored millilitre and weight values for display according to the AppSettings unit flags
 * and builds labelled strings. Imperial volume uses US fluid ounces and gallons, or imperial ones
 * when LocaleManager reports a British locale; those factors are looked up on every call, so a
 * locale change needs no new INSTANCE. Of the shared formats, one prints whole numbers and the
 * other up to two decimals, both with grouping.
 */
package app.format;

import android.content.Context;

import com.selvator.water.R;

import services.AppSettings;
import services.LocaleManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

public final class UnitFormatter {
    public static final UnitFormatter INSTANCE;
    private static final DecimalFormat wholeNumberFormat;
    private static final DecimalFormat decimalFormat;
    private static final AppSettings unitPreferences;

    static {
        INSTANCE = new UnitFormatter();
        wholeNumberFormat = new DecimalFormat("#,##0");
        decimalFormat = new DecimalFormat("#,##0.##");
        unitPreferences = AppSettings.Companion.getInstance();
    }

    private UnitFormatter() {
    }

    private final float mlPerOunce() {
        // Millilitres per imperial fluid ounce versus per US fluid ounce.
        return services.LocaleManager.Companion.getInstance().isBritishLocale() ? 28.4131f : 29.5735f;
    }

    private final float ouncesPerGallon(LocaleManager localeManager) {
        // An imperial gallon holds 160 imperial fluid ounces, a US gallon 128 US fluid ounces.
        return localeManager.isBritishLocale() ? 160.0f : 128.0f;
    }

    /**
     * For 10.4, ROUND and FLOOR give 10 and CEIL gives 11; the default branch only exists to make
     * the switch exhaustive.
     */
    private final int roundByMethod(float value, RoundingMethod roundingMethod) {
        int result;
        switch (roundingMethod) {
            case ROUND:
                result = kotlin.math.MathKt.roundToInt(value);
                break;
            case CEIL:
                result = (int) Math.ceil(value);
                break;
            case FLOOR:
                result = (int) Math.floor(value);
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return result;
    }

    public double toKilograms(double grams) {
        return unitPreferences.isWeightImperial() ? grams / 2.20462f : grams;
    }

    public double toPounds(double kilograms) {
        return unitPreferences.isWeightImperial() ? 2.20462f * kilograms : kilograms;
    }

    public int toDisplayVolume(int ml) {
        float mlPerOunce = mlPerOunce();
        return unitPreferences.isVolumeImperial() ? Math.round(ml * mlPerOunce) : ml;
    }

    public int toDisplayRounded(int ml, RoundingMethod roundingMethod) {
        float mlPerOunce = mlPerOunce();
        // With US ounces, 250 ml becomes 250 / 29.5735 ≈ 8.45, which ROUND turns into 8 and CEIL
        // into 9; metric values come back unchanged.
        return unitPreferences.isVolumeImperial() ? roundByMethod(ml / mlPerOunce, roundingMethod) : ml;
    }

    public String formatVolume(int ml, Context context, boolean withLargeUnit) {
        LocaleManager localeManager = LocaleManager.Companion.getInstance();
        float mlPerOunce = mlPerOunce();
        if (AppSettings.Companion.getInstance().isVolumeImperial()) {
            float ounces = ml / mlPerOunce;
            // Gallons appear only when the large unit is requested and the amount reaches one
            // gallon: 4000 ml is about 135.26 US ounces, over 128, so it prints 1.06 and the
            // units_gal string.
            return ounces >= ouncesPerGallon(localeManager) && withLargeUnit
                    ? decimalFormat.format(ounces / ouncesPerGallon(localeManager)) + ' ' + context.getString(R.string.units_gal)
                    : wholeNumberFormat.format(ounces) + ' ' + context.getString(R.string.units_oz);
        }
        // Metric follows the same rule at 1000 ml, so 1500 prints as 1.5 with units_l and 999 as
        // 999 with units_ml.
        return ml >= 1000 && withLargeUnit
                ? decimalFormat.format(ml / 1000.0f) + ' ' + context.getString(R.string.units_l)
                : wholeNumberFormat.format((long) ml) + ' ' + context.getString(R.string.units_ml);
    }

    public double parseNumber(String valueString) {
        if (valueString.length() == 0) {
            return 0.0d;
        }
        try {
            // Commas are turned into dots and parsed with US symbols, so both "2,5" and "2.5" give
            // 2.5; empty input or text that does not start with a number gives 0.
            String value = kotlin.text.StringsKt.replace(valueString, ",", ".", false);
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
            return new DecimalFormat("#.##", symbols).parse(value).doubleValue();
        } catch (ParseException e) {
            return 0.0d;
        }
    }

    public String volumeUnitLabel(Context context) {
        if (unitPreferences.isVolumeImperial()) {
            return context.getString(R.string.units_oz);
        }
        return context.getString(R.string.units_ml);
    }

    public String weightUnitLabel(Context context) {
        if (unitPreferences.isWeightImperial()) {
            return context.getString(R.string.units_lb);
        }
        return context.getString(R.string.units_kg);
    }

    public static int toDisplayRoundedDefault(UnitFormatter unitFormatter, int ml, RoundingMethod roundingMethod, int mask, Object marker) {
        // Bit 2 of mask stands for an omitted rounding method and replaces it with ROUND; marker
        // is not read.
        if ((mask & 2) != 0) {
            roundingMethod = RoundingMethod.ROUND;
        }
        return unitFormatter.toDisplayRounded(ml, roundingMethod);
    }

    public static String formatVolumeDefault(UnitFormatter unitFormatter, int ml, Context context, boolean withLargeUnit, int mask, Object marker) {
        if ((mask & 4) != 0) {
            withLargeUnit = true;
        }
        return unitFormatter.formatVolume(ml, context, withLargeUnit);
    }

    public String volumeWithUnit(int ml, Context context) {
        // The null rounding method is replaced with ROUND through mask 2; the unit label is
        // appended with no space.
        return toDisplayRoundedDefault(this, ml, null, 2, null) + volumeUnitLabel(context);
    }

    public String weightWithUnit(double kilograms, Context context) {
        return toPounds(kilograms) + weightUnitLabel(context);
    }

    public enum RoundingMethod {
        ROUND,
        CEIL,
        FLOOR
    }
}
