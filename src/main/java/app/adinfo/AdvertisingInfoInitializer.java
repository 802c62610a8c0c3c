/*
 * Resolves the device advertising identifier and its limit-ad-tracking flag, then records them in
 * PersistentStore, all inside the constructor. When the googlePlayServices feature is on, it first
 * asks the Play Services client. If that gives no id, it reads the Fire OS secure settings
 * instead. It then compares the result with the id saved by an earlier run under "amzn-dtb-idfa",
 * sets the new or changed markers, saves the current id and replaces the opt-out flag.
 * AppContext.context must be set before construction.
 */
package app.adinfo;

import android.content.ContentResolver;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import diagnostics.ErrorReporter;
import features.FeatureFlags;
import logging.LogLevel;
import logging.LogType;

public final class AdvertisingInfoInitializer {

    public AdvertisingInfoInitializer() {
        // Without a context neither lookup can run, so it logs and throws before anything is read
        // or stored.
        if (AppContext.context == null) {
            AdLogger.error("unable to initialize advertising info without setting app context");

            throw new IllegalArgumentException("unable to initialize advertising info " +
                                                       "without setting app context");
        }
        // When the feature is off, the constructor returns without reading or writing anything.
        if (FeatureFlags.googlePlayServices.isEnabled()) {
            AdLogger.info("Initializing advertising info using Google Play Service");
            AdvertisingId.AdvertisingIdResult advertisingIdResult = null;
            AdvertisingIdClient.Info advertisingIdInfo;
            try {
                // Every failure below is reported and leaves advertisingIdInfo null, so the code
                // after the try block only ever sees an id or nothing.
                advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppContext.context);
            } catch (IllegalStateException e) {
                ErrorReporter.report(LogLevel.FATAL, LogType.EXCEPTION, "Retrieving the Google Play Services" +
                        "  caused Illegal State Exception ( be sure the call was made from a non-background thread).", e);

                advertisingIdInfo = null;
            } catch (IOException e) {
                ErrorReporter.report(LogLevel.FATAL, LogType.EXCEPTION, "Retrieving the Google Play Services Advertising " +
                        "Identifier caused an IOException.", e);

                advertisingIdInfo = null;
            } catch (GooglePlayServicesNotAvailableException e) {
                ErrorReporter.report(LogLevel.FATAL, LogType.EXCEPTION, "Retrieving the Google " +
                        "Play Services Advertising Identifier caused a GooglePlayServicesNotAvailableException.", e);

                // Only this case creates the result early, so the block that follows is skipped
                // and flow goes straight to the Fire settings fallback.
                advertisingIdResult = new AdvertisingId.AdvertisingIdResult();
                advertisingIdInfo = null;
            } catch (GooglePlayServicesRepairableException e) {
                ErrorReporter.report(LogLevel.FATAL, LogType.EXCEPTION, "Retrieving the Google " +
                        "Play Services Advertising Identifier caused a GooglePlayServicesRepairableException.", e);

                advertisingIdInfo = null;
            } catch (IllegalArgumentException e) {
                ErrorReporter.report(LogLevel.FATAL, LogType.EXCEPTION, "Illegal Argument passed " +
                        "to getAdvertisingIdInfo", e);

                advertisingIdInfo = null;

            } catch (Exception e) {
                ErrorReporter.report(LogLevel.FATAL, LogType.EXCEPTION, "Exception Occurred while " +
                        "retrieve Google Play Services Advertising Identifier", e);

                advertisingIdInfo = null;

            }

            // Already set when Google Play Services is not available.
            if (advertisingIdResult == null) {
                if (advertisingIdInfo == null) {
                    AdLogger.info("The Google Play Services Advertising Identifier could not be retrieved.");
                    advertisingIdResult = new AdvertisingId.AdvertisingIdResult();
                } else {
                    AdLogger.info("The Google Play Services Advertising Identifier was successfully retrieved.");
                    // The id and flag from the client are copied onto a fresh result, so later
                    // steps read only advertisingIdResult.
                    advertisingIdResult = new AdvertisingId.AdvertisingIdResult();

                    String id = advertisingIdInfo.getId();
                    boolean isLimitAdTrackingEnabled = advertisingIdInfo.isLimitAdTrackingEnabled();
                    AdLogger.info(" Retrieved google ad id " + advertisingIdInfo.getId() + " and tracking enabled : " + advertisingIdInfo.isLimitAdTrackingEnabled());
                    advertisingIdResult.id = id;
                    advertisingIdResult.limitAdTrackingEnabled = isLimitAdTrackingEnabled;
                }
            }

            // Reached when Play Services gave no id, including when it returned one that is empty.
            if (advertisingIdResult.getId() == null || advertisingIdResult.getId().isEmpty()) {
                try {
                    ContentResolver cr = AppContext.context.getContentResolver();
                    // getInt without a default throws SettingNotFoundException when the key is
                    // missing, so advertising_id is then never read and the result stays empty.
                    int isAdIdLAT = Settings.Secure.getInt(cr, "limit_ad_tracking"); // nonzero when limit ad tracking is enabled.
                    String fireID = Settings.Secure.getString(cr, "advertising_id"); // advertising id of a Fire device.
                    AdLogger.debug("T", " FireID retrieved : " + fireID);

                    boolean LAT = false;
                    // Any nonzero setting means tracking is limited; for example, 1 gives LAT true
                    // and 0 gives false.
                    if (isAdIdLAT != 0) {
                        AdLogger.debug("T", " Fire device does not allow AdTracking,");
                        LAT = true;
                    }
                    advertisingIdResult = new AdvertisingId.AdvertisingIdResult();
                    advertisingIdResult.id = fireID;
                    advertisingIdResult.limitAdTrackingEnabled = LAT;

                } catch (Settings.SettingNotFoundException snfe) {
                    AdLogger.debug("T", " Advertising setting not found on this device " + snfe.getLocalizedMessage());
                    advertisingIdResult = new AdvertisingId.AdvertisingIdResult();

                } catch (Exception e) {
                    AdLogger.debug("T", " Attempt to retrieve fireID failed. Reason : " + e.getLocalizedMessage());
                    advertisingIdResult = new AdvertisingId.AdvertisingIdResult();

                }
                // Neither source produced an id, so the failure is warned and reported, and
                // processing continues with an empty result.
                if (advertisingIdResult.getId() == null || advertisingIdResult.getId().isEmpty()) {
                    AdLogger.warn("V", "The Google Play Services Advertising Identifier feature is not available. Please include the google dependency / check the proguard rule");
                    ErrorReporter.report(LogLevel.FATAL, LogType.LOG, "The Google Play Services Advertising Identifier feature " +
                            "is not available", null);
                    advertisingIdResult = new AdvertisingId.AdvertisingIdResult();
                }
            }

            boolean advertisingIdChanged = false;
            String currentAdvertisingIdentifier = advertisingIdResult.getId();
            // The stored id is read before the current one is saved below, so the comparison sees
            // the previous run's value.
            String storedAdvertisingIdentifier = (String) PersistentStore.getInstance().get(String.class, "amzn-dtb-idfa");
            // Case trace: stored empty and current "abc" sets the new marker; stored "abc" and
            // current "xyz" sets the changed marker; equal ids set neither. These markers are only
            // ever written as true here, never cleared.
            if (advertisingIdResult.getId() != null && !StringUtils.isEmpty(currentAdvertisingIdentifier)) {
                if (StringUtils.isEmpty(storedAdvertisingIdentifier)) {
                    advertisingIdChanged = true;
                    PersistentStore.getInstance().put(advertisingIdChanged, "amzn-dtb-adid-new");
                    AdLogger.info("Advertising identifier is new. Idfa=" + currentAdvertisingIdentifier);

                } else if (!StringUtils.isEmpty(storedAdvertisingIdentifier) && !storedAdvertisingIdentifier.equals(currentAdvertisingIdentifier)) {
                    advertisingIdChanged = true;
                    PersistentStore.getInstance().put(advertisingIdChanged, "amzn-dtb-adid-changed");
                    AdLogger.info("Advertising identifier has changed. CurrentIdfa=" + currentAdvertisingIdentifier + " storedIdfa=" + storedAdvertisingIdentifier);
                }
            }

            // A vanished id with an old one still stored is also marked as new.
            if (advertisingIdResult.getId() == null && !StringUtils.isEmpty(storedAdvertisingIdentifier)) {
                PersistentStore.getInstance().put(true, "amzn-dtb-adid-new");
            }

            // Only a non-empty id overwrites the stored one, so a failed lookup keeps the previous
            // run's value for the next comparison.
            if (!StringUtils.isEmpty(currentAdvertisingIdentifier)) {
                if (currentAdvertisingIdentifier != null) {
                    PersistentStore.getInstance().put(currentAdvertisingIdentifier, "amzn-dtb-idfa");
                } else {
                    PersistentStore.getInstance().put("", "amzn-dtb-idfa");
                }
            }

            // A null flag leaves any existing opt-out value untouched.
            if (advertisingIdResult.limitAdTrackingEnabled != null) {
                PersistentStore store = PersistentStore.getInstance();
                Boolean limitAdTrackingEnabled = advertisingIdResult.limitAdTrackingEnabled;
                // The remove and put run under the store's monitor, so other code synchronizing on
                // the same store never observes the key missing in between.
                synchronized (store) {
                    store.remove("amzn-dtb-oo");
                    if (limitAdTrackingEnabled != null) {
                        store.put(limitAdTrackingEnabled, "amzn-dtb-oo");
                    }
                }
            }

            // Logged even when no identifier was found, in which case the value shown is null.
            AdLogger.trace("M", "Advertising identifier intialization process complete");
            AdLogger.info("Google AdId intialized using Google Play Service." +
                          " AdvertisingIdentifier=" + currentAdvertisingIdentifier +
                          " isLimitAdTrackingEnabled=" + advertisingIdResult.limitAdTrackingEnabled);
        }
    }
}
