/*
 * Loads persisted settings once and exposes them as typed fields, each with a fallback default
 * when its key is missing. The constructor reads every record from the key-value store into
 * entries, and each find helper scans that snapshot for one key and parses its string. Each setter
 * updates its field and writes the value's string form back through store.setValue. Reads come
 * only from the fields; entries is filled once and never reloaded. Companion.create builds the
 * shared instance. AppComponent must already be set up, and LocaleManager must be initialized
 * whenever a unit or weight key is missing.
 */
package services;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

import kotlin.text.StringsKt;

import app.dao.KeyValueDao;
import app.format.DateFormats;
import app.format.TimeUtils;
import di.AppComponent;
import model.Gender;
import model.KeyValueRecord;
import util.DateConverter;

public final class AppSettings {
   /**
    * Shared instance, assigned only through Companion.setInstance; it stays null until create
    * runs.
    */
   public static AppSettings instance;
   public static final Companion Companion;
   /**
    * Fetched during field initialization, before the constructor body runs, so AppComponent's
    * instance must exist before any AppSettings is built.
    */
   private final KeyValueDao store = AppComponent.Companion.getInstance().getKeyValueDao();
   /**
    * Snapshot of every stored record, taken once. Setters write to the store but never update this
    * list.
    */
   private List<KeyValueRecord> entries = this.store.findAll();
   private boolean alarmsEnabled;
   private LocalDateTime lastWaterAlarmTime;
   private boolean userRated;
   private boolean weightImperial;
   private boolean volumeImperial;
   private boolean settingsConfigured;
   private LocalDate lastTargetReachDate;
   private LocalDate lastRateAppDialogDate;
   private int rateAppDialogShownTimes;
   private Gender gender;
   private double weight;
   private int dailyTargetVolume;
   private LocalTime alarmStart;
   private LocalTime alarmFinish;
   private int alarmInterval;
   private int streakDay;

   /**
    * Fields are resolved in this order because later defaults depend on earlier ones: the default
    * for dailyTargetVolume is computed from gender, weight and volumeImperial, so those three must
    * be set first.
    */
   private AppSettings() {
      Boolean alarmsEnabledValue = this.findBoolean("alarmsEnabled", this.entries);
      // A missing alarmsEnabled key means alarms are on. Missing userRated and settingsConfigured
      // keys default to false.
      this.alarmsEnabled = alarmsEnabledValue != null ? alarmsEnabledValue.booleanValue() : true;
      this.lastWaterAlarmTime = this.findDateTime("lastWaterAlarmTime", this.entries);
      Boolean userRatedValue = this.findBoolean("isUserRatedApp", this.entries);
      this.userRated = userRatedValue != null ? userRatedValue.booleanValue() : false;
      Boolean weightImperialValue = this.findBoolean("weightImperial", this.entries);
      // With no stored choice, the unit flags follow the device country through LocaleManager.
      // This requires LocaleManager to be initialized at this point.
      this.weightImperial = weightImperialValue != null ? weightImperialValue.booleanValue() : this.isImperial();
      Boolean volumeImperialValue = this.findBoolean("volumeImperial", this.entries);
      this.volumeImperial = volumeImperialValue != null ? volumeImperialValue.booleanValue() : this.isImperial();
      Boolean settingsConfiguredValue = this.findBoolean("settingsConfigured", this.entries);
      this.settingsConfigured = settingsConfiguredValue != null ? settingsConfiguredValue.booleanValue() : false;
      this.lastTargetReachDate = this.findDate("lastTargetReachDate", this.entries);
      this.lastRateAppDialogDate = this.findDate("lastRateAppDialogDate", this.entries);
      Integer shownTimesValue = this.findInteger("rateAppDialogShownTimes", this.entries);
      this.rateAppDialogShownTimes = shownTimesValue != null ? shownTimesValue.intValue() : 0;
      Gender defaultGender = Gender.FEMALE;
      String genderName = this.findString("gender", this.entries);
      // Stored as the enum constant name. A name that matches no Gender constant makes valueOf
      // throw IllegalArgumentException and aborts construction.
      this.gender = genderName != null ? Gender.valueOf(genderName) : defaultGender;
      Double weightValue = this.findDouble("weight", this.entries);
      this.weight = weightValue != null ? weightValue.doubleValue() : this.defaultWeight();
      Integer targetVolumeValue = this.findInteger("dailyTargetVolume", this.entries);
      // The target volume is only derived when nothing is stored. Once a value is saved, later
      // loads use it as is, even if gender or weight have changed.
      this.dailyTargetVolume = targetVolumeValue != null ? targetVolumeValue.intValue() : TimeUtils.INSTANCE.roundAmount(this.gender, this.weight, this.volumeImperial);
      LocalTime startValue = this.findTime("alarmStart", this.entries);
      // With no stored values, the alarm window runs from 9:00 to 21:00 and the interval is 60.
      this.alarmStart = startValue == null ? new LocalTime(9, 0, 0, 0) : startValue;
      LocalTime finishValue = this.findTime("alarmFinish", this.entries);
      this.alarmFinish = finishValue == null ? new LocalTime(21, 0, 0, 0) : finishValue;
      Integer intervalValue = this.findInteger("alarmInterval", this.entries);
      this.alarmInterval = intervalValue != null ? intervalValue.intValue() : 60;
      Integer streakDayValue = this.findInteger("streakDay", this.entries);
      this.streakDay = streakDayValue != null ? streakDayValue.intValue() : 0;
   }

   public AppSettings(DefaultConstructorMarker marker) {
      this();
   }

   /**
    * Saved through DateFormats.formatTime and read back with parseTime, so those two formats must
    * stay matched.
    */
   public final void setAlarmFinish(LocalTime time) {
      Intrinsics.checkNotNullParameter(time, "time");
      this.alarmFinish = time;
      this.saveTime("alarmFinish", time);
   }

   public final void setAlarmInterval(int value) {
      this.alarmInterval = value;
      this.saveInt("alarmInterval", value);
   }

   public final void setAlarmStart(LocalTime time) {
      Intrinsics.checkNotNullParameter(time, "time");
      this.alarmStart = time;
      this.saveTime("alarmStart", time);
   }

   public final void setAlarmsEnabled(boolean value) {
      this.alarmsEnabled = value;
      this.saveBoolean("alarmsEnabled", value);
   }

   /**
    * Saving an explicit target means later loads skip the calculation from gender, weight and
    * unit.
    */
   public final void setDailyTargetVolume(int value) {
      this.dailyTargetVolume = value;
      this.saveInt("dailyTargetVolume", value);
   }

   /**
    * Only the gender is saved; dailyTargetVolume is not recalculated here.
    */
   public final void setGender(Gender gender) {
      Intrinsics.checkNotNullParameter(gender, "gender");
      this.gender = gender;
      this.saveEnum("gender", gender);
   }

   /**
    * A null date goes to saveDate, which stores a null value for the key.
    */
   public final void setLastRateAppDialogDate(LocalDate value) {
      this.lastRateAppDialogDate = value;
      this.saveDate("lastRateAppDialogDate", value);
   }

   public final void setLastTargetReachDate(LocalDate value) {
      this.lastTargetReachDate = value;
      this.saveDate("lastTargetReachDate", value);
   }

   /**
    * Persisted as a millisecond count from DateConverter.toMillis and rebuilt with new
    * LocalDateTime(long) in findDateTime.
    */
   public final void setLastWaterAlarmTime(LocalDateTime value) {
      this.lastWaterAlarmTime = value;
      this.saveDateTime("lastWaterAlarmTime", value);
   }

   public final void setRateAppDialogShownTimes(int value) {
      this.rateAppDialogShownTimes = value;
      this.saveInt("rateAppDialogShownTimes", value);
   }

   public final void setSettingsConfigured(boolean value) {
      this.settingsConfigured = value;
      this.saveBoolean("settingsConfigured", value);
   }

   public final void setStreakDay(int value) {
      this.streakDay = value;
      this.saveInt("streakDay", value);
   }

   public final void setUserRatedApp(boolean value) {
      this.userRated = value;
      this.saveBoolean("isUserRatedApp", value);
   }

   /**
    * Writes only when the value changes. Until the user picks something different, the key stays
    * absent and each load falls back to the locale default again.
    */
   public final void setVolumeImperial(boolean value) {
      if (this.volumeImperial != value) {
         this.volumeImperial = value;
         this.saveBoolean("volumeImperial", value);
      }
   }

   public final void setWeight(double value) {
      this.weight = value;
      this.saveDouble("weight", value);
   }

   /**
    * Same write-only-on-change rule as setVolumeImperial: the stored key exists only after a real
    * change.
    */
   public final void setWeightImperial(boolean value) {
      if (this.weightImperial != value) {
         this.weightImperial = value;
         this.saveBoolean("weightImperial", value);
      }
   }

   private final void saveBoolean(String key, boolean value) {
      this.store.setValue(key, String.valueOf(value));
   }

   /**
    * The int setters box their argument, so they pass a non-null Integer; a null argument stores a
    * null value for the key.
    */
   private final void saveInt(String key, Integer value) {
      if (value != null) {
         this.store.setValue(key, value.toString());
      } else {
         this.store.setValue(key, (String)null);
      }

   }

   /**
    * Uses Double.toString, so 80.0 is stored as "80.0" and Double.parseDouble reads it back in
    * findDouble.
    */
   private final void saveDouble(String key, Double value) {
      this.store.setValue(key, value != null ? value.toString() : null);
   }

   /**
    * Stores name(), which Gender.valueOf reverses at load time. A null value throws
    * NullPointerException.
    */
   private final <T extends Enum<T>> void saveEnum(String key, T value) {
      this.store.setValue(key, value.name());
   }

   private final void saveDate(String key, LocalDate value) {
      if (value != null) {
         this.store.setValue(key, DateFormats.INSTANCE.formatDate(value));
      } else {
         this.store.setValue(key, (String)null);
      }

   }

   private final void saveTime(String key, LocalTime value) {
      if (value != null) {
         this.store.setValue(key, DateFormats.INSTANCE.formatTime(value));
      } else {
         this.store.setValue(key, (String)null);
      }

   }

   /**
    * A null time stores a null value. A non-null time is stored as the decimal string of its
    * millisecond count.
    */
   private final void saveDateTime(String key, LocalDateTime value) {
      if (value != null) {
         this.store.setValue(key, String.valueOf(DateConverter.toMillis(value)));
      } else {
         this.store.setValue(key, (String)null);
      }

   }

   /**
    * The match is case-sensitive because the ignoreCase flag is false. "true" gives TRUE, but
    * "True", "1" or a missing key give null, so the caller's default applies.
    */
   private final Boolean findBoolean(String key, List<KeyValueRecord> entries) {
      String value = this.findString(key, entries);
      if (StringsKt.equals(value, "true", false)) {
         return Boolean.TRUE;
      }
      if (StringsKt.equals(value, "false", false)) {
         return Boolean.FALSE;
      }
      return null;
   }

   private final Integer findInteger(String key, List<KeyValueRecord> entries) {
      String value = this.findString(key, entries);
      // A malformed stored value such as "6o" makes Integer.parseInt throw NumberFormatException.
      // A missing key returns null.
      return value != null ? Integer.valueOf(Integer.parseInt(value)) : (Integer)null;
   }

   private final Double findDouble(String key, List<KeyValueRecord> entries) {
      String value = this.findString(key, entries);
      return value != null ? Double.parseDouble(value) : null;
   }

   private final LocalDate findDate(String key, List<KeyValueRecord> entries) {
      String value = this.findString(key, entries);
      return value != null ? DateFormats.INSTANCE.parseDate(value) : null;
   }

   private final LocalTime findTime(String key, List<KeyValueRecord> entries) {
      String value = this.findString(key, entries);
      return value != null ? DateFormats.INSTANCE.parseTime(value) : null;
   }

   private final LocalDateTime findDateTime(String key, List<KeyValueRecord> entries) {
      String value = this.findString(key, entries);
      // Expects the millisecond string written by saveDateTime; any other text makes parseLong
      // throw NumberFormatException.
      return value != null ? new LocalDateTime(Long.parseLong(value)) : null;
   }

   /**
    * A linear scan over the snapshot that stops at the first record whose key matches. With
    * duplicate keys the earliest record wins. A missing key, or a record with a null value, gives
    * null.
    */
   private final String findString(String key, List<KeyValueRecord> entries) {
      Iterator<KeyValueRecord> iterator = entries.iterator();

      KeyValueRecord found;
      while(true) {
         if (iterator.hasNext()) {
            KeyValueRecord entry = iterator.next();
            // Intrinsics.areEqual compares null-safely, so a record with a null key is skipped
            // instead of throwing.
            if (!Intrinsics.areEqual(entry.getKey(), key)) {
               continue;
            }

            found = entry;
            break;
         }

         found = null;
         break;
      }

      return found != null ? found.getValue() : null;
   }

   public final boolean isAlarmsEnabled() {
      return this.alarmsEnabled;
   }

   public final LocalDateTime getLastWaterAlarmTime() {
      return this.lastWaterAlarmTime;
   }

   public final int getAlarmInterval() {
      return this.alarmInterval;
   }

   public final boolean isSettingsConfigured() {
      return this.settingsConfigured;
   }

   public final boolean isUserRatedApp() {
      return this.userRated;
   }

   public final boolean isWeightImperial() {
      return this.weightImperial;
   }

   public final boolean isVolumeImperial() {
      return this.volumeImperial;
   }

   public final LocalTime getAlarmStart() {
      return this.alarmStart;
   }

   public final LocalTime getAlarmFinish() {
      return this.alarmFinish;
   }

   public final Gender getGender() {
      return this.gender;
   }

   public final double getWeight() {
      return this.weight;
   }

   public final int getDailyTargetVolume() {
      return this.dailyTargetVolume;
   }

   public final int getStreakDay() {
      return this.streakDay;
   }

   public final LocalDate getLastRateAppDialogDate() {
      return this.lastRateAppDialogDate;
   }

   public final int getRateAppDialogShownTimes() {
      return this.rateAppDialogShownTimes;
   }

   public final LocalDate getLastTargetReachDate() {
      return this.lastTargetReachDate;
   }

   private final boolean isImperial() {
      // Delegates to LocaleManager's shared instance, so it throws if LocaleManager has not been
      // initialized.
      return LocaleManager.Companion.getInstance().getUnitSystem() == LocaleManager.UnitSystem.IMPERIAL;
   }

   // 180 lb in imperial locales, 80 kg otherwise
   private final double defaultWeight() {
      return this.isImperial() ? 81.648 : 80.0;
   }

   static {
      Companion = new Companion((DefaultConstructorMarker)null);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Throws UninitializedPropertyAccessException when called before create or setInstance.
       */
      public final AppSettings getInstance() {
         AppSettings current = AppSettings.instance;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
         }

         return current;
      }

      public final void setInstance(AppSettings instance) {
         Intrinsics.checkNotNullParameter(instance, "<set-?>");
         AppSettings.instance = instance;
      }

      /**
       * Every call builds a new object that rereads the store and replaces the shared instance.
       * References to the previous instance keep their old field values.
       */
      public final AppSettings create() {
         this.setInstance(new AppSettings((DefaultConstructorMarker)null));
         return this.getInstance();
      }
   }
}
