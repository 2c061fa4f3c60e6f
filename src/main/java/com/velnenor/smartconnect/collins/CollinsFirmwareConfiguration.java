package com.velnenor.smartconnect.collins;

import android.content.res.Resources;

import com.sonyericsson.j2.AccessoryState;
import com.sonyericsson.j2.fota.FirmwareConfiguration;

import java.util.regex.Pattern;

/**
 * Provides Collins implementation of {@link FirmwareConfiguration}.
 */
public class CollinsFirmwareConfiguration implements FirmwareConfiguration {

    public static final String PRODUCT_ID_ASIA_BLACK = "1267-1720";
    public static final String PRODUCT_ID_ASIA_WHITE = "1270-8532";
    public static final String PRODUCT_ID_JAPAN_BLACK = "1270-8537";
    public static final String PRODUCT_ID_JAPAN_WHITE = "1270-8538";
    public static final String PRODUCT_ID_WORLD_BLACK = "1270-8535";
    public static final String PRODUCT_ID_WORLD_WHITE = "1270-8536";

    /**
     * The firmware ID for the main content, for example the application file.
     */
    private static final int MAIN_FIRMWARE = 0;

    /**
     * The firmware ID of font file.
     */
    private static final int FONT_FIRMWARE = 1;

    /**
     * Order matters: getNextOutdatedFirmwareId returns the first outdated entry, so the main
     * firmware is always offered before the font.
     */
    private static final int[] FIRMWARES = { MAIN_FIRMWARE, FONT_FIRMWARE, };

    private Resources mResources;

    private AccessoryState mAccessoryState;

    /**
     * Constructor.
     * @param resources The Android resources.
     * @param accessoryState The current accessory state.
     */
    public CollinsFirmwareConfiguration(Resources resources, AccessoryState accessoryState) {
        mResources = resources;
        mAccessoryState = accessoryState;
    }

    @Override
    public int getFirmwareResourceId(int firmwareId) {
        int resourceId;
        // Any id other than FONT_FIRMWARE maps to the main firmware. Both the ASIA and WORLD
        // variants use the Asia font file.
        switch (firmwareId) {
            case FONT_FIRMWARE:
                FONT_VARIANT fontVariant = parseFontVariant();
                switch (fontVariant) {
                    case JAPAN:
                        resourceId = R.raw.font_japan;
                        break;
                    default:
                        resourceId = R.raw.font_asia;
                }
                break;
            default:
                resourceId = R.raw.firmware;
        }
        return resourceId;
    }

    @Override
    public boolean isUpgradeRecommended() {
        // -1 from getNextOutdatedFirmwareId means that no firmware is outdated.
        return getNextOutdatedFirmwareId() != -1;
    }

    @Override
    public int getNextOutdatedFirmwareId() {
        for (final int firmwareId : FIRMWARES) {
            if (isConnectedFirmwareVersionOutdated(firmwareId)) {
                return firmwareId;
            }
        }
        return -1;
    }

    private String getAccessorySoftwareId() {
        // Entry 0 of the accessory versions is read as the product ID, and entry 2 as the font
        // version.
        return (String) mAccessoryState.getVersions().get(0);
    }

    private FONT_VARIANT parseFontVariant() {
        final String softwareId = getAccessorySoftwareId();
        // Unknown product IDs, and a null ID, fall back to WORLD because equals returns false for
        // them.
        if (PRODUCT_ID_JAPAN_BLACK.equals(softwareId)
                || PRODUCT_ID_JAPAN_WHITE.equals(softwareId)) {
            return FONT_VARIANT.JAPAN;
        } else {
            if (PRODUCT_ID_ASIA_BLACK.equals(softwareId)
                    || PRODUCT_ID_ASIA_WHITE.equals(softwareId)) {
                return FONT_VARIANT.ASIA;
            } else {
                return FONT_VARIANT.WORLD;
            }
        }
    }

    private boolean isBundledFirmwareAppVersionNewer() {
        boolean isNewer = true;
        String accessoryFirmwareVersion = mAccessoryState.getAppVersion();
        // A null accessory version never recommends an update. An accessory version with fewer
        // than five parts leaves isNewer true.
        if (accessoryFirmwareVersion == null) {
            // No accessory version yet.
            isNewer = false;
        } else {
            final String bundledFirmwareAppVersion = mResources
                    .getString(R.string.bundled_firmware_app_version);
            final Pattern dotPattern = Pattern.compile("\\.");

            // The third part of the version string is the firmware variant. It is left out of
            // the main comparison and only checked when all other parts are equal.
            final String[] bundledAppVersionParts = dotPattern
                    .split(bundledFirmwareAppVersion);
            final String[] accessoryAppVersionParts = dotPattern.split(accessoryFirmwareVersion);

            // Make sure the accessory version string has the expected format.
            if (accessoryAppVersionParts.length >= 5) {
                final String bundledAppVersionWithoutVariant = String.format("%1$9s.%2$9s.%4$9s.%5$9s",
                        (Object[]) bundledAppVersionParts);
                final String accessoryAppVersionWithoutVariant = String.format("%1$9s.%2$9s.%4$9s.%5$9s",
                        (Object[]) accessoryAppVersionParts);
                // Each part is padded with spaces to the same width, so that the string
                // compare orders the numbers by value.
                final int compareResult = bundledAppVersionWithoutVariant
                        .compareTo(accessoryAppVersionWithoutVariant);
                // A positive result means the bundled version is newer. With an equal result, only
                // a different variant part counts as newer.
                if (compareResult <= 0) {
                    if (compareResult == 0) {
                        // All parts apart from the firmware variant are the same; an update is
                        // only recommended if the firmware variant differs.
                        if (bundledAppVersionParts[2]
                                .equals(accessoryAppVersionParts[2])) {
                            isNewer = false;
                        }
                    } else { // Bundled version was older
                        isNewer = false;
                    }
                }
            }
        }
        return isNewer;
    }

    private boolean isBundledFirmwareFontVersionNewer() {
        boolean isNewer = false;
        String accessoryFirmwareFontVersion = (String) mAccessoryState.getVersions()
                .get(2);
        // A null font version means no font update.
        if (accessoryFirmwareFontVersion != null) {
            String bundledFirmwareFontVersion = getMatchingBundledFirmwareFontVersion();
            try {
                // Negative accessory font versions are treated as 0.
                int accessoryVersion = Math.max(Integer.parseInt(accessoryFirmwareFontVersion), 0);
                // If either value fails to parse, isNewer stays false.
                final int bundledVersion = Integer.parseInt(bundledFirmwareFontVersion);
                if (bundledVersion > accessoryVersion) {
                    isNewer = true;
                }
            } catch (NumberFormatException e) {
                // Unparsable version, no compare can be made.
            }
        }
        return isNewer;
    }

    private String getMatchingBundledFirmwareFontVersion() {
        FONT_VARIANT fontVariant = parseFontVariant();
        String fontVersion;
        switch (fontVariant) {
            case JAPAN:
                fontVersion = mResources.getString(R.string.bundled_firmware_font_version_japan);
                break;
            case ASIA:
                fontVersion = mResources.getString(R.string.bundled_firmware_font_version_asia);
                break;
            default:
                // The WORLD variant uses "0", and the accessory value is clamped to at least 0.
                // Since 0 > 0 is false, WORLD units never get a font update.
                fontVersion = "0";
        }
        return fontVersion;
    }

    private boolean isConnectedFirmwareVersionOutdated(int firmwareId) {
        boolean isOutdated;
        switch (firmwareId) {
            case FONT_FIRMWARE:
                isOutdated = isBundledFirmwareFontVersionNewer();
                break;

            default:
                isOutdated = isBundledFirmwareAppVersionNewer();
        }
        return isOutdated;
    }

    private enum FONT_VARIANT {
        JAPAN, ASIA, WORLD
    }

}
