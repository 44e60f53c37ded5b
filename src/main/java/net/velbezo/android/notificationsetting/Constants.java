package net.velbezo.android.notificationsetting;

/**
 * Constants for interoperability.
 */
final class Constants {
    /**
     * Private constructor prevents instantiation
     *
     * @throws UnsupportedOperationException because this class cannot be instantiated.
     */
    private Constants() {
        // Throwing here stops even reflective calls from creating an instance. The extra keys
        // below name values in saved bundles, so renaming one makes earlier saved settings read
        // back as defaults.
        throw new UnsupportedOperationException(
                "Constants(): Cannot instantiate Constants"); //$NON-NLS-1$
    }

    /**
     * Intent extra containing the string to display in the notification.
     */
    protected static final String INTENT_EXTRA_STRING_MESSAGE =
            "net.velbezo.android.notificationsetting.extra.MESSAGE";

    /**
     * Intent extra telling whether the notification plays the default sound.
     */
    protected static final String INTENT_EXTRA_BOOLEAN_PLAYSOUND =
            "net.velbezo.android.notificationsetting.extra.PLAYSOUND";

    /**
     * Intent extra telling whether the notification vibrates.
     */
    protected static final String INTENT_EXTRA_BOOLEAN_VIBRATE =
            "net.velbezo.android.notificationsetting.extra.VIBRATE";

}
