package consent;

/**
 * Layout resource ids of the consent screens.
 */
public final class LayoutRes {
    /**
     * These ids are fixed values, so they must stay equal to the ids generated for these layouts.
     */
    public static final int consentLayout;
    public static final int dialogLayout;
    public static final int promptLayout;

    static {
        consentLayout = 2131492903;
        promptLayout = 2131492904;
        dialogLayout = 2131492923;
    }
}
