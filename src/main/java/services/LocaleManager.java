/*
 * Captures the default Locale once at construction and answers language, UK and unit-system
 * questions from that captured value. applyLocaleOverrides can switch the JVM default and the
 * context's resource configuration to Russian or US English. The captured locale stays the same,
 * so later checks still report the device's original locale. Companion.initialize creates the
 * shared instance, and AppSettings reads the unit system through it.
 */
package services;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public final class LocaleManager {
   public static LocaleManager instance;
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   private static final String englishCode;
   private static final String russianCode;
   private final Context context;
   /**
    * Set once from Locale.getDefault(). applyLocale changes the process default but never this
    * field.
    */
   private final Locale locale;

   private LocaleManager(Context context) {
      this.context = context;
      this.locale = Locale.getDefault();
   }

   public LocaleManager(Context context, DefaultConstructorMarker marker) {
      this(context);
   }

   // Ukrainian, Belarusian and Kazakh fall back to Russian; other unsupported languages to US English
   public final void applyLocaleOverrides() {
      String language = this.locale.getLanguage();
      // For example, "uk" switches to Russian, "de" switches to US English, and "en" or "ru" leave
      // the configuration unchanged.
      if (!Intrinsics.areEqual(language, "uk") && !Intrinsics.areEqual(language, "be") && !Intrinsics.areEqual(language, "kk")) {
         if (!this.isCurrentLanguageSupported()) {
            Locale usLocale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(usLocale, "US");
            this.applyLocale(usLocale);
         }
      } else {
         this.applyLocale(new Locale("ru"));
      }
   }

   public final boolean isEnglish() {
      String language = this.locale.getLanguage();
      Intrinsics.checkNotNullExpressionValue(language, "originalLocale.language");
      // Compares the language code of the captured locale to "en" case-sensitively, so en_US and
      // en_GB both count as English.
      return StringsKt.startsWith(language, englishCode, false);
   }

   public final boolean isBritishLocale() {
      // Locale equality checks language, country and variant together, so only en_GB matches; a
      // plain "en" locale does not.
      return Intrinsics.areEqual(this.locale, Locale.UK);
   }

   private final boolean isCurrentLanguageSupported() {
      String language = this.locale.getLanguage();
      Intrinsics.checkNotNullExpressionValue(language, "language");
      return this.isSupportedLanguage(language);
   }

   private final boolean isSupportedLanguage(String language) {
      return Intrinsics.areEqual(language, englishCode) || Intrinsics.areEqual(language, russianCode);
   }

   /**
    * Sets the JVM default first, then pushes the same locale into the context's resource
    * configuration, so both Locale.getDefault() and resource lookups use the new language.
    */
   private final void applyLocale(Locale locale) {
      Configuration configuration = this.context.getResources().getConfiguration();
      Locale.setDefault(locale);
      configuration.locale = locale;
      Resources resources = this.context.getResources();
      DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
      resources.updateConfiguration(configuration, displayMetrics);
   }

   public final UnitSystem getUnitSystem() {
      // Decided by the country code alone: en_US or es_US give IMPERIAL, en_GB gives METRIC, and a
      // locale with an empty country gives METRIC.
      return CollectionsKt.listOf(new String[]{"US", "CA", "LR", "MM"}).contains(this.locale.getCountry()) ? UnitSystem.IMPERIAL : UnitSystem.METRIC;
   }

   static {
      englishCode = "en";
      russianCode = "ru";
   }

   public static enum UnitSystem {
      METRIC,
      IMPERIAL;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Throws UninitializedPropertyAccessException until initialize or setInstance has run.
       */
      public final LocaleManager getInstance() {
         LocaleManager current = LocaleManager.instance;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
         }

         return current;
      }

      public final void setInstance(LocaleManager instance) {
         Intrinsics.checkNotNullParameter(instance, "<set-?>");
         LocaleManager.instance = instance;
      }

      /**
       * Each call builds a new manager that captures the current default locale and replaces the
       * shared instance.
       */
      public final LocaleManager initialize(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         this.setInstance(new LocaleManager(context, (DefaultConstructorMarker)null));
         return this.getInstance();
      }
   }
}
